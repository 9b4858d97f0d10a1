// Stand-in for Codename One's Display (com.codename1.t.t): the current form, settings and device functions (printed, not done).
package com.codename1.t;

import java.util.function.Consumer;

public class t {
    private static final t INSTANCE = new t();
    public static Consumer<y> onShow;
    public static String lastDeviceRequest;
    private final java.util.Map<String, String> properties = new java.util.HashMap<>();
    private y current;

    public static t c() {
        return INSTANCE;
    }

    public y getCurrent() {
        return current;
    }

    public y A() {
        return current;
    }

    public void setCurrent(y form) {
        current = form;
        if (onShow != null && form != null) {
            onShow.accept(form);
        }
    }

    public void c(Runnable task) {
        task.run();
    }

    public void a(Runnable task) {
        task.run();
    }

    public String Y() {
        // Fixed at Android's platform name, while Codename One's Display gives the name of the
        // platform actually running.
        return "and";
    }

    public int C() {
        // Read from the display.width and display.height system properties, or 720 by 1280, rather
        // than from a real screen as Codename One's Display does.
        return Integer.getInteger("display.width", 720);
    }

    public int D() {
        return Integer.getInteger("display.height", 1280);
    }

    public String a(String name, String defaultValue) {
        String value = properties.get(name);
        return value != null ? value : System.getProperty("cn1." + name, defaultValue);
    }

    public void b(String name, String value) {
        properties.put(name, value);
    }

    public String ag() {
        return "0";
    }

    public void e(boolean noSleep) {
    }

    public void d(String number) {
        device("dial " + number);
    }

    public void b(String url) {
        device("open " + url);
    }

    public void a(String[] recipients, String subject, com.codename1.k.a_2 message) {
        device("message to " + String.join(",", recipients) + " subject " + subject);
    }

    public void share(String text) {
        device("share " + text);
    }

    // The port's push registration: the desktop port sets the callback and hands it a device id;
    // on Android the id comes through the push receiver instead.
    public static com.codename1.q.d_2 pushCallback;

    public void registerPush() {
        device("register for push");
        if (pushCallback != null) {
            pushCallback.b("desktop-" + java.util.UUID.randomUUID());
        }
    }

    public void N() {
        device("exit");
    }

    private static void device(String request) {
        lastDeviceRequest = request;
        System.out.println("[device] " + request);
    }
}
