package app.quote;

import backend.BackendServer;
import com.codename1.t.o;
import com.codename1.t.q;
import com.codename1.t.y;
import com.renvovia.StarHealth.AppStateController;
import java.util.ArrayList;
import java.util.List;

/** Starts the server replacement and the app from its main class, and acts on the current form as a person would. */
public class AppDriver {
    public static BackendServer server;
    public static AppStateController main;
    /** The text of each form and dialog as it was shown, also those a later form covered at once. */
    public static final List<String> shown = new ArrayList<>();

    /** Starts the server and the app once per test JVM; later calls return to the home form. */
    public static void start() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("server.url", server.url());
            com.codename1.t.t.onShow = f -> shown.add(screen());
            main = new AppStateController();
            main.init(null);
            main.start();
        }
        AppMain.previousForm.cf();
    }

    public static y current() {
        return com.codename1.t.t.c().getCurrent();
    }

    /** Every component of the current form, its title area first, in reading order. */
    public static List<o> components() {
        List<o> all = new ArrayList<>();
        collect(current().cG(), all);
        collect(current(), all);
        return all;
    }

    private static void collect(o c, List<o> all) {
        all.add(c);
        if (c instanceof q) {
            for (o child : ((q) c).getChildren()) {
                collect(child, all);
            }
        }
    }

    public static String text(o c) {
        if (c instanceof com.codename1.t.ae) {
            com.codename1.t.ae l = (com.codename1.t.ae) c;
            return (l.bO() == null ? "" : l.bO().trim()) + (l.bP() == null || l.bP().name == null ? "" : "[" + l.bP().name + "]");
        }
        return c instanceof com.codename1.t.at ? ((com.codename1.t.at) c).r() : "";
    }

    /** All the text the current form shows, one component a line. */
    public static String screen() {
        StringBuilder s = new StringBuilder();
        for (o c : components()) {
            String t = text(c);
            if (!t.isEmpty()) {
                s.append(t).append('\n');
            }
        }
        return s.toString();
    }

    /** Taps the n-th button (0 = first) whose text or icon name contains the given words. */
    public static void tap(String words, int n) {
        for (o c : components()) {
            if ((c instanceof com.codename1.t.d_2 || c instanceof com.codename1.e.h) && textOf(c).contains(words) && n-- == 0) {
                if (c instanceof com.codename1.e.h) {
                    ((com.codename1.e.h) c).tap();
                } else {
                    ((com.codename1.t.d_2) c).tap();
                }
                return;
            }
        }
        throw new AssertionError("no button '" + words + "' on\n" + screen());
    }

    public static void tap(String words) {
        tap(words, 0);
    }

    private static String textOf(o c) {
        if (c instanceof com.codename1.e.h) {
            StringBuilder s = new StringBuilder();
            List<o> inside = new ArrayList<>();
            collect(c, inside);
            for (o child : inside) {
                s.append(text(child));
            }
            return s.toString();
        }
        return text(c);
    }

    /** The editable text fields of the current form, in reading order. */
    public static List<com.codename1.t.av> fields() {
        List<com.codename1.t.av> fields = new ArrayList<>();
        for (o c : components()) {
            if (c instanceof com.codename1.t.av) {
                fields.add((com.codename1.t.av) c);
            }
        }
        return fields;
    }

    public static List<com.codename1.t.l_2> lists() {
        List<com.codename1.t.l_2> lists = new ArrayList<>();
        for (o c : components()) {
            if (c instanceof com.codename1.t.l_2) {
                lists.add((com.codename1.t.l_2) c);
            }
        }
        return lists;
    }

    /** Waits for work the app runs off the caller's thread (browser, payment timer) to show the words. */
    public static void waitFor(String words) throws InterruptedException {
        for (int i = 0; i < 100 && !screen().contains(words); i++) {
            Thread.sleep(100);
        }
    }
}
