// Stand-in for Codename One's Component (com.codename1.t.o): keeps UIID, name, styles, preferred size and its parent; paints nothing.
package com.codename1.t;

import com.codename1.t.g.f;

public class o {
    q parent;
    String uiid, name;
    int preferredW, preferredH;
    boolean focusable = true;
    f unselectedStyle = new f(), selectedStyle = new f(), pressedStyle = new f(), disabledStyle = new f();

    public y aK() {
        for (o c = this; c != null; c = c.parent) {
            if (c instanceof y) {
                return (y) c;
            }
        }
        return null;
    }

    public void a_(String uiid) {
        this.uiid = uiid;
    }

    public String getUIID() {
        return uiid;
    }

    public void h(String name) {
        this.name = name;
    }

    public String bx() {
        return name;
    }

    public void i(int w) {
        preferredW = w;
    }

    public void j(int h) {
        preferredH = h;
    }

    public void e(boolean focusable) {
        this.focusable = focusable;
    }

    public f aZ() {
        return unselectedStyle;
    }

    public f ba() {
        return selectedStyle;
    }

    public f bb() {
        return pressedStyle;
    }

    public f bc() {
        return disabledStyle;
    }

    public void aL() {
    }

    // Called on a section's contents right after they are added (ProposalDetailsScreen), to bring
    // them into view: with nothing painted there is nothing to do.
    public void G() {
    }
}
