// Stand-in for Codename One's Resources (com.codename1.t.k.d_2): the opened theme; e(name) loads the image /<name> from the classpath, or null when there is none.
package com.codename1.t.k;

import com.codename1.t.aa;
import java.io.IOException;
import java.io.InputStream;

public class d_2 {
    /**
     * The name is ignored and nothing is read, unlike Codename One.
     */
    public static d_2 open(String name) {
        return new d_2();
    }

    public aa e(String image) {
        try (InputStream in = d_2.class.getResourceAsStream("/" + image)) {
            if (in == null) {
                return null;
            }
            aa img = aa.b(in);
            img.name = image;
            return img;
        } catch (IOException e) {
            return null;
        }
    }
}
