// Stand-in for Codename One's WebBrowser (com.codename1.e.k): once its form is shown, fetches the URL with java.net (scheme+host+port replaced by system property server.url when set), follows HTTP redirects, and for each URL it reaches asks the navigation callback a(url), then calls b(url), the page-load callback; nothing is painted.
package com.codename1.e;

import com.codename1.t.b.c_2;
import com.codename1.t.q;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class k extends q {
    private c_2 callback;

    public k() {
        super(new com.codename1.t.e.a_2());
    }

    public void a(c_2 callback) {
        this.callback = callback;
    }

    public void c(final String url) {
        Thread loader = new Thread(new Runnable() {
            public void run() {
                long end = System.currentTimeMillis() + 60000;
                while (aK() == null || com.codename1.t.t.c().getCurrent() != aK()) {
                    if (System.currentTimeMillis() > end) {
                        return;
                    }
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                load(url);
            }
        }, "browser");
        loader.setDaemon(true);
        loader.start();
    }

    public void b(String url) {
    }

    private void load(String url) {
        for (int hops = 0; url != null && hops < 20; hops++) {
            if (callback != null && !callback.a(url)) {
                return;
            }
            String next = null;
            try {
                HttpURLConnection con = (HttpURLConnection) new URL(encode(com.codename1.i.f.serverUrl(url))).openConnection();
                con.setInstanceFollowRedirects(false);
                int code = con.getResponseCode();
                if (code / 100 == 3 && con.getHeaderField("Location") != null) {
                    next = resolve(url, con.getHeaderField("Location"));
                }
                con.disconnect();
            } catch (IOException e) {
                return;
            }
            b(url);
            url = next;
        }
    }

    // A browser sends characters that may not stand in a URL (spaces, '|' ...) percent-encoded.
    private static String encode(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) {
                sb.append('%').append(String.format("%02X", c));
            } else {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    private static String resolve(String base, String location) {
        if (location.indexOf("://") > 0) {
            return location;
        }
        int host = base.indexOf("://") + 3;
        int path = host;
        while (path < base.length() && "/?#".indexOf(base.charAt(path)) < 0) {
            path++;
        }
        if (location.startsWith("//")) {
            return base.substring(0, host - 2) + location;
        }
        if (location.startsWith("/")) {
            return base.substring(0, path) + location;
        }
        int query = base.indexOf('?', path);
        String dir = query < 0 ? base : base.substring(0, query);
        return dir.substring(0, Math.max(dir.lastIndexOf('/') + 1, path)) + (dir.lastIndexOf('/') < path ? "/" : "") + location;
    }
}
