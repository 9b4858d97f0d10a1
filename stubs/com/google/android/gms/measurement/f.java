// Stand-in for Play services' measurement data type (com.google.android.gms.measurement.f): a typed piece of a measurement; subclasses extend it directly.
package com.google.android.gms.measurement;

public abstract class f {
    /** Copies this data into target (a copy of the state) or merges it into the state's own. */
    public abstract void a(f target);
}
