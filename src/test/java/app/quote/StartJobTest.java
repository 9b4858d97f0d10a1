/*
 * Checks what a start leaves behind: the home form, the catalogue and download time in storage,
 * the stored app version, no update on offer, and the queue of unsent payment updates under
 * PAYMENT_REQUEST_CUST. The class puts one update in that queue and sets version 2.0 before its
 * only AppDriver.start, so the first test sees the state after sync. The second test restarts the
 * app through AppStateController, first against a URL where nothing listens and then against the
 * shared server.
 */
package app.quote;

import static org.junit.Assert.*;

import backend.BackendServer;
import com.codename1.i.v;
import com.renvovia.StarHealth.AppStateController;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import org.junit.BeforeClass;
import org.junit.Test;

/** The start: catalogue sync, version check, home form, stored payment updates resent. */
public class StartJobTest {
    /**
     * The test only checks that this queued request is kept or removed, not what its fields hold.
     */
    static final String UPDATE = "<Request><ActionType>72</ActionType><PolicyNumber>P/1</PolicyNumber><PolicyId>1</PolicyId>"
            + "<DsTrackId>D1</DsTrackId><GwTrackId>G1</GwTrackId><DOB>x</DOB><Indicator>R</Indicator><TxnAmount>1</TxnAmount></Request>";

    @BeforeClass
    public static void startWithAStoredPaymentUpdate() {
        // A payment update PaymentStatusChecker could not send is waiting from the last run.
        v.a().a("PAYMENT_REQUEST_CUST", new Vector<>(List.of(UPDATE)));
        // Setting the version to the one on offer means no update dialog stands in front of the
        // home form.
        System.setProperty("cn1.AppVersion", "2.0");
        AppDriver.start();
    }

    @Test
    public void homeFormAfterSyncAndVersionCheck() {
        String home = AppDriver.screen();
        for (String words : new String[] { "Login", "Register", "Renew Now", "Buy Now", "Claims", "Locators", "Call back", "Customer Care" }) {
            assertTrue(words + " on\n" + home, home.contains(words));
        }
        assertSame(AppMain.mainForm, AppDriver.current());
        assertEquals("Health Insurance", ((Hashtable) ((Hashtable) v.a().f("insurancetypesresp1")).get("category1")).get("categoryname"));
        assertEquals("6709", ((Hashtable) ((Hashtable) v.a().f("productdetails1")).get("product1")).get("productid"));
        assertEquals("2026-12-01 09:00:00", v.a().f("DownloadedTime"));
        assertTrue(AppMain.instance.startupSyncDone);
        assertEquals("2.0", v.a().f("APP_VERSION_STORAGE"));
        assertFalse(UpdateChecker.getInstance().updateAvailable);
    }

    @Test
    public void storedPaymentUpdatesAreResentAndKeptWhileNoServerAnswers() {
        // Start sent the queued update, which left the queue empty.
        assertEquals(new Vector<>(), v.a().f("PAYMENT_REQUEST_CUST"));
        // Starting and then stopping a backend gives a URL where nothing answers.
        BackendServer gone = BackendServer.start(0);
        gone.stop();
        v.a().a("PAYMENT_REQUEST_CUST", new Vector<>(List.of(UPDATE)));
        System.setProperty("server.url", gone.url());
        try {
            restart();
            // With no server answering, the update stays queued unchanged.
            assertEquals(List.of(UPDATE), v.a().f("PAYMENT_REQUEST_CUST"));
        } finally {
            System.setProperty("server.url", AppDriver.server.url());
        }
        // Back on the shared server, a restart sends the update and empties the queue.
        restart();
        assertEquals(new Vector<>(), v.a().f("PAYMENT_REQUEST_CUST"));
    }

    private static void restart() {
        AppStateController main = new AppStateController();
        main.init(null);
        main.start();
    }
}
