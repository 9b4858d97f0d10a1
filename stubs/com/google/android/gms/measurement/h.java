// Stand-in for Play services' measurement handler (com.google.android.gms.measurement.h): takes the states submitted to it.
package com.google.android.gms.measurement;

public abstract class h {
    /** A state submitted with d_2.e(). */
    public abstract void a(d_2 state);
}
