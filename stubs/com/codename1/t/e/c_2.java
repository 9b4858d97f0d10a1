// Stand-in for Codename One's FlowLayout (com.codename1.t.e.c_2): holds its alignments.
package com.codename1.t.e;

public class c_2 extends Layout {
    int align, valign;

    public c_2() {
    }

    public c_2(int align) {
        this.align = align;
    }

    public void a(int align) {
        this.align = align;
    }

    public void b(int valign) {
        this.valign = valign;
    }
}
