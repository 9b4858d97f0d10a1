// Stand-in for Codename One's messaging Message (com.codename1.k.a_2): the body of a message that Display (t.t) sends.
package com.codename1.k;

public class a_2 {
    private final String body;

    public a_2(String body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return body;
    }
}
