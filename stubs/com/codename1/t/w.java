// Stand-in for Codename One's Font (com.codename1.t.w): keeps the TrueType font's name, file, size and weight; draws nothing.
package com.codename1.t;

public class w {
    public final String name, file;
    public final float size;
    public final int weight;

    private w(String name, String file, float size, int weight) {
        this.name = name;
        this.file = file;
        this.size = size;
        this.weight = weight;
    }

    public static w a(String name, String file) {
        return new w(name, file, 0, 0);
    }

    public w a(float size, int weight) {
        return new w(name, file, size, weight);
    }
}
