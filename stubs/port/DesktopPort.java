// Stand-in for the Codename One port on a desktop: starts the app's main class, prints each form as it is shown, and hands a person's taps, typing and picks from standard input to the components.
package port;

import com.codename1.t.o;
import com.codename1.t.q;
import com.codename1.t.y;
import com.renvovia.StarHealth.AppStateController;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DesktopPort {
    private static final List<o> numbered = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        com.codename1.t.t.onShow = DesktopPort::print;
        AppStateController main = new AppStateController();
        com.codename1.t.t.pushCallback = main;
        main.init(null);
        main.start();
        System.out.println("Commands: tap N | type N TEXT | pick N INDEX (a calendar: pick N yyyy-mm-dd) | back | print | quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] w = line.trim().split(" ", 3);
            try {
                // Components are addressed by their number in the last printout, and each shown
                // form renumbers them; Codename One's port instead hands pointer events with
                // screen coordinates to the current form.
                o c = w.length > 1 ? numbered.get(Integer.parseInt(w[1])) : null;
                switch (w[0]) {
                    case "tap": if (c instanceof com.codename1.t.d_2) ((com.codename1.t.d_2) c).tap(); else ((com.codename1.e.h) c).tap(); break;
                    case "type": ((com.codename1.t.at) c).type(w.length > 2 ? w[2] : ""); break;
                    case "pick": if (c instanceof app.quote.DatePicker) ((app.quote.DatePicker) c).pick(java.util.Date.from(java.time.LocalDate.parse(w[2]).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant())); else ((com.codename1.t.l_2) c).pick(Integer.parseInt(w[2])); break;
                    case "back": y f = com.codename1.t.t.c().getCurrent(); f.getBackCommand().a(new com.codename1.t.b.a_2(f)); break;
                    case "print": print(com.codename1.t.t.c().getCurrent()); break;
                    default: System.out.println("?");
                }
            } catch (RuntimeException e) {
                System.out.println("cannot: " + e);
            }
        }
        main.stop();
        main.destroy();
        System.exit(0);
    }

    static void print(y form) {
        numbered.clear();
        System.out.println("==== " + (form instanceof com.codename1.t.s ? "dialog" : "form"));
        walk(form.cG(), "  ");
        walk(form, "  ");
    }

    private static void walk(o c, String indent) {
        String line = describe(c);
        if (line != null) {
            if (c instanceof com.codename1.t.d_2 || c instanceof com.codename1.e.h || c instanceof com.codename1.t.at || c instanceof com.codename1.t.l_2 || c instanceof app.quote.DatePicker) {
                line = "[" + numbered.size() + "] " + line;
                numbered.add(c);
            }
            System.out.println(indent + line);
        }
        if (c instanceof q && !(c instanceof com.codename1.e.h)) {
            for (o child : ((q) c).getChildren()) {
                walk(child, indent + " ");
            }
        }
    }

    // The text of everything inside a span button (a date button holds its labels in containers).
    private static String spanText(q c) {
        String text = "";
        for (o child : c.getChildren()) {
            String part = describe(child);
            text += part != null ? part.substring(part.indexOf(' ') + 1) + " " : child instanceof q ? spanText((q) child) : "";
        }
        return text;
    }

    private static String describe(o c) {
        if (c instanceof com.codename1.t.ae) {
            com.codename1.t.ae l = (com.codename1.t.ae) c;
            String text = l.bO() == null ? "" : l.bO().trim();
            String icon = l.bP() == null ? "" : " (" + (l.bP().name == null ? "picture" : l.bP().name) + ")";
            if (text.isEmpty() && icon.isEmpty()) {
                return null;
            }
            return (c instanceof com.codename1.t.d_2 ? "button " : "label ") + "'" + text + "'" + icon;
        }
        if (c instanceof com.codename1.e.h) {
            return "button " + spanText((q) c).trim();
        }
        if (c instanceof app.quote.DatePicker) {
            return "calendar " + new java.text.SimpleDateFormat("yyyy-MM-dd").format(((app.quote.DatePicker) c).bU()) + " (pick N yyyy-mm-dd)";
        }
        if (c instanceof com.codename1.t.at) {
            return "field '" + ((com.codename1.t.at) c).r() + "'";
        }
        if (c instanceof com.codename1.t.l_2) {
            com.codename1.t.l_2 list = (com.codename1.t.l_2) c;
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < list.getItemCount(); i++) {
                items.append(i == list.D() ? " *" : " ").append(i).append(':').append(list.getItemAt(i));
            }
            return "list" + items;
        }
        return null;
    }
}
