// Stand-in for Codename One's DataChangedListener (com.codename1.t.b.d_2): told (type, index) on each change.
package com.codename1.t.b;

public interface d_2 {
    void a(int type, int index);
}
