// Stand-in for Codename One's Label (com.codename1.t.ae): keeps its text, icon and text settings; paints nothing.
package com.codename1.t;

import com.codename1.t.g.f;

public class ae extends o {
    String text = "";
    aa icon;
    int textPosition, gap, alignment;

    public ae() {
    }

    public ae(String text) {
        this.text = text;
    }

    public ae(aa icon) {
        this.icon = icon;
    }

    public void c(String text) {
        this.text = text;
    }

    public String bO() {
        return text;
    }

    public void e(aa icon) {
        this.icon = icon;
    }

    public aa bP() {
        return icon;
    }

    public void a(f style) {
        unselectedStyle = style;
    }

    public void b(f style) {
        selectedStyle = style;
    }

    public void c(f style) {
        pressedStyle = style;
    }

    /**
     * Keeps any value, unlike Codename One, which throws IllegalArgumentException for an unknown
     * position.
     */
    public void v(int textPosition) {
        this.textPosition = textPosition;
    }

    public void w(int gap) {
        this.gap = gap;
    }

    public void u(int alignment) {
        this.alignment = alignment;
    }
}
