// Stand-in for Codename One's NetworkManager (com.codename1.i.r): runs each request at once on the caller's thread, so runs are repeatable.
package com.codename1.i;

public class r {
    private static final r INSTANCE = new r();
    private int timeout = 120000;

    public static r f() {
        return INSTANCE;
    }

    public void a(f request) {
        request.perform(timeout);
    }

    public void b(f request) {
        request.perform(timeout);
    }

    public void a(int timeout) {
        this.timeout = timeout;
    }

    public void d() {
    }

    public void e() {
    }
}
