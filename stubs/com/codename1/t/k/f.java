// Stand-in for Codename One's UITimer (com.codename1.t.k.f): scheduling runs the task at once, on the caller's thread (no caller repeats it).
package com.codename1.t.k;

public class f {
    private final Runnable task;

    public f(Runnable task) {
        this.task = task;
    }

    public void a(int timeout, boolean repeat, com.codename1.t.y form) {
        task.run();
    }
}
