// Stand-in for Codename One's l10n ParseException (com.codename1.j.e): thrown when j.f cannot parse a date.
package com.codename1.j;

public class e extends Exception {
    public e(String message) {
        super(message);
    }
}
