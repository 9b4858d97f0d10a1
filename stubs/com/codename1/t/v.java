// Stand-in for Codename One's EncodedImage (com.codename1.t.v): an Image made from encoded bytes.
package com.codename1.t;

import java.io.IOException;
import java.io.InputStream;

public class v extends aa {
    private v(aa img) {
        super(img.width, img.height, img.data);
    }

    public static v a(InputStream in) throws IOException {
        return new v(aa.b(in));
    }
}
