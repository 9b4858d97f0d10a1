/*
 * Holds one snapshot of collected values: a map from each data class to one instance of it, a list
 * of j entries, and timing fields that g() fills from the clock or from an override. The owning g
 * keeps a template snapshot and hands out copies made by a(). A copy's data instances are new
 * objects, each passed to the template's value through its a(). e() passes the snapshot to the
 * handler that the owner returns from l().
 */
package com.google.android.gms.measurement;

import com.google.android.gms.b.ku;
import com.google.android.gms.common.internal.aa;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class d_2 {
    private final g a;
    private final ku b;
    private final Map<Class<? extends f>, f> j;
    private boolean i;
    private boolean c;
    private final List<j> k;
    private long e;
    private long d;
    private long h;
    private long g;
    private long f;

    /**
     * Copies the scalar fields and the j list. Then, for each map entry, it creates a new instance
     * of the key class and passes it to the existing value's a(), so the copy's map holds none of
     * the source map's objects.
     */
    d_2(d_2 other) {
        this.a = other.a;
        this.b = other.b;
        this.d = other.d;
        this.e = other.e;
        this.f = other.f;
        this.g = other.g;
        this.h = other.h;
        this.k = new ArrayList(other.k);
        this.j = new HashMap(other.j.size());
        for (Map.Entry entry : other.j.entrySet()) {
            f instance = c((Class) entry.getKey());
            ((f) entry.getValue()).a(instance);
            this.j.put((Class) entry.getKey(), instance);
        }
    }

    d_2(g owner, ku clock) {
        aa.a(owner);
        aa.a(clock);
        this.a = owner;
        this.b = clock;
        // Fixed defaults for g and h. e stays 0 until a(long) sets it, and d and f stay 0 until
        // g() runs.
        this.g = 1800000L;
        this.h = 3024000000L;
        this.j = new HashMap();
        this.k = new ArrayList();
    }

    /**
     * Reflective creation needs an accessible no-argument constructor. Either failure is rethrown
     * as IllegalArgumentException, with the cause kept.
     */
    private static <T extends f> T c(Class<T> cls) {
        try {
            return (T) cls.newInstance();
        } catch (InstantiationException e) {
            throw new IllegalArgumentException("dataType doesn't have default constructor", e);
        } catch (IllegalAccessException e2) {
            throw new IllegalArgumentException("dataType default constructor is not accessible", e2);
        }
    }

    public d_2 a() {
        return new d_2(this);
    }

    public <T extends f> T a(Class<T> cls) {
        return (T) this.j.get(cls);
    }

    public void a(long override) {
        this.e = override;
    }

    public void a(f dataType) {
        aa.a(dataType);
        Class cls = dataType.getClass();
        // Only direct subclasses of f are accepted. A class that extends another subclass of f
        // throws IllegalArgumentException.
        if (cls.getSuperclass() != f.class) {
            throw new IllegalArgumentException();
        }
        // b() returns the instance stored for this class, creating and storing one on first use.
        // That instance is handed to the caller's object through a().
        dataType.a(b(cls));
    }

    public <T extends f> T b(Class<T> cls) {
        f dataType = this.j.get(cls);
        if (dataType != null) {
            return (T) dataType;
        }
        dataType = c(cls);
        this.j.put(cls, dataType);
        return (T) dataType;
    }

    public Collection<f> b() {
        return this.j.values();
    }

    public List<j> c() {
        return this.k;
    }

    public long d() {
        return this.d;
    }

    public void e() {
        i().a(this);
    }

    public boolean f() {
        return this.c;
    }

    void g() {
        this.f = this.b.b();
        // A nonzero value set through a(long) wins. For example, e=5 gives d=5, while the default
        // e=0 gives d=b.a().
        if (this.e != 0) {
            this.d = this.e;
        } else {
            this.d = this.b.a();
        }
        // c becomes true only here, so f() reports whether g() has run.
        this.c = true;
    }

    g h() {
        return this.a;
    }

    h i() {
        return this.a.l();
    }

    boolean j() {
        return this.i;
    }

    void k() {
        this.i = true;
    }
}
