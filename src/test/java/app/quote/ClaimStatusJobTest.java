/*
 * Drives the claim status lookup through AppDriver and checks the screens it produces for known
 * claims, an unknown claim, and input that fails the field checks. Before each test the app is
 * restarted, the shown log is emptied and the Claims screen is opened. submit fills the first
 * field with the intimation number and the second with the ID card number, so every test relies on
 * that field order.
 */
package app.quote;

import static org.junit.Assert.*;

import com.codename1.t.y;
import org.junit.Before;
import org.junit.Test;

/** Home Claims: the claim status lookup (ActionType 26) and its input checks. */
public class ClaimStatusJobTest {
    @Before
    public void claims() {
        AppDriver.start();
        // Emptying the log here means later checks on shown see only the messages raised by this
        // test.
        AppDriver.shown.clear();
        AppDriver.tap("Claims");
    }

    private void submit(String intimationNo, String idCardNo) {
        AppDriver.fields().get(0).type(intimationNo);
        AppDriver.fields().get(1).type(idCardNo);
        AppDriver.tap("Submit");
    }

    @Test
    public void eachKnownClaimShowsItsOwnSixSections() {
        // Kept so that, after Back, the test can prove the same lookup screen object comes back
        // rather than a new one.
        y lookup = AppDriver.current();
        submit("CLI/2026/000451", "NWM-ID-100234");
        String s = AppDriver.screen();
        for (String section : new String[] { "Intimation", "Registration", "CashLess Details", "ROD Details", "Billing List", "Financial Approval List" }) {
            // Wrapping the name in newlines makes it match a whole label line, not part of a
            // longer label.
            assertTrue(section + " in\n" + s, s.contains("\n" + section + "\n"));
        }
        assertTrue(s.contains("Policy No:\nP/211111/01/2026/000101\n"));
        assertTrue(s.contains("Claim No:\nCLM/2026/009981\n"));
        // the cash-less estimate shows, the status once
        assertTrue(s.contains("Cashless Status:\nApproved\nTotal Authorised Amount:\n52000\nRoom Rent:\n12000\nSurgery:\n40000\n"));
        // The first and last positions are equal only when the label appears exactly once.
        assertEquals(s.indexOf("Cashless Status:"), s.lastIndexOf("Cashless Status:"));
        AppDriver.tap("backActive");
        assertSame(lookup, AppDriver.current());
        submit("CLI/2026/000872", "NWM-ID-300517");
        s = AppDriver.screen();
        assertTrue(s, s.contains("Policy No:\nP/211111/01/2026/000104\n") && s.contains("Claim No:\nCLM/2026/010214\n"));
        // The second claim's cashless status is Not Applied, so the checks turn to its Lens amount
        // and its Pending status.
        assertTrue(s.contains("Cashless Status:\nNot Applied\n") && s.contains("Lens:\n5000\n") && s.contains("Status:\nPending\n"));
    }

    @Test
    public void unknownClaimGetsTheServersError() {
        // 10 and 8 characters are enough to ask the server
        submit("CLI/2026/0", "NWM-ID-1");
        assertTrue(AppDriver.shown.toString().contains("Getting Claim Status Details..."));
        // The screen's type is checked first, then that it carries the server's own message text.
        assertTrue(AppDriver.current() instanceof com.codename1.t.s);
        assertTrue(AppDriver.screen().contains("No claim found for this Intimation No and ID Card No"));
    }

    @Test
    public void shortOrEmptyNumbersAreStoppedBeforeAnyRequest() {
        // Each row holds an intimation number, an ID card number and the expected alert text, with
        // exactly one field wrong per row.
        String[][] cases = { { "", "NWM-ID-100234", "Intimation Number Field Cannot Be Empty" },
                { "CLI/2026/", "NWM-ID-100234", "Enter Valid Intimation Number" },
                { "CLI/2026/000451", "", "Id Card Number Field Cannot Be Empty" },
                { "CLI/2026/000451", "NWM-ID-", "Enter Valid Id Card Number" } };
        for (String[] c : cases) {
            submit(c[0], c[1]);
            assertTrue(AppDriver.screen(), AppDriver.screen().contains(c[2]) && AppDriver.screen().contains("Alert"));
            // Dismissing each alert returns to the form, so the next case submits on the same
            // screen.
            AppDriver.tap("cancelInActive");
        }
        // The progress message is missing from the log, so none of the four bad inputs sent a
        // request.
        assertFalse(AppDriver.shown.toString().contains("Getting Claim Status Details..."));
    }

    @Test
    public void clearEmptiesBothFieldsAndErrors() {
        AppDriver.fields().get(0).type("CLI/20");
        AppDriver.fields().get(1).type("NWM");
        // The error shows while typing, before any Submit, so the fields are checked as their text
        // changes.
        assertTrue(AppDriver.screen().contains("Enter Valid Inimation Number"));
        AppDriver.tap("Clear");
        assertEquals("", AppDriver.fields().get(0).r());
        assertEquals("", AppDriver.fields().get(1).r());
        // Matching the shared "Enter Valid" prefix covers the error text of either field.
        assertFalse(AppDriver.screen().contains("Enter Valid"));
    }
}
