// Stand-in for Codename One's List (com.codename1.t.l_2): items, a selected index and action listeners; pick() selects as a person would.
package com.codename1.t;

import com.codename1.t.b.a_2;
import com.codename1.t.b.b_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class l_2 extends o {
    List<?> items = new ArrayList<>();
    int selected;
    final List<b_2> listeners = new ArrayList<>();

    public l_2() {
    }

    public l_2(Vector items) {
        this.items = items;
    }

    public l_2(String[] items) {
        this.items = Arrays.asList(items);
    }

    public void a(b_2 listener) {
        listeners.add(listener);
    }

    public void a(int index) {
        selected = index;
    }

    public void a(Object item) {
        selected = items.indexOf(item);
    }

    public int D() {
        return selected;
    }

    public Object E() {
        return selected >= 0 && selected < items.size() ? items.get(selected) : null;
    }

    public int getItemCount() {
        return items.size();
    }

    public Object getItemAt(int index) {
        return items.get(index);
    }

    /** A person's pick: selects the row, then fires the action listeners. */
    public void pick(int index) {
        a(index);
        a_2 evt = new a_2(this);
        for (b_2 l : new ArrayList<>(listeners)) {
            l.a(evt);
        }
    }
}
