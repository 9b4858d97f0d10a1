// Stand-in for Codename One's BrowserNavigationCallback (com.codename1.t.b.c_2): says whether a URL may be followed.
package com.codename1.t.b;

public interface c_2 {
    boolean a(String url);
}
