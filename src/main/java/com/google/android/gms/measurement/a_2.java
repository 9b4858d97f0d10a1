/*
 * Stores the y service passed to the constructor, after first handing it to aa.a.
 */
package com.google.android.gms.measurement;

import com.google.android.gms.common.internal.aa;
import com.google.android.gms.measurement.internal.y;

public class a_2 {
    private final y a;

    public a_2(y service) {
        aa.a(service);
        this.a = service;
    }
}
