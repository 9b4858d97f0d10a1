/*
 * Runs the end of the buy flow on one shared app: the OTP checks, the gateway's unpaid answer and
 * retry, then a paid payment reaching the receipt and the account's list. Method names fix the run
 * order a, b, c, because each test starts where the previous one left the app. policyId is read
 * once from the Application Details screen that the class setup reaches.
 */
package app.quote;

import static app.quote.AppDriver.*;
import static app.quote.BuyDriver.*;
import static org.junit.Assert.*;

import java.util.Hashtable;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 5 and 6 of the buy flow: the OTP (ActionTypes 66, 67), payment (RequestType 64, the gateway, ActionType 71), receipt. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PaymentJobTest {
    static String policyId;

    @BeforeClass
    public static void toApplicationDetails() {
        BuyDriver.toApplicationDetails();
        // Takes the line that follows the Policy Id label.
        policyId = screen().split("Policy Id:\n")[1].split("\n")[0];
    }

    @Test
    public void a_theOtpIsCheckedAndCanBeResent() {
        tap("Send OTP");
        String otp = server.sentOtp(policyId);
        // The server's OTP has six digits, so 123 fails the local check before any request.
        assertTrue(otp.matches("[0-9]{6}"));
        type("123");
        tap("Proceed to Pay");
        assertEquals("Enter Valid OTP", dismiss());
        // Picks a six-digit value that cannot equal the real OTP.
        type(otp.equals("000000") ? "111111" : "000000");
        tap("Proceed to Pay");
        assertEquals("Invalid OTP. Please enter the OTP sent to your mobile", dismiss());
        assertTrue(screen().contains("Enter OTP"));
        tap("Resend OTP");
        assertEquals("OTP Resent Successfully.", dismiss());
        // The resent OTP is read from the server again.
        type(server.sentOtp(policyId));
        tap("Proceed to Pay");
        String payment = screen();
        assertTrue(payment, payment.contains("Payment\nPAY :\n10502.00\nINR\nPayment Options"));
        assertTrue(payment, payment.contains("Visa[visa.png]\nMaster Card[master_card.png]\nMaestro[maestro.png]\nNet Banking[net_banking.png]"));
    }

    @Test
    public void b_theGatewayAnswersUnpaidThenTryAgain() throws InterruptedException {
        tap("Visa");
        // The gateway answers asynchronously, so the test waits for the page title before reading
        // the screen.
        waitFor("Failure Page");
        String failure = screen();
        assertTrue(failure, failure.contains("Failure Page"));
        assertTrue(failure, failure.contains("Policy Id :\n" + policyId + "\nTranscation Id :\nTXN"));
        assertTrue(failure, failure.contains("Payment not received"));
        tap("Try Again");
        // Try Again returns to Application Details for the same policy.
        assertTrue(screen().contains("Application Details\nPolicy Details\nPolicy Id:\n" + policyId));
    }

    @Test
    public void c_aPaymentTheTestMarksPaidReachesTheServerAndTheReceipt() throws InterruptedException {
        // Counted before paying, so the new policy can be found under the key policy(before + 1).
        int before = Integer.parseInt((String) policies().get("policiescount"));
        tap("Send OTP");
        type(server.sentOtp(policyId));
        tap("Proceed to Pay");
        // Marked paid before the option is tapped, so the gateway reports success.
        markLastPaymentPaid();
        tap("Net Banking");
        waitFor("Success Page");
        String receipt = screen();
        assertTrue(receipt, receipt.contains("Success Page\nPAY :\n10502\nINR"));
        assertTrue(receipt, receipt.matches("(?s).*Policy Id :\n" + policyId + "\nTransacation Id :\nTXN[0-9]+\n.*asha.rao@example.com.*"));
        Hashtable after = policies();
        // The new policy may arrive after the receipt, so the count is polled up to 50 times, 100
        // ms apart, about five seconds.
        for (int i = 0; i < 50 && Integer.parseInt((String) after.get("policiescount")) == before; i++) {
            Thread.sleep(100);
            after = policies();
        }
        assertEquals(before + 1, Integer.parseInt((String) after.get("policiescount")));
        // Policies are keyed policy1, policy2 and so on, so with two before, the new one is
        // policy3.
        assertEquals("Comprehensive Health Plan", ((Hashtable) after.get("policy" + (before + 1))).get("policyname"));
        tap("Done");
        // Done returns to the main form.
        assertSame(AppMain.mainForm, current());
    }
}
