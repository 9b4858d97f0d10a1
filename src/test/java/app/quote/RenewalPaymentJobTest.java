/*
 * Walks the renewal payment step from Direct Renewal or My Policies to the payment page. It pays
 * and fails at the gateway, taps Try Again, pays successfully to reach the success page, and
 * checks the stored policy that results. Before each test the app returns home and the list of
 * shown forms is emptied, so every test starts from the same place. payUnpaidThenTryAgain is
 * shared by all four tests, and gatewayRequest reads what the gateway was sent from a
 * BackendServer's recorded exchanges.
 */
package app.quote;

import static app.quote.AppDriver.*;
import static app.quote.RenewalDriver.*;
import static org.junit.Assert.*;

import backend.BackendServer;
import java.util.Hashtable;
import org.junit.Before;
import org.junit.Test;

/** Job 6 of the renewals: premium (ActionType 34 or 4), RequestType 64, the gateway, status, Try Again, ActionType 72, receipt. */
public class RenewalPaymentJobTest {

    @Before
    public void home() {
        start();
        shown.clear();
    }

    static void payUnpaidThenTryAgain(String amount) throws InterruptedException {
        // The payment form is kept so the test can check that Try Again opens a different form
        // instead of reusing this one.
        com.codename1.t.y payment = current();
        tap("Visa");
        // The result page comes after the gateway round trip, so the test waits for its title
        // before asserting.
        waitFor("Failure Page");
        assertTrue(screen(), screen().contains("Failure Page\nPAY :\n" + amount + "\nINR\nTrasaction Result :\nFailure\n"));
        assertTrue(screen(), screen().contains("Message : Sorry,the payment authorization was not successful\nPayment not received\nTry Again"));
        tap("Try Again");
        assertNotSame(payment, current());
        // The new payment form asks for the same amount as the one that failed.
        assertTrue(screen(), screen().contains("Payment\n") && screen().contains("PAY :\n" + amount + "\nINR\n"));
    }

    @Test
    public void directRenewalPremiumPaymentUnpaidTryAgainThenPaidAndTheReceipt() throws InterruptedException {
        directRenewal(HEALTH, 1985, 3, 15);
        cityAndArea();
        tap("Next");
        // 13216.00 = premium 11200 + tax 2016, as the renewal line below states.
        assertTrue(screen(), screen().contains("Payment\nPAY :\n13216.00\nINR\n"
                + "Renewal of Comprehensive Health Plan from 16/01/2027 to 15/01/2028: premium 11200 + tax 2016\n"));
        assertTrue(screen().contains("Payment Options\nVisa[visa.png]\nMaster Card[master_card.png]\nMaestro[maestro.png]\nNet Banking[net_banking.png]"));
        tap("Renewal Notice");
        // Renewal Notice asks the device to open a document link with the renewal notice id in its
        // query.
        assertTrue(com.codename1.t.t.lastDeviceRequest, com.codename1.t.t.lastDeviceRequest.matches("open http://.*/docs/renewal-notice\\?id=RN880101.*"));
        payUnpaidThenTryAgain("13216.00");
        // Once the last payment is marked paid, the next attempt through Net Banking reaches the
        // success page.
        markLastPaymentPaid();
        tap("Net Banking");
        waitFor("Success Page");
        assertTrue(screen(), screen().contains("Success Page\nPAY :\n13216.00\nINR\nTransaction Result :\nSuccess\n[renewal-success.png]\n"
                + "Net Banking[net_banking.png]\nPolicy Id :\n" + HEALTH + "\nTransaction Id :\nTXN"));
        assertTrue(screen().contains("receipt for the same on \nasha.rao@example.com\nDone\nShare"));
        tap("Done");
        // Done returns to the main form.
        assertSame(AppMain.mainForm, current());
        tap("Login");
        type("asha.rao@example.com", "asha1234");
        tap("Login");
        Hashtable policy = null;
        // The renewed term reaches the stored policies some time after login, so the loop re-reads
        // policy1 up to 50 times, 100 ms apart, about 5 seconds. If the term never arrives, the
        // assertions below fail on the last value read.
        for (int i = 0; i < 50 && !"15/01/2028".equals((policy = (Hashtable) policies().get("policy1")).get("enddate")); i++) {
            Thread.sleep(100);
        }
        assertEquals("16/01/2027", policy.get("startdate"));
        assertEquals("false", policy.get("dueforrenewal"));
    }

