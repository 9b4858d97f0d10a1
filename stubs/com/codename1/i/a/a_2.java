// Stand-in for Codename One's ImageDownloadService (com.codename1.i.a.a_2): sets a button's icon from the image cached under its id, else downloads, scales, caches and sets it.
package com.codename1.i.a;

import com.codename1.i.f;
import com.codename1.i.r;
import com.codename1.i.v;

import java.io.IOException;
import java.io.InputStream;

public class a_2 {
    /**
     * Ignores priority; Codename One queues the download by it.
     */
    public static void a(String url, final com.codename1.t.d_2 button, final String cacheId,
            final com.codename1.t.c.a_2 size, byte priority) {
        Object cached = v.a().f(cacheId);
        if (cached instanceof com.codename1.t.aa) {
            button.e((com.codename1.t.aa) cached);
            return;
        }
        f request = new f() {
            @Override
            protected void a(InputStream input) throws IOException {
                com.codename1.t.aa image = com.codename1.t.aa.b(input);
                if (size != null) {
                    image = image.b(size.getWidth(), size.getHeight());
                }
                v.a().a(cacheId, image);
                button.e(image);
            }
        };
        request.b(false);
        request.k(url);
        r.f().a(request);
    }
}
