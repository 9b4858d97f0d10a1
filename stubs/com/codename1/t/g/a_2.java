// Stand-in for Codename One's Border (com.codename1.t.g.a_2): the static factories keep the kind, thickness/arc and colour.
package com.codename1.t.g;

public class a_2 {
    public final String kind;
    public final int size, color;

    private a_2(String kind, int size, int color) {
        this.kind = kind;
        this.size = size;
        this.color = color;
    }

    public static a_2 a(int arcWidth, int arcHeight, int color) {
        // Keeps arc width only, unlike Codename One, which keeps both arcs.
        return new a_2("round", arcWidth, color);
    }

    public static a_2 f(int thickness, int color) {
        return new a_2("line", thickness, color);
    }

    public static a_2 i(int thickness, int color) {
        return new a_2("underline", thickness, color);
    }
}
