// Stand-in for Codename One's Util (com.codename1.i.w): URL encoding and decoding; its string decoder g is no working decoder.
package com.codename1.i;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class w {
    public static String a(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    public static String a(String s, String encoding, boolean plusToSpace) {
        return URLDecoder.decode(plusToSpace ? s : s.replace("+", "%2B"), Charset.forName(encoding));
    }

    /** The app's hidden-string decoding: the stand-in decodes nothing and hands the input back. */
    public static String g(String s) {
        return s;
    }
}
