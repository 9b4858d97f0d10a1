// Stand-in for Codename One's Preferences (com.codename1.i.u): values kept in memory for the process.
package com.codename1.i;

import java.util.Hashtable;

public class u {
    private static final Hashtable<String, String> VALUES = new Hashtable<>();

    public static void a(String key, String value) {
        // Not persisted, unlike Codename One.
        VALUES.put(key, value);
    }
}
