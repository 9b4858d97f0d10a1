// Stand-in for Codename One's StringUtil (com.codename1.u.k): literal replace-all, handed on to String.replace.
package com.codename1.u;

public class k {
    public static String a(String source, String pattern, String replacement) {
        return source.replace(pattern, replacement);
    }
}
