// Stand-in for Codename One's Transition (com.codename1.t.a.h): a form or dialog transition; nothing is animated.
package com.codename1.t.a;

public class h {
}
