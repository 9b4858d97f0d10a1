/*
 * Exercises direct renewal, where a policy number plus a date of birth opens a prefilled renewal
 * form. The tests then walk the form's checks, the pincode-driven city and area lists, and the
 * nominee screens. Helpers imported statically from AppDriver and RenewalDriver carry the flow.
 * The policy constants HEALTH, ACCIDENT and FLOATER pick fixtures with different outcomes: due,
 * not due, and due with nominees. The shared server records each exchange, and sent counts those
 * records to prove a request went out.
 */
package app.quote;

import static app.quote.AppDriver.*;
import static app.quote.RenewalDriver.*;
import static org.junit.Assert.*;

import com.app.model.PolicyAmountData;
import org.junit.Before;
import org.junit.Test;

/** Jobs 1 and 5 of the renewals: direct renewal (ActionTypes 69, 70, 59) and the renewal form (54, 55, checks, nominees). */
public class DirectRenewalJobTest {

    @Before
    public void home() {
        start();
        shown.clear();
    }

    @Test
    public void policyNumberAndDateOfBirthOpenTheRenewalFormPrefilled() {
        directRenewal(HEALTH, 1985, 3, 15);
        assertTrue(screen(), screen().contains("Policy Details\nName\nAsha Rao\nEmail\nasha.rao@example.com\nMobile Number\n9876543210\n"
                + "Aadhaar Number\nxxxx-xxxx-\n4321\nPAN Card\nABCPR1234K\nGSTIN Number\nGSTIN Type\nAddress1\n12 Lake View Road\n"
                + "Address2\nIndiranagar\nAddress3\nBengaluru\nPin Code\n560038\nCity\nArea\nNext"));
        // The list at index 1 is the city list: a Select placeholder and then the city for the
        // stored pin code, each followed by a bar.
        assertEquals("Select|Bengaluru|", items(1));
        // Opening the form also sets the policy id and product code in the PolicyAmountData
        // singleton, so that state outlives the test.
        assertEquals("880101", PolicyAmountData.getInstance().getPolicyId());
        assertEquals("MED-PRD-040", PolicyAmountData.getInstance().getProductCode());
    }

    /**
     * Counts the recorded exchanges whose first element, the request text, contains the fragment,
     * such as an ActionType tag, so a test can compare counts before and after an action.
     */
    static int sent(String text) {
        return (int) server.exchanges().stream().filter(e -> e[0].contains(text)).count();
    }

    @Test
    public void anAddressWithoutAThirdLineOpensTheRenewalForm() {
        // This fixture has no third address line, so the form must still open, with Address2
        // followed directly by Pin Code.
        directRenewal("P/211111/01/2026/000105", 1990, 5, 10);
        assertTrue(screen(), screen().contains("Name\nKiran Das\n") && screen().contains("Address1\n5 Temple Road\nAddress2\nIndiranagar\nPin Code\n560038\n"));
    }

    @Test
    public void unknownPolicyGetsTheServersErrorShortOrMissingAreStoppedFirst() {
        // The number is too short, so it is rejected locally before any request.
        directRenewal("P/211111/01/2026/0001", 1985, 3, 15);
        assertEquals("Enter Valid Policy Number", dismiss());
        // With zeros for the date parts, the date-of-birth alert is expected first.
        directRenewal(HEALTH, 0, 0, 0);
        assertEquals("Select Date Of Birth ", dismiss());
        renewNow();
        pickDate(2100, 1, 1);
        assertEquals("DOB  must be less than or equal to Current date", dismiss());
        // None of the three local rejections above showed the processing message, so none of them
        // sent a request.
        assertFalse(shown.toString().contains("processing.."));
        // A well-formed but unknown number does reach the server, and its error leaves the user on
        // the Direct Renewal screen.
        directRenewal("P/211111/01/2026/999999", 1985, 3, 15);
        assertEquals("Policy not found. Please check the Policy Number", dismiss());
        assertTrue(screen().contains("Direct Renewal"));
        directRenewal(ACCIDENT, 1985, 3, 15);
        assertEquals("This policy is not due for renewal", dismiss());
        assertTrue(screen().contains("Direct Renewal"));
    }

