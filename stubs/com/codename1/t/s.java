// Stand-in for Codename One's Dialog (com.codename1.t.s): showing makes it current without blocking; ch() (dispose) returns to the form under it.
package com.codename1.t;

public class s extends y {
    y under;
    String dialogUIID;
    long timeout;
    com.codename1.t.a.h transitionIn, transitionOut;

    public void cf() {
        t d = t.c();
        if (d.getCurrent() != this) {
            under = d.getCurrent();
        }
        d.setCurrent(this);
    }

    public void b(int top, int bottom, int left, int right, boolean includeTitle) {
        // The margins and title flag are ignored; Codename One places the dialog by them.
        cf();
    }

    public void b(String position, boolean modal) {
        cf();
    }

    public void ch() {
        t d = t.c();
        if (d.getCurrent() == this) {
            d.setCurrent(under);
        }
        // A dialog disposed under another one (shown without blocking) leaves the chain: the one
        // above it returns to the form under it.
        for (y f = d.getCurrent(); f instanceof s; f = ((s) f).under) {
            if (((s) f).under == this) {
                ((s) f).under = under;
            }
        }
    }

    public q bT() {
        return this;
    }

    public void c(String dialogUIID) {
        this.dialogUIID = dialogUIID;
    }

    public void a(long timeout) {
        this.timeout = timeout;
    }

    public void a(com.codename1.t.a.h transition) {
        transitionIn = transition;
    }

    public void b(com.codename1.t.a.h transition) {
        transitionOut = transition;
    }

    public void H(boolean flag) {
    }

    public void J(boolean flag) {
    }

    public void bZ() {
    }
}
