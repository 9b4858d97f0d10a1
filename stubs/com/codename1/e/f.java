// Stand-in for Codename One's ShareButton (com.codename1.e.f): a Button that, when tapped, hands its text to the device's share function (printed, not done).
package com.codename1.e;

import com.codename1.t.b.a_2;
import com.codename1.t.b.b_2;
import com.codename1.t.d_2;

public class f extends d_2 {
    private String textToShare;

    /**
     * The app argument is never used; a tap shares only the text set through a(String), with no
     * image.
     */
    public f(Object app) {
        a(new b_2() {
            public void a(a_2 evt) {
                com.codename1.t.t.c().share(textToShare);
            }
        });
    }

    public void a(String textToShare) {
        this.textToShare = textToShare;
    }
}
