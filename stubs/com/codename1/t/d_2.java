// Stand-in for Codename One's Button (com.codename1.t.d_2): a Label with action listeners (and a Command); tap() fires them as a press would.
package com.codename1.t;

import com.codename1.t.b.a_2;
import com.codename1.t.b.b_2;
import java.util.ArrayList;
import java.util.List;

public class d_2 extends ae {
    final List<b_2> listeners = new ArrayList<>();
    n command;
    aa pressedIcon;
    boolean toggle, selected;

    public d_2() {
    }

    public d_2(String text) {
        super(text);
    }

    public d_2(aa icon) {
        super(icon);
    }

    public d_2(String text, aa icon) {
        super(text);
        this.icon = icon;
    }

    public d_2(n command) {
        super(command.name);
        this.icon = command.icon;
        this.command = command;
    }

    public void a(b_2 listener) {
        listeners.add(listener);
    }

    public void c(b_2 listener) {
        listeners.add(listener);
    }

    public void a(n command) {
        this.command = command;
    }

    public void c(aa pressedIcon) {
        this.pressedIcon = pressedIcon;
    }

    public void k(boolean toggle) {
        this.toggle = toggle;
    }

    public void j(boolean selected) {
        this.selected = selected;
    }

    public boolean B() {
        return selected;
    }

    /** A person's tap: fires the action listeners, then the Command the button was built from. */
    public void tap() {
        a_2 evt = new a_2(this);
        y form = aK();
        for (b_2 l : new ArrayList<>(listeners)) {
            l.a(evt);
        }
        if (command != null) {
            command.a(evt);
            // A command issued in a dialog closes it (the date card's Done has no other way out).
            if (form instanceof s) {
                ((s) form).ch();
            }
        }
    }
}
