// Stand-in for Codename One's AnimationObject (com.codename1.t.a.b_2): an image placed in a timeline between a start and an end time.
package com.codename1.t.a;

import com.codename1.t.aa;

public class b_2 {
    private final aa image;
    private final int x, y;
    private int startTime, endTime;

    private b_2(aa image, int x, int y) {
        this.image = image;
        this.x = x;
        this.y = y;
    }

    public static b_2 a(aa image, int x, int y) {
        return new b_2(image, x, y);
    }

    public void b(int startTime) {
        this.startTime = startTime;
    }

    public void c(int endTime) {
        this.endTime = endTime;
    }
}
