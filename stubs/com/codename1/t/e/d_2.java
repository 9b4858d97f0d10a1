// Stand-in for Codename One's GridLayout (com.codename1.t.e.d_2): holds rows and columns.
package com.codename1.t.e;

public class d_2 extends Layout {
    public final int rows, columns;

    public d_2(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }
}
