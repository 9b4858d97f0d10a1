// Stand-in for Codename One's BoxLayout (com.codename1.t.e.b_2): holds its axis (1 = X, 2 = Y).
package com.codename1.t.e;

public class b_2 extends Layout {
    public final int axis;

    public b_2(int axis) {
        this.axis = axis;
    }
}