    @Test
    public void pincodeFetchesCitiesThenAreas() {
        directRenewal(FLOATER, 1978, 11, 2);
        assertEquals("Select|Chennai|", items(1));
        // Null leaves a field as it is; the tenth value goes into the pin code field.
        type(null, null, null, null, null, null, null, null, null, "600058");
        assertEquals("Select|Chennai|Tiruvallur|", items(1));
        assertEquals("Select|", items(2));
        // Counted before the city pick, so the next check proves that one pick sends exactly one
        // area request.
        int areaRequests = sent("<ActionType>55</ActionType>");
        lists().get(1).pick(2);
        assertEquals("Select|Ayapakkam|", items(2));
        assertEquals(areaRequests + 1, sent("<ActionType>55</ActionType>"));
        // A choice in the first list plus a city, but no area, makes Next stop at the area check.
        lists().get(0).pick(1);
        tap("Next");
        assertEquals("Please Select Area", dismiss());
        // An unknown pin code raises its alert without Next being tapped.
        type(null, null, null, null, null, null, null, null, null, "999999");
        assertEquals("Invalid Pincode", dismiss());
    }

    @Test
    public void theFormsChecksStopNextInTheCodesOrder() {
        directRenewal(FLOATER, 1978, 11, 2);
        // Each step types only the fields it names, and null keeps the earlier values. The steps
        // therefore clear the checks one at a time, each expecting the next failure in the form's
        // order.
        String[][] steps = { { "", null, null, null, null, "Name Cannot Be Empty" }, { "Vi", null, null, null, null, "Name Cannot Be Less Than 3 Digits" },
                { "Vikram Iyer", "vikram", null, null, null, "Email Valid Email" }, { null, "vikram@example.com", "91234", null, null, "Enter Valid Mobile Number" },
                { null, null, "9123456780", null, "AAVPI5678", "Enter Valid Pan Card Number" }, { null, null, null, null, "AAVPI5678L", "Select GST Type." } };
        for (String[] s : steps) {
            type(s[0], s[1], s[2], s[3], s[4]);
            tap("Next");
            // The assert message uses the step's name and PAN values, so a failure shows which
            // step broke.
            assertEquals(s[0] + s[4], s[5], dismiss());
        }
        lists().get(0).pick(1);
        tap("Next");
        assertEquals("Please Select City", dismiss());
        // The sixth value is the GSTIN; this one differs from the value accepted below only in its
        // fourteenth character.
        type(null, null, null, null, null, "33AAVPI5678L1Y5");
        tap("Next");
        assertEquals("Invalid GSTIN number.", dismiss());
        type(null, null, null, null, null, "33AAVPI5678L1Z5", null, null, null, "6000");
        tap("Next");
        assertEquals("Enter Valid Pin Code", dismiss());
        // A four-digit pin also leaves the inline field error on screen next to the alert.
        assertTrue(screen().contains("Please Enter Valid Pin Code"));
    }

    @Test
    public void specialProductsGoThroughTheNomineeScreens() {
        directRenewal(FLOATER, 1978, 11, 2);
        lists().get(0).pick(1);
        cityAndArea();
        tap("Next");
        assertTrue(screen(), screen().contains("Nominee Details 1"));
        // An age of 12 for the first nominee, with 60 as the claim share, leads Next to ask for an
        // appointee.
        type("Ravi Iyer", "12", "60");
        lists().get(0).pick(4);
        tap("Next");
        assertEquals("Enter Appointee Name", dismiss());
        // The fifth field is the appointee's age; 40 passes.
        type(null, null, null, "Meena Iyer", "40");
        tap("Next");
        // The second nominee's claim percentage is prefilled with the remaining 40, that is 100
        // minus the 60 given to the first.
        assertTrue(screen(), screen().contains("Nominee Details 2\nNominee Name\nNominee Age\nNominee RelationShip\nClaim Percentage\n40\n"));
        type("Kiran", "10");
        tap("Next");
        assertEquals("Enter Appointee Name", dismiss());
        // An appointee aged 17 fails the minimum of 18; 30 then passes.
        type(null, null, null, "Meena Iyer", "17");
        tap("Next");
        assertEquals("Appointee Age should be not be less than 18.", dismiss());
        type(null, "30");
        tap("Next");
        // With both nominees valid, the flow reaches payment for the floater plan.
        assertTrue(screen(), screen().contains("Payment\nPAY :\n18408.00\nINR\nRenewal of Family Floater Plan"));
    }
}
