package app.quote;

import backend.BackendServer;
import com.codename1.t.o;
import com.codename1.t.q;
import com.codename1.t.y;
import com.renvovia.StarHealth.AppStateController;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/** Starts the server replacement and the app from its main class, and acts on the current form as a person would. */
public class AppDriver {
    public static BackendServer server;
    /** The text of each form and dialog as it was shown, also those a later form covered at once. */
    public static final List<String> shown = new ArrayList<>();

    /** Starts the server and the app once per test JVM; later calls return to the home form. */
    public static void start() {
        // A single server and app serve the whole test JVM, so state such as registered accounts
        // carries over from one test class to the next.
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("server.url", server.url());
            // Hooked before the app starts so that the first form is recorded too.
            com.codename1.t.t.onShow = f -> shown.add(screen());
            AppStateController main = new AppStateController();
            main.init(null);
            main.start();
        }
        AppMain.mainForm.cf();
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
        // Depth-first, so components come in the order their containers hold them.
        if (c instanceof q) {
            for (o child : ((q) c).getChildren()) {
                collect(child, all);
            }
        }
    }

    public static String text(o c) {
        if (c instanceof com.codename1.t.ae) {
            com.codename1.t.ae l = (com.codename1.t.ae) c;
            // A label gives its trimmed text followed by its icon name in brackets: text "Ok" with
            // icon "okIcon" gives "Ok[okIcon]". This is why a button can be tapped by its icon
            // name alone.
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
            // Because && stops early, n counts down only on matching buttons; n = 1 taps the
            // second match.
            if ((c instanceof com.codename1.t.d_2 || c instanceof com.codename1.e.h) && textOf(c).contains(words) && n-- == 0) {
                if (c instanceof com.codename1.e.h) {
                    ((com.codename1.e.h) c).tap();
                } else {
                    ((com.codename1.t.d_2) c).tap();
                }
                return;
            }
        }
        // The failure shows the whole screen text, to help find the missing button.
        throw new AssertionError("no button '" + words + "' on\n" + screen());
    }

    public static void tap(String words) {
        tap(words, 0);
    }

    private static String textOf(o c) {
        // For this kind of button, the text of everything inside it is joined, so a word from any
        // inner label or icon name matches.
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

    /** Types into the fields of the form in reading order; null leaves a field as it is. */
    public static void type(String... texts) {
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                // fields() is read again for each entry, so it follows the form as it stands after
                // each typing.
                fields().get(i).type(texts[i]);
            }
        }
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

    /** The entries of the n-th drop-down of the form, each followed by '|'. */
    public static String items(int n) {
        com.codename1.t.l_2 list = lists().get(n);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getItemCount(); i++) {
            s.append(list.getItemAt(i)).append('|');
        }
        return s.toString();
    }

    /** Opens the date card of the first date field, picks the day on its calendar and taps Done. */
    public static void pickDate(Date day) {
        for (o c : components()) {
            // Only the first date button is opened.
            if (c instanceof com.codename1.e.h && "calButtonProp".equals(c.getUIID())) {
                ((com.codename1.e.h) c).tap();
                break;
            }
        }
        for (o c : components()) {
            // Every DatePicker on the shown card gets the day.
            if (c instanceof DatePicker) {
                ((DatePicker) c).pick(day);
            }
        }
        tap("Done");
    }

    /** The first line of the alert on top (its message), which is then closed with its cancel button. */
    public static String dismiss() {
        // The text is read before closing; only an alert is closed.
        String text = screen();
        if (current() instanceof com.codename1.t.s) {
            tap("cancelInActive");
        }
        return text.split("\n")[0];
    }

    /** The logged-in account's policies as the server lists them (ActionType 2, as PolicyRenewalScreen asks). */
    public static Hashtable policies() {
        return AppMain.instance.requestProcessor.execute("https://m.insurer.example/custweb/process",
                "<Request><ActionType>2</ActionType><SessionToken>" + AppMain.instance.sessionToken + "</SessionToken></Request>", true, true);
    }

    /** The last request (side 0) or answer (side 1) the server exchanged that holds the text, or "". */
    public static String last(int side, String holding) {
        String last = "";
        for (String[] exchange : server.exchanges()) {
            // Later matches overwrite earlier ones, so the latest exchange wins; with no match the
            // result stays "".
            last = exchange[side].contains(holding) ? exchange[side] : last;
        }
        return last;
    }

    /** Marks paid the payment the server opened last (by the track id of its RequestType 64 answer). */
    public static void markLastPaymentPaid() {
        // The greedy .* before <trackid> makes this take the last track id in the answer:
        // "<a><trackid>T9</trackid></a>" gives "T9". With no answer found, "" stays "".
        server.markPaid(last(1, "<trackid>").replaceAll("(?s).*<trackid>(.*?)</trackid>.*", "$1"));
    }

    /** Waits for work the app runs off the caller's thread (browser, payment timer) to show the words. */
    public static void waitFor(String words) throws InterruptedException {
        // This waits at most 100 x 100 ms, about 10 s. On timeout it returns without failing, so
        // the caller still has to assert.
        for (int i = 0; i < 100 && !screen().contains(words); i++) {
            Thread.sleep(100);
        }
    }
}
