// Stand-in for Codename One's Dimension (com.codename1.t.c.a_2): a width and a height.
package com.codename1.t.c;

public class a_2 {
    private final int width, height;

    public a_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
