// Stand-in for Codename One's DefaultListModel (com.codename1.t.f.d_2): the items of a list or combo box.
package com.codename1.t.f;

import java.util.Vector;

public class d_2 {
    private final Vector items;

    public d_2(Vector items) {
        this.items = items;
    }

    public int getItemCount() {
        return items.size();
    }

    public Object getItemAt(int index) {
        return items.elementAt(index);
    }
}
