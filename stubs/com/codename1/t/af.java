// Stand-in for Codename One's List with a cell renderer (com.codename1.t.af): rows of Hashtables drawn by the renderer it keeps.
package com.codename1.t;

import java.util.Vector;

public class af extends l_2 {
    com.codename1.t.f.e renderer;

    public af(Vector items) {
        super(items);
    }

    public void a(com.codename1.t.f.e renderer) {
        this.renderer = renderer;
    }
}
