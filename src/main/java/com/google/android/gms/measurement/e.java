/*
 * Listener that g.b calls with the owner and each copied state.
 */
package com.google.android.gms.measurement;

public interface e {
    void a(g owner, d_2 state);
}
