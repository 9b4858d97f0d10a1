// Stand-in for Codename One's ActionEvent (com.codename1.t.b.a_2): carries the component or command that fired it.
package com.codename1.t.b;

public class a_2 {
    private final Object source;

    public a_2(Object source) {
        this.source = source;
    }
}
