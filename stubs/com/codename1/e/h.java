// Stand-in for Codename One's SpanButton (com.codename1.e.h): a container that acts as one button (text, icon, action listeners); tap() fires them as a press would.
package com.codename1.e;

import com.codename1.t.aa;
import com.codename1.t.ae;
import com.codename1.t.at;
import com.codename1.t.b.a_2;
import com.codename1.t.b.b_2;
import com.codename1.t.q;
import java.util.ArrayList;
import java.util.List;

public class h extends q {
    private final List<b_2> listeners = new ArrayList<>();
    private final at text = new at();
    private final ae icon = new ae();
    private String iconPosition = "West";

    public h() {
        super(new com.codename1.t.e.a_2());
    }

    public h(String text) {
        // Only this constructor adds the text; Codename One's empty SpanButton shows one too.
        this();
        this.text.a(text);
        a((Object) "Center", this.text);
    }

    public void a(b_2 listener) {
        listeners.add(listener);
    }

    public void c(String text) {
        this.text.a(text);
    }

    public void a(String uiid) {
        text.a_(uiid);
    }

    public void a(aa image) {
        icon.e(image);
        if (!w(icon)) {
            a((Object) iconPosition, icon);
        }
    }

    public void b(String uiid) {
        icon.a_(uiid);
    }

    public void d(String position) {
        iconPosition = position;
    }

    /** A person's tap: fires the action listeners. */
    public void tap() {
        a_2 evt = new a_2(this);
        for (b_2 l : new ArrayList<>(listeners)) {
            l.a(evt);
        }
    }
}
