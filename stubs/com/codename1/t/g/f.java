// Stand-in for Codename One's Style (com.codename1.t.g.f): keeps colours, transparency, font, border, margins and paddings; paints nothing.
package com.codename1.t.g;

/**
 * Keeps values only and ignores the override flag of the two-argument setters, whereas Codename
 * One's Style lets a later theme replace a value set with override true.
 */
public class f {
    public int fgColor, bgColor, bgTransparency, alignment;
    public boolean opaque;
    public com.codename1.t.w font;
    public a_2 border;
    public final int[] margin = new int[4], padding = new int[4];

    public void e(int color) {
        fgColor = color;
    }

    public void g(int color, boolean override) {
        fgColor = color;
    }

    public void a(int color) {
        bgColor = color;
    }

    public void d(int color, boolean override) {
        bgColor = color;
    }

    public void h(int transparency) {
        bgTransparency = transparency;
    }

    public void h(int transparency, boolean override) {
        bgTransparency = transparency;
    }

    public void a(int align, boolean override) {
        alignment = align;
    }

    public void b(int align) {
        alignment = align;
    }

    public void a(boolean opaque) {
        this.opaque = opaque;
    }

    public void a(com.codename1.t.w font) {
        this.font = font;
    }

    public void a(a_2 border) {
        this.border = border;
    }

    public void a(a_2 border, boolean override) {
        this.border = border;
    }

    public void a(int top, int bottom, int left, int right) {
        margin[0] = top; margin[1] = bottom; margin[2] = left; margin[3] = right;
    }

    public void a(int side, int value) {
        margin[side] = value;
    }

    public void b(int top, int bottom, int left, int right) {
        padding[0] = top; padding[1] = bottom; padding[2] = left; padding[3] = right;
    }

    public void b(int side, int value) {
        padding[side] = value;
    }
}
