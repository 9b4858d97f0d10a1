// Stand-in for Play services' clock (com.google.android.gms.b.ku): wall-clock and elapsed time in milliseconds.
package com.google.android.gms.b;

public class ku {
    /** currentTimeMillis */
    public long a() {
        return System.currentTimeMillis();
    }

    /** elapsed time, for intervals */
    public long b() {
        return System.nanoTime() / 1000000L;
    }
}
