/*
 * Covers the logged-in renewal paths: the login panel in the My Policies tab, the account's policy
 * list, attaching an offline policy, and the details screen that leads to the renewal form when a
 * policy is due. rows turns the list into one line per policy, so a single string compare checks
 * both order and state. Two tests point the app at their own BackendServer through the server.url
 * system property. Each restores the shared server's URL and stops its extra server in finally,
 * since the property is global to the test JVM.
 */
package app.quote;

import static app.quote.AppDriver.*;
import static app.quote.RenewalDriver.*;
import static org.junit.Assert.*;

import backend.BackendServer;
import java.util.Hashtable;
import org.junit.Before;
import org.junit.Test;

/** Jobs 2 to 4 of the renewals: My Policies (login panel, ActionType 2), Attach (3), Policy details (68). */
public class MyPoliciesJobTest {

    @Before
    public void home() {
        start();
        shown.clear();
    }

    /** Each row of the policy list: name, due flag and the icon's picture. */
    static String rows() {
        StringBuilder s = new StringBuilder();
        // The policy list is the first list on the screen.
        com.codename1.t.l_2 list = lists().get(0);
        for (int i = 0; i < list.getItemCount(); i++) {
            Hashtable row = (Hashtable) list.getItemAt(i);
            // Each row is a Hashtable; the due flag is appended as stored under DueForRenewal.
            s.append(row.get("fullfillername")).append(' ').append(row.get("DueForRenewal")).append(' ')
                    .append(((com.codename1.t.aa) row.get("Icon")).name).append('\n');
        }
        return s.toString();
    }

    @Test
    public void theLoginPanelInTheTabThenTheAccountsPolicies() {
        renewNow();
        tap("My Policies");
        // The login panel shows inside the My Policies tab.
        assertTrue(screen(), screen().contains("Direct Renewal\nMy Policies\nEmail\nPassword\nLogin[loginActive.png]\nForgot Pin ?"));
        type("asha.rao@example.com", "wrong");
        tap("Login");
        assertEquals("Invalid Email Id or Password", dismiss());
        // The second field is expected empty after the failed login while the email stays, so the
        // next call passes null to keep it.
        assertEquals("", fields().get(1).r());
        type(null, "asha1234");
        tap("Login");
        assertEquals("Comprehensive Health Plan YES not_renewed.png\nPersonal Accident Cover NO renewed.png\n", rows());
        assertTrue(screen().contains("Renewals\n") && screen().contains("Attach Offline Policy"));
    }

    @Test
    public void loggedInTheListComesAtOnceAndAFailedLoadFallsBackToTheLoginForm() {
        renewNow();
        AppMain.mainForm.cf();
        tap("Login");
        type("vikram.iyer@example.com", "vikram99");
        tap("Login");
        tap("Renew Now");
        tap("My Policies");
        assertEquals("Senior Citizen Plan YES not_renewed.png\n", rows());
        tap("homeActive");
        tap("Logout");
        tap("Ok");
        tap("Login");
        type("vikram.iyer@example.com", "vikram99");
        tap("Login");
        // Switching to a freshly started server makes the earlier login fail; the asserts expect
        // an expired-session message and the login form.
        BackendServer restarted = BackendServer.start(0);
        System.setProperty("server.url", restarted.url());
        try {
            tap("Renew Now");
            tap("My Policies");
            assertTrue(shown.toString().contains("Your session has expired. Please login again."));
            assertTrue(screen(), screen().contains("Email\nPassword\nLogin[loginActive.png]\nForgot Pin ?"));
            type("vikram.iyer@example.com", "vikram99");
            tap("Login");
            // Logging in again against the new server loads the list.
            assertEquals("Senior Citizen Plan YES not_renewed.png\n", rows());
        } finally {
            System.setProperty("server.url", server.url());
            restarted.stop();
        }
    }

