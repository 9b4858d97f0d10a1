// Stand-in for Codename One's CommonTransitions (com.codename1.t.a.d_2): the slide and empty transitions; nothing is animated.
package com.codename1.t.a;

public class d_2 extends h {
    private d_2() {
    }

    /**
     * All three arguments are ignored, unlike Codename One's createSlide.
     */
    public static d_2 b(int type, boolean forward, int duration) {
        return new d_2();
    }

    public static d_2 c() {
        return new d_2();
    }
}
