// Stand-in for Codename One's CheckBox (com.codename1.t.i_2): a tap toggles it, then fires its listeners.
package com.codename1.t;

public class i_2 extends d_2 {
    public i_2() {
    }

    public i_2(String text) {
        super(text);
    }

    public void tap() {
        j(!B());
        super.tap();
    }
}
