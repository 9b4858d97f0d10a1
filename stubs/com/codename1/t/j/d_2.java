// Stand-in for Codename One's TableLayout (com.codename1.t.j.d_2): holds rows and columns.
package com.codename1.t.j;

public class d_2 extends com.codename1.t.e.Layout {
    public final int rows, columns;

    public d_2(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }
}
