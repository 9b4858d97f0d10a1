// Stand-in for Codename One's FocusListener (com.codename1.t.b.e): a() focus gained, b() focus lost.
package com.codename1.t.b;

public interface e {
    void a(com.codename1.t.o cmp);

    void b(com.codename1.t.o cmp);
}
