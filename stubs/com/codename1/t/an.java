// Stand-in for Codename One's RadioButton (com.codename1.t.an): selecting it clears the others of its group; a tap selects, then fires.
package com.codename1.t;

public class an extends d_2 {
    e_2 group;

    public an() {
    }

    public void j(boolean selected) {
        if (selected && group != null) {
            for (d_2 b : group.buttons) {
                b.selected = false;
            }
        }
        super.j(selected);
    }

    public void tap() {
        j(true);
        super.tap();
    }
}