    @Test
    public void attachAddsAPolicyAndTheListReloadsWithIt() {
        myPolicies("vikram.iyer@example.com", "vikram99");
        tap("Attach Offline Policy");
        // Empty text raises the inline empty error before any tap.
        type("");
        assertTrue(screen().contains("Policy Number Cannot Be Empty"));
        type("P/1");
        assertTrue(screen().contains("Enter Valid Policy Number"));
        tap("Attach");
        // The date alert comes first, even though the number is also invalid.
        assertEquals("Select Date Of Birth ", dismiss());
        pickDate(1978, 11, 3);
        type("");
        tap("Attach");
        // Once a date is picked, the empty number is the error reported.
        assertEquals("Policy Number Cannot Be Empty", dismiss());
        type(FLOATER);
        tap("Attach");
        // A date one day off from the policy's gets the server's failure.
        assertEquals("Failed:: Please,Try With Valid Values", dismiss());
        pickDate(1978, 11, 2);
        tap("Attach");
        // After the reload the attached policy is listed first.
        assertEquals("Family Floater Plan YES not_renewed.png\nSenior Citizen Plan YES not_renewed.png\n", rows());
        assertTrue(shown.toString().contains("Getting Policies..."));
        assertFalse(current() instanceof com.codename1.t.s);
        tap("Direct Renewal");
        // Back on Direct Renewal, the first tab carries the selected UIID.
        assertEquals("TabButtonSelected1 TabButtonUnselected", tabUiid(0) + " " + tabUiid(1));
    }

    @Test
    public void anAttachedPolicyWithoutAModeIsListedWithTheOthers() {
        // Attaching against a server of its own leaves the shared server's accounts unchanged.
        BackendServer own = BackendServer.start(0);
        System.setProperty("server.url", own.url());
        try {
            myPolicies("vikram.iyer@example.com", "vikram99");
            tap("Attach Offline Policy");
            type("P/211111/01/2026/000105");
            pickDate(1990, 5, 10);
            tap("Attach");
            // This policy has no mode, yet it is listed after the existing one.
            assertEquals("Senior Citizen Plan YES not_renewed.png\nComprehensive Health Plan YES not_renewed.png\n", rows());
        } finally {
            System.setProperty("server.url", server.url());
            own.stop();
        }
    }

    static String tabUiid(int n) {
        // Finds the first component of type as and returns the UIID reached through bU().e(n), or
        // null if there is none.
        for (com.codename1.t.o c : components()) {
            if (c instanceof com.codename1.t.as) {
                return ((com.codename1.t.as) c).bU().e(n).getUIID();
            }
        }
        return null;
    }

    @Test
    public void aRowOpensItsDetailsThenTheRenewalFormForThatPolicyIfItIsDue() {
        myPolicies("asha.rao@example.com", "asha1234");
        // Row 1 is the policy that is not due, so Next raises the alert and stays on its details.
        lists().get(0).pick(1);
        tap("Next");
        assertEquals("This policy is not due for renewal", dismiss());
        assertTrue(screen().contains("Due For Renewal:\nNO\n"));
        myPolicies("asha.rao@example.com", "asha1234");
        lists().get(0).pick(0);
        // The date of birth shows as month, year and day.
        assertTrue(screen(), screen().contains("Policy Details\nPolicy Name :\nComprehensive Health Plan\nDate Of Birth\nMar\n1985\n15\n"
                + "Policy Details\nCreated On:\n16/01/2026\nDue For Renewal:\nYES\nPolicy Type:\nHEALTHIND\nPolicy Id:\n880101\nNext"));
        tap("Next");
        assertTrue(screen(), screen().contains("Policy Details\nAadhaar Number\nxxxx-xxxx-\n4321\nPAN Card\nABCPR1234K\nGSTIN Number\n"
                + "GSTIN Type\nAddress1\n12 Lake View Road\nAddress2\nIndiranagar\nAddress3\nBengaluru\nPin Code\n560038"));
        // Reached from My Policies, the form leaves out the mobile number that direct renewal
        // shows, and fromMyPolicies records this route.
        assertFalse(screen().contains("Mobile Number"));
        assertTrue(AppMain.instance.fromMyPolicies);
        assertEquals("Select|Bengaluru|", items(1));
    }
}
