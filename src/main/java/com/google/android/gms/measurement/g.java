/*
 * Owns a template d_2 state, created for this object and marked through k(), and keeps the handler
 * h that l() returns. i() copies the template and passes the copy to every registered e listener
 * before returning it, so callers work on the copy. j() exposes the template itself, and a() is an
 * empty hook for subclasses.
 */
package com.google.android.gms.measurement;

import com.google.android.gms.b.ku;
import com.google.android.gms.common.internal.aa;

import java.util.ArrayList;
import java.util.List;

public abstract class g<T extends g> {
    private final h b;
    private final List<e> c;
    protected final d_2 a;

    protected g(h handler, ku clock) {
        aa.a(handler);
        this.b = handler;
        this.c = new ArrayList();
        d_2 state = new d_2(this, clock);
        state.k();
        this.a = state;
    }

    protected void a(d_2 state) {
    }

    protected void b(d_2 state) {
        for (e listener : this.c) {
            listener.a(this, state);
        }
    }

    public d_2 i() {
        d_2 copy = this.a.a();
        b(copy);
        return copy;
    }

    public d_2 j() {
        return this.a;
    }

    public List<j> k() {
        return this.a.c();
    }

    protected h l() {
        return this.b;
    }
}
