// Stand-in for Play services' precondition checks (com.google.android.gms.common.internal.aa): a null reference is refused.
package com.google.android.gms.common.internal;

public final class aa {
    /** checkNotNull */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
