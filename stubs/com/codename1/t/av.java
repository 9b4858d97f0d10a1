// Stand-in for Codename One's TextField (com.codename1.t.av): a one-line TextArea with hint, constraint and action listeners.
package com.codename1.t;

import com.codename1.t.b.b_2;
import java.util.ArrayList;
import java.util.List;

/**
 * Only stores the hint and constraint; Codename One's TextField shows the hint and filters input
 * by the constraint.
 */
public class av extends at {
    String hint;
    int constraint;
    boolean flag;
    final List<b_2> actionListeners = new ArrayList<>();

    public av() {
    }

    public void d(String hint) {
        this.hint = hint;
    }

    public void e(int constraint) {
        this.constraint = constraint;
    }

    public void a(b_2 listener) {
        actionListeners.add(listener);
    }

    public void c(b_2 listener) {
        actionListeners.add(listener);
    }

    void done() {
        com.codename1.t.b.a_2 evt = new com.codename1.t.b.a_2(this);
        for (b_2 l : new ArrayList<>(actionListeners)) {
            l.a(evt);
        }
    }

    public void cm() {
        text = "";
    }

    public void u(boolean flag) {
        this.flag = flag;
    }
}
