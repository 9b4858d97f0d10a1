/*
 * Single-method callback that takes a d_2 state object.
 */
package com.google.android.gms.measurement;

public interface i {
    void a(d_2 state);
}
