// Stand-in for Codename One's ActionListener (com.codename1.t.b.b_2).
package com.codename1.t.b;

public interface b_2 {
    void a(a_2 evt);
}
