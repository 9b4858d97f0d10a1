// Stand-in for Codename One's Timeline (com.codename1.t.a.g): an animated image whose time runs in a loop of its duration from its creation; nothing is painted.
package com.codename1.t.a;

import com.codename1.t.aa;
import com.codename1.t.c.a_2;

public class g extends aa {
    private final int duration;
    private final b_2[] animations;
    private long start = System.currentTimeMillis();

    private g(int duration, b_2[] animations, a_2 size) {
        super(size.getWidth(), size.getHeight(), null);
        this.duration = duration;
        this.animations = animations;
    }

    public static g a(int duration, b_2[] animations, a_2 size) {
        return new g(duration, animations, size);
    }

    public int a() {
        return (int) ((System.currentTimeMillis() - start) % duration);
    }

    // A person taps when the picture they want shows: this moves the timeline to that time.
    public void setTime(int time) {
        start = System.currentTimeMillis() - time;
    }
}
