// Stand-in for Codename One's PushCallback (com.codename1.q.d_2): what the app's main class answers to push events.
package com.codename1.q;

public interface d_2 {
    void a(String message);

    void b(String deviceId);

    void a(String error, int errorCode);
}
