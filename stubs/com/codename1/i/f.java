// Stand-in for Codename One's ConnectionRequest (com.codename1.i.f): one real HTTP request through java.net; system property server.url redirects it to this machine.
package com.codename1.i;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class f {
    private String url;
    private boolean post = true;
    private int timeout;
    private final List<String[]> args = new ArrayList<>();
    private byte[] data;
    private int responseCode;

    public f() {
    }

    /** Keeps the whole reply; the app overrides it to read the stream itself. */
    protected void a(InputStream input) throws IOException {
        data = input.readAllBytes();
    }

    /** Called when the request fails; the app overrides it. */
    protected void a(Exception err) {
        // Only prints, unlike Codename One's default handleException, which shows an error dialog.
        System.err.println("[network] " + url + ": " + err);
    }

    public void b(boolean post) {
        this.post = post;
    }

    public void b(int timeout) {
        this.timeout = timeout;
    }

    public void c(boolean flag) {
    }

    public void d(boolean flag) {
    }

    public void e(boolean flag) {
    }

    public void e(String name, String value) {
        args.add(new String[] { name, value });
    }

    public void k(String url) {
        this.url = url;
    }

    public byte[] e() {
        return data;
    }

    public int k() {
        return responseCode;
    }

    /** Replaces scheme, host and port of url by system property server.url when it is set. */
    public static String serverUrl(String url) {
        String base = System.getProperty("server.url");
        if (base == null || base.isEmpty()) {
            return url;
        }
        try {
            return base.replaceAll("/+$", "") + new URL(url).getFile();
        } catch (MalformedURLException err) {
            return url;
        }
    }

    // CN1 form body: name=value pairs joined by '&'; an empty name gives "=value".
    private String body() {
        StringBuilder sb = new StringBuilder();
        for (String[] arg : args) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(arg[0], StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(arg[1] == null ? "" : arg[1], StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    void perform(int defaultTimeout) {
        try {
            String target = serverUrl(url);
            if (!post && !args.isEmpty()) {
                target += (target.indexOf('?') < 0 ? "?" : "&") + body();
            }
            HttpURLConnection con = (HttpURLConnection) new URL(target).openConnection();
            int t = timeout > 0 ? timeout : defaultTimeout;
            con.setConnectTimeout(t);
            con.setReadTimeout(t);
            if (post) {
                byte[] out = body().getBytes(StandardCharsets.UTF_8);
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream os = con.getOutputStream()) {
                    os.write(out);
                }
            }
            responseCode = con.getResponseCode();
            // An HTTP error is only printed; Codename One calls handleErrorResponseCode, which by
            // default shows an error dialog.
            if (responseCode >= 400) {
                System.err.println("[network] " + target + ": HTTP " + responseCode);
                return;
            }
            try (InputStream in = con.getInputStream()) {
                a(in);
            }
        } catch (Exception err) {
            a(err);
        }
    }
}
