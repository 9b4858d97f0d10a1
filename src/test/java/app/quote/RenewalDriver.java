package app.quote;

import static app.quote.AppDriver.*;

import com.codename1.t.o;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/** Steps of the renewal jobs that several tests go through, as a person would. */
class RenewalDriver {
    static final String HEALTH = "P/211111/01/2026/000101", ACCIDENT = "P/211111/01/2026/000102",
            FLOATER = "P/211111/01/2026/000103";

    /** Opens the date card, picks the day on its calendar and taps Done. */
    static void pickDate(int year, int month, int day) {
        for (o c : components()) {
            if (c instanceof com.codename1.e.h && "calButtonProp".equals(c.getUIID())) {
                ((com.codename1.e.h) c).tap();
                break;
            }
        }
        for (o c : components()) {
            if (c instanceof DatePicker) {
                ((DatePicker) c).pick(new GregorianCalendar(year, month - 1, day).getTime());
            }
        }
        tap("Done");
    }

    /** Types into the fields of the form in reading order; null leaves a field as it is. */
    static void type(String... texts) {
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                fields().get(i).type(texts[i]);
            }
        }
    }

    /** The first line of the alert on top, which is then closed with its cancel button. */
    static String dismiss() {
        String text = screen();
        if (current() instanceof com.codename1.t.s) {
            tap("cancelInActive");
        }
        return text.split("\n")[0];
    }

    /** The entries of the n-th drop-down of the form, comma-separated. */
    static String items(int n) {
        com.codename1.t.l_2 list = lists().get(n);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getItemCount(); i++) {
            s.append(i > 0 ? "," : "").append(list.getItemAt(i));
        }
        return s.toString();
    }

    /** Home (logged out first if need be), Renew Now: the Direct Renewal tab. */
    static void renewNow() {
        start();
        if (screen().contains("Logout")) {
            tap("Logout");
            tap("Ok");
        }
        tap("Renew Now");
    }

    /** The Direct Renewal tab: policy number, date of birth (year 0: none picked), Next. */
    static void directRenewal(String number, int year, int month, int day) {
        renewNow();
        type(number);
        if (year > 0) {
            pickDate(year, month, day);
        }
        tap("Next");
    }

    /** The My Policies tab, logging in on its login panel. */
    static void myPolicies(String email, String password) {
        renewNow();
        tap("My Policies");
        type(email, password);
        tap("Login");
    }

    /** The renewal form's city and area: the first of each. */
    static void cityAndArea() {
        lists().get(1).pick(1);
        lists().get(2).pick(1);
    }

    /** The server's answer to a request the app sends (to see what the server kept). */
    static Hashtable ask(String xml) {
        return AppMain.instance.dataFormatter.execute("https://m.insurer.example/custweb/process", xml, true, true);
    }
}
