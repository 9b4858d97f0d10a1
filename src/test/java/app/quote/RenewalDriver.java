package app.quote;

import static app.quote.AppDriver.*;

import java.util.GregorianCalendar;

/** Steps of the renewal jobs that several tests go through, as a person would. */
class RenewalDriver {
    /**
     * Policy numbers typed on the Direct Renewal tab.
     */
    static final String HEALTH = "P/211111/01/2026/000101", ACCIDENT = "P/211111/01/2026/000102",
            FLOATER = "P/211111/01/2026/000103";

    /**
     * month runs 1 to 12 here; GregorianCalendar counts months from 0, hence month - 1.
     */
    static void pickDate(int year, int month, int day) {
        AppDriver.pickDate(new GregorianCalendar(year, month - 1, day).getTime());
    }

    /** Home (logged out first if need be), Renew Now: the Direct Renewal tab. */
    static void renewNow() {
        start();
        // Logout asks for confirmation, answered with Ok.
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
        // year 0 leaves the date unpicked, so Next can be tried without a date of birth.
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
}
