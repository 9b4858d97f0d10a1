// Stand-in for Codename One's ComboBox (com.codename1.t.k_2): a List whose items come from a list model.
package com.codename1.t;

import java.util.Vector;

public class k_2 extends l_2 {
    String hint;

    public k_2() {
    }

    public k_2(Vector items) {
        super(items);
    }

    public void a(final com.codename1.t.f.d_2 model) {
        items = new java.util.AbstractList<Object>() {
            public Object get(int index) {
                return model.getItemAt(index);
            }

            public int size() {
                return model.getItemCount();
            }
        };
        selected = 0;
    }

    public void c(String hint) {
        this.hint = hint;
    }
}
