// Stand-in for Codename One's Container (com.codename1.t.q): holds children, their constraints and the layout; paints nothing.
package com.codename1.t;

import com.codename1.t.e.Layout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class q extends o {
    final List<o> children = new ArrayList<>();
    final Map<o, Object> constraints = new HashMap<>();
    Layout layout;
    boolean scrollableY, scrollable = true;

    public q() {
        this(new com.codename1.t.e.c_2());
    }

    public q(Layout layout) {
        this.layout = layout;
    }

    public void a(Layout layout) {
        this.layout = layout;
    }

    public void a(o cmp) {
        a(children.size(), cmp);
    }

    public void r(o cmp) {
        a(cmp);
    }

    public void a(int index, o cmp) {
        // A child that already has a parent is moved here, while Codename One's Container throws
        // IllegalArgumentException for it.
        if (cmp.parent != null) {
            cmp.parent.b(cmp);
        }
        children.add(index, cmp);
        cmp.parent = this;
    }

    public void a(Object constraint, o cmp) {
        a(cmp);
        constraints.put(cmp, constraint);
    }

    public void b(Object constraint, o cmp) {
        a(constraint, cmp);
    }

    public void b(o cmp) {
        if (children.remove(cmp)) {
            constraints.remove(cmp);
            cmp.parent = null;
        }
    }

    public void i_() {
        for (o c : new ArrayList<>(children)) {
            b(c);
        }
    }

    public boolean w(o cmp) {
        for (o c = cmp == null ? null : cmp.parent; c != null; c = c.parent) {
            if (c == this) {
                return true;
            }
        }
        return false;
    }

    public o e(int index) {
        return children.get(index);
    }

    public int bQ() {
        return children.size();
    }

    public List<o> getChildren() {
        return children;
    }

    public void h(boolean scrollableY) {
        this.scrollableY = scrollableY;
    }

    public void u(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void ad() {
    }

    public void ae() {
    }

    public void ah() {
    }

    public void bf() {
    }
}
