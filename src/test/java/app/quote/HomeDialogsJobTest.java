/*
 * Taps the home screen's Customer Care and Call back dialogs and its banner, then checks the text
 * left in t.lastDeviceRequest and which screen follows. Tests that change synced company or
 * insurance-type data first keep the earlier value, then restore it in a finally block, so a
 * failed assert cannot leak the change into later tests. tapBanner finds the banner by its
 * timeline UIID and sets its time before tapping, because the product opened depends on that time.
 */
package app.quote;

import static org.junit.Assert.*;

import com.codename1.i.v;
import com.codename1.t.t;
import org.junit.Before;
import org.junit.Test;

/** Customer Care and Call back dialogs, and the banner's tap to a product's details. */
public class HomeDialogsJobTest {

    @Before
    public void home() {
        AppDriver.start();
    }

    @Test
    public void customerCareDialsAndMails() {
        AppDriver.tap("Customer Care");
        assertTrue(AppDriver.current() instanceof com.codename1.t.s);
        assertTrue(AppDriver.screen().contains("Customer Care"));
        AppDriver.tap("Call : 1800 555 0100");
        assertEquals("dial 1800 555 0100", t.lastDeviceRequest);
        AppDriver.tap("Email : support@insurer.example");
        // The mail request ends with the word subject followed by an empty subject.
        assertEquals("message to support@insurer.example subject ", t.lastDeviceRequest);
    }

    @Test
    public void callBackDialsEitherSyncedNumber() {
        AppDriver.tap("Call back");
        // Both numbers come from the synced company data, the toll-free one first.
        assertTrue(AppDriver.screen().contains("Call : 1800-425-0001\nNon Toll Free : 044-40001234\nNeed help in buying a plan?"));
        AppDriver.tap("Call : 1800-425-0001");
        assertEquals("dial 1800-425-0001", t.lastDeviceRequest);
        AppDriver.tap("Non Toll Free : 044-40001234");
        assertEquals("dial 044-40001234", t.lastDeviceRequest);
    }

    @Test
    public void callBackWithASingleCompanyNumberListsIt() {
        java.util.Hashtable company = (java.util.Hashtable) ((java.util.Hashtable) v.a().f("compdtlsresp1")).get("company1");
        // Hashtable.put returns the earlier value, which finally writes back.
        Object both = company.put("custservicecontact", "1800-425-0001");
        try {
            AppDriver.tap("Call back");
            // With a single number the Non Toll Free line still shows, but empty.
            assertTrue(AppDriver.screen(), AppDriver.screen().contains("Call : 1800-425-0001\nNon Toll Free : \nNeed help in buying a plan?"));
            AppDriver.tap("Call : 1800-425-0001");
            assertEquals("dial 1800-425-0001", t.lastDeviceRequest);
        } finally {
            company.put("custservicecontact", both);
        }
    }

    @Test
    public void callBackBeforeTheSyncSaysLoading() {
        // The stored value is kept in types first, so finally can hand it back.
        Object types = v.a().f("insurancetypesresp1");
        v.a().a("insurancetypesresp1");
        try {
            AppDriver.tap("Call back");
            // Call back then shows the loading message instead of the numbers.
            assertTrue(AppDriver.screen().contains("Loading.. please try after some time"));
        } finally {
            v.a().a("insurancetypesresp1", types);
        }
    }

    /** Taps the banner while the picture of the given time shows. */
    static void tapBanner(int time) {
        // Scans the components AppDriver lists and taps the first with the timeline UIID; fails if
        // none has it.
        for (com.codename1.t.o c : AppDriver.components()) {
            if ("timeline".equals(c.getUIID())) {
                com.codename1.t.d_2 banner = (com.codename1.t.d_2) c;
                ((com.codename1.t.a.g) banner.bP()).setTime(time);
                // The time is set just before the tap, because it decides which product the tap
                // opens.
                banner.tap();
                return;
            }
        }
        fail("no banner");
    }

    @Test
    public void bannerOpensTheProductOfItsPicture() {
        // Times 3000, 6000 and 9000 open three different products, while 1000 leaves the main form
        // showing.
        tapBanner(3000);
        assertTrue(AppDriver.screen().contains("Senior Citizen Plan"));
        // Restarting makes each banner tap begin from the home screen.
        AppDriver.start();
        tapBanner(6000);
        assertTrue(AppDriver.screen().contains("Family Floater Plan"));
        AppDriver.start();
        tapBanner(9000);
        assertTrue(AppDriver.screen().contains("Comprehensive Health Plan"));
        AppDriver.start();
        tapBanner(1000);
        assertSame(AppMain.mainForm, AppDriver.current());
    }

    @Test
    public void bannerSyncsFirstWhenNothingIsStored() {
        v.a().a("productdetails1");
        tapBanner(6000);
        assertTrue(AppDriver.screen().contains("Family Floater Plan"));
        // After the tap the product details are stored again, so the tap fetched them before
        // opening the product.
        assertNotNull(v.a().f("productdetails1"));
    }
}
