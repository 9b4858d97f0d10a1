// Stand-in for Play services' measurement service (com.google.android.gms.measurement.internal.y): the facade a_2 only keeps it.
package com.google.android.gms.measurement.internal;

public class y {
}