    /** The payment page the app's browser asked the gateway for last, with its data. */
    static String gatewayRequest(BackendServer backend) {
        // The loop keeps the last exchange whose path starts with /gateway/pay?; if there is none,
        // it returns the starting value and the contains checks fail.
        String last = "";
        for (String[] exchange : backend.exchanges()) {
            last = exchange[0].startsWith("/gateway/pay?") ? exchange[0] : last;
        }
        return last;
    }

    @Test
    public void myPoliciesRenewalGivesTheGatewayTheCustomersEmailAndMobile() throws InterruptedException {
        // A private backend on a free port lets this test read only its own exchanges. The finally
        // block points server.url back at the shared server and stops this backend, even if an
        // assertion fails.
        BackendServer own = BackendServer.start(0);
        System.setProperty("server.url", own.url());
        try {
            myPolicies("asha.rao@example.com", "asha1234");
            lists().get(0).pick(0);
            tap("Next");
            cityAndArea();
            tap("Next");
            payUnpaidThenTryAgain("13216.00");
            // Bar-separated gateway data carries the customer's email, mobile and policy id; it is
            // checked after Try Again and again after another attempt, so the retry keeps them.
            assertTrue(gatewayRequest(own), gatewayRequest(own).contains("|asha.rao@example.com|9876543210|880101|"));
            tap("Visa");
            waitFor("Failure Page");
            assertTrue(gatewayRequest(own), gatewayRequest(own).contains("|asha.rao@example.com|9876543210|880101|"));
        } finally {
            System.setProperty("server.url", server.url());
            own.stop();
        }
    }

    @Test
    public void myPoliciesTwoNomineesThenTheGatewayGetsTheCustomersMobile() throws InterruptedException {
        myPolicies("vikram.iyer@example.com", "vikram99");
        lists().get(0).pick(0);
        tap("Next");
        cityAndArea();
        tap("Next");
        // A first nominee taking 60 leaves a share for a second nominee group, which follows
        // before payment.
        type("Lakshmi Iyer", "58", "60");
        lists().get(0).pick(1);
        tap("Next");
        type("Ravi Joshi", "30");
        lists().get(0).pick(3);
        tap("Next");
        // 28910.00 = premium 24500 + tax 4410.
        assertTrue(screen(), screen().contains("PAY :\n28910.00\nINR\n"));
        payUnpaidThenTryAgain("28910.00");
        assertTrue(gatewayRequest(server), gatewayRequest(server).contains("|vikram.iyer@example.com|9988776655|880104|"));
    }

    @Test
    public void myPoliciesNomineeProductPassesTheNomineeScreenToActionType4() throws InterruptedException {
        myPolicies("vikram.iyer@example.com", "vikram99");
        lists().get(0).pick(0);
        tap("Next");
        cityAndArea();
        tap("Next");
        assertTrue(screen(), screen().contains("Nominee Details 1"));
        type("Lakshmi Iyer", "58", "100");
        lists().get(0).pick(1);
        tap("Next");
        // The request sent with ActionType 4 must carry the policy id and the nominee typed on the
        // nominee screen.
        String request = last(0, "<ActionType>4</ActionType>");
        assertTrue(request, request.contains("<Id><![CDATA[880104]]></Id>") && request.contains("<NomineeName><![CDATA[Lakshmi Iyer]]>"));
        assertTrue(screen(), screen().contains("Payment\n Senior Citizen Plan \nRenewal Notice\nPAY :\n28910.00\nINR\n"
                + "Renewal of Senior Citizen Plan from 20/01/2027 to 19/01/2028: premium 24500 + tax 4410\n"));
        payUnpaidThenTryAgain("28910.00");
        // After Try Again, the payment page still shows the product name and the Renewal Notice
        // link.
        assertTrue(screen().contains(" Senior Citizen Plan \nRenewal Notice\n"));
    }
}
