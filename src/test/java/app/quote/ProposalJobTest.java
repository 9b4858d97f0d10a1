package app.quote;

import static app.quote.AppDriver.*;
import static app.quote.BuyDriver.*;
import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Date;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 3 and 4 of the buy flow: Buy Now (login mode "B" first), the proposal form, the review, the application details. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProposalJobTest {
    /**
     * Birth dates are counted back from today so the age the form sees stays the same on every
     * run; yearsAgo(30) always gives someone who turns 30 today.
     */
    static Date yearsAgo(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        return c.getTime();
    }

    @Test
    public void a_loggedOutBuyerLogsInFirstThenReachesTheApplicationDetails() {
        openProduct(0, 0);
        quote(1, 0);
        // While logged out, Buy Now shows the login panel first, which is recognised by its Forgot
        // Pin link.
        tap("BuyNow");
        assertTrue(screen().contains("Forgot Pin"));
        type("asha.rao@example.com", "asha1234");
        tap("Login");
        // Each group heading carries its position, rendered as "1\nof\n5", so this proposal has
        // five groups.
        assertTrue(screen().contains("Proposer Details\n1\nof\n5"));
        type("Asha Rao", "9876543210", "asha.rao@example.com", "ABCDE1234F");
        pickDate(yearsAgo(30));
        lists().get(0).pick(1);
        tap("Next");
        assertTrue(screen().contains("Address Details\n2\nof\n5"));
        // A pincode entered again: the city list acts on the latest pincode's cities only.
        type("12 Main Road", null, "560038");
        // items joins the entries of a list, each followed by a bar, so one city shows as
        // "Bengaluru|".
        assertEquals("Bengaluru|", items(0));
        // A second pincode fills the state into the fourth field and replaces the city list, so no
        // city from the first pincode remains.
        type(null, null, "600058");
        assertEquals("Tamil Nadu", fields().get(3).r());
        assertEquals("Chennai|Tiruvallur|", items(0));
        // The area list is already filled for the first listed city before any city is picked.
        assertEquals("Ambattur Industrial Estate|", items(1));
        // pick counts from zero into the entries, so pick(1) selects Tiruvallur and refills the
        // areas for that city.
        lists().get(0).pick(1);
        assertEquals("Ayapakkam|", items(1));
        tap("Next");
        lists().get(0).pick(1);
        tap("Next");
        // The third value is the nominee's share; 100 gives one nominee the whole share, so no
        // second nominee group follows.
        type("Ravi Rao", "40", "100");
        tap("Next");
        assertTrue(screen().contains("ProposalDetails\nProposer Details"));
        tap("Address Details");
        assertTrue(screen().contains("Area:\nAyapakkam\nCity:\nTiruvallur\nState:\nTamil Nadu\nPincode:\n600058"));
        tap("Next");
        // Next on the review screen submits the proposal. The (?s) flag lets . cross the newlines,
        // and the ids are matched as PRP or KYC followed by digits.
        String details = screen();
        assertTrue(details, details.matches("(?s).*Application Details.*Policy Id:\nPRP[0-9]+\nKyc Id:\nKYC[0-9]+\n.*"));
        // The totals add up: 8900 + 1602 = 10502, and 1602 is 18% of 8900.
        assertTrue(details, details.contains("Premium Amount:\n8900.00\nService Tax:\n1602.00\nTotal Payment:\n10502.00"));
    }

    @Test
    public void b_eachGroupChecksItsFieldsAsTheCodeDoes() {
        openProduct(0, 0);
        quote(1, 0);
        buyNow();
        // Next on an empty group raises one alert at a time, in the order name, email, then PAN.
        // dismiss closes the alert and returns its text, and most messages keep a leading space.
        tap("Next");
        assertEquals(" Enter Valid Name", dismiss());
        // An email with nothing after the @ passes the name check but fails the email check.
        type("Asha Rao", "9876543210", "asha.rao@", "ABCDE1234F");
        tap("Next");
        assertEquals(" Enter Valid EmailId", dismiss());
        // A seven-character PAN is refused.
        type(null, null, "asha.rao@example.com", "ABCDE12");
        tap("Next");
        assertEquals(" Enter Valid PAN", dismiss());
        type(null, null, null, "ABCDE1234F");
        // A birth date three days ahead is refused as soon as it is picked, with no Next tap, and
        // the form stays on the first group.
        pickDate(new Date(System.currentTimeMillis() + 3 * 86400000L));
        assertEquals("Select Valid Date of Birth", dismiss());
        assertTrue(screen().contains("Proposer Details"));
        lists().get(0).pick(1);
        tap("Next");
        type("12 Main Road", null, "600058");
        tap("Next");
        lists().get(0).pick(1);
        tap("Next");
        type("Ravi Rao", "10", "60");
        // A nominee aged 10 brings up Appointee Name fields on the same group.
        assertTrue(screen().contains("Appointee Name"));
        tap("Next");
        // Under 18, Next is refused until the appointee name is given.
        assertEquals(" Enter Appointee Name", dismiss());
        type(null, null, null, "Suma Rao", "45");
        tap("Next");
        assertTrue(screen().contains("Second Nominee Details"));
        // A first nominee taking 60 leaves 100 - 60 = 40, which is filled into the second
        // nominee's share field.
        assertEquals("40", fields().get(2).r());
        // A second nominee of 18 or more needs no appointee.
        type("Meena Rao", "40");
        tap("Next");
        assertTrue(screen(), screen().contains("ProposalDetails"));
    }

    @Test
    public void c_aProposalTheRateTableLacksIsRefusedByTheServer() {
        openProduct(0, 0);
        quote(1, 0);
        buyNow();
        type("Asha Rao", "9876543210", "asha.rao@example.com", "ABCDE1234F");
        pickDate(yearsAgo(50));
        tap("Next");
        type("12 Main Road", null, "600058");
        tap("Next");
        lists().get(0).pick(1);
        tap("Next");
        type("Ravi Rao", "40", "100");
        // The first Next reaches the review screen and the second submits the proposal.
        tap("Next");
        tap("Next");
        // The server refuses a proposer aged 50 with this cover; the alert carries its reason and
        // the app stays on the review screen.
        assertTrue(dismiss().contains("No premium for this age, Sum Insured and members"));
        assertTrue(screen().contains("ProposalDetails"));
    }

    @Test
    public void d_aCoverWithOneGroupBeforeItsMembersAsksEachMemberInTurn() {
        openProduct(1, 0);
        quote(0, 0);
        buyNow();
        // This product starts with a cover group, and the count shown is 2 before the members are
        // known.
        assertTrue(screen().contains("Cover Details\n1\nof\n2"));
        type("Asha Rao");
        lists().get(2).pick(1);
        tap("Next");
        // After the cover group the total becomes 3: one cover group plus two member groups, each
        // member entered in turn.
        assertTrue(screen().contains("Member Details\n2\nof\n3"));
        type("Ravi Rao", "40");
        tap("Next");
        type("Suma Rao", "12");
        tap("Next");
        // On the review screen, repeated groups are listed with their number, so Member Details 2
        // holds the second member.
        tap("Member Details 2");
        assertTrue(screen(), screen().contains("Member Name:\nSuma Rao"));
        tap("Next");
        // Submitting this cover gives a premium of 1800.00.
        assertTrue(screen(), screen().contains("Premium Amount:\n1800.00"));
    }
}
