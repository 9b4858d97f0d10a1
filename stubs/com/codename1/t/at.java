// Stand-in for Codename One's TextArea (com.codename1.t.at): keeps its text and settings; type() enters text as a person would.
package com.codename1.t;

import com.codename1.t.b.d_2;
import com.codename1.t.b.e;
import java.util.ArrayList;
import java.util.List;

public class at extends o {
    String text = "";
    boolean editable = true, growByContent;
    int rows, columns, maxSize, alignment;
    final List<e> focusListeners = new ArrayList<>();
    final List<d_2> dataListeners = new ArrayList<>();

    public at() {
    }

    public at(String text) {
        this.text = text;
    }

    public void a(String text) {
        this.text = text;
    }

    public String r() {
        return text;
    }

    public void a(e listener) {
        focusListeners.add(listener);
    }

    public void b(d_2 listener) {
        dataListeners.add(listener);
    }

    public void c(boolean editable) {
        this.editable = editable;
    }

    public void f(boolean growByContent) {
        this.growByContent = growByContent;
    }

    public void x(int rows) {
        this.rows = rows;
    }

    public void w(int columns) {
        this.columns = columns;
    }

    public void v(int maxSize) {
        this.maxSize = maxSize;
    }

    public void C(int alignment) {
        this.alignment = alignment;
    }

    /** A person's typing: focus gained, the old text erased, each key entered (data changed), editing done, focus lost. */
    public void type(String typed) {
        for (e l : new ArrayList<>(focusListeners)) {
            l.a(this);
        }
        if (!text.isEmpty() || typed.isEmpty()) {
            text = "";
            changed(0);
        }
        // maxSize and editable are not checked; Codename One's TextArea takes no input beyond
        // maxSize or when not editable.
        for (int i = 1; i <= typed.length(); i++) {
            text = typed.substring(0, i);
            changed(i - 1);
        }
        done();
        for (e l : new ArrayList<>(focusListeners)) {
            l.b(this);
        }
    }

    void done() {
    }

    private void changed(int index) {
        for (d_2 l : new ArrayList<>(dataListeners)) {
            l.a(2, index);
        }
    }
}
