/*
 * Entry kept in a state's j list, exposing a Uri and accepting a state.
 */
package com.google.android.gms.measurement;

import android.net.Uri;

public interface j {
    Uri a();

    void a(d_2 state);
}
