// Stand-in for Codename One's Form (com.codename1.t.y): a top-level Container with a title area and a back command; cf()/ce() make it Display's current form.
package com.codename1.t;

public class y extends q {
    final q titleArea = new q(new com.codename1.t.e.a_2());
    n backCommand;
    boolean cyclicFocus;

    public y() {
        titleArea.parent = this;
    }

    public void cf() {
        t.c().setCurrent(this);
    }

    public void ce() {
        t.c().setCurrent(this);
    }

    public void d(n backCommand) {
        this.backCommand = backCommand;
    }

    public n getBackCommand() {
        return backCommand;
    }

    public q cG() {
        return titleArea;
    }

    public q cw() {
        return titleArea;
    }

    public void i(boolean cyclicFocus) {
        this.cyclicFocus = cyclicFocus;
    }

    public void F() {
    }
}
