// Stand-in for Codename One's Command (com.codename1.t.n): a name and icon; the app overrides a(evt) for its action.
package com.codename1.t;

public class n {
    final String name;
    aa icon;

    public n(String name) {
        this.name = name;
    }

    public n(String name, aa icon) {
        this.name = name;
        this.icon = icon;
    }

    public void a(com.codename1.t.b.a_2 evt) {
    }

    public void c(aa icon) {
        this.icon = icon;
    }
}
