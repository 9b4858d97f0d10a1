/*
 * Walks the buy catalogue as a user would. Picture tiles carry no text, so they are counted by
 * UIID, and the test checks the device requests that the Brochure and Send buttons leave.
 */
package app.quote;

import static app.quote.AppDriver.*;
import static app.quote.BuyDriver.*;
import static org.junit.Assert.*;

import com.codename1.i.v;
import org.junit.Test;

/** Job 1 of the buy flow: categories, products, the category picker, product details. */
public class CatalogueJobTest {
    /**
     * Counts every component on the current form whose UIID equals the given one exactly.
     */
    static int tiles(String uiid) {
        int n = 0;
        for (com.codename1.t.o c : components()) {
            n += uiid.equals(c.getUIID()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void categoriesProductsPickerAndDetails() {
        start();
        tap("Buy Now");
        assertTrue(screen().contains("Categories"));
        assertEquals(2, tiles("ProductImage"));
        tapUiid("ProductImage", 0);
        assertTrue(screen().contains("Health Insurance"));
        assertEquals(3, tiles("ProductImage"));
        tap("Health Insurance");
        // The picker tiles use their own UIID; index 1 takes the second category.
        tapUiid("ProductImagesss", 1);
        assertTrue(screen().contains("Accident Insurance"));
        assertEquals(1, tiles("ProductImage"));
        tapUiid("ProductImage", 0);
        assertTrue(screen().contains("Personal Accident Cover"));
        tap("Key Benefits");
        assertTrue(screen().contains("Permanent total disability: 125% of sum insured"));
        dismiss();
        tap("read more");
        assertTrue(screen().contains("Worldwide cover, round the clock."));
        dismiss();
        tap("Brochure");
        // The last device request is also the failure message, so a mismatch shows what was asked.
        assertTrue(com.codename1.t.t.lastDeviceRequest, com.codename1.t.t.lastDeviceRequest.endsWith("/docs/brochure?id=5120"));
        tap("Send");
        assertTrue(com.codename1.t.t.lastDeviceRequest, com.codename1.t.t.lastDeviceRequest.matches(
                "share Have a look at Personal Accident Cover details at .*/docs/product\\?id=5120 . Thank you."));
    }

    @Test
    public void aBulletWithoutBarsShowsNoBreakTags() {
        openProduct(0, 2);
        tap("Waiting Period");
        String popup = screen();
        // The alert is closed before the checks, so a failure does not leave it over the next
        // test.
        dismiss();
        assertTrue(popup, popup.contains("New illnesses are covered 30 days after the policy starts"));
        assertFalse(popup, popup.contains("<br/>"));
    }

    @Test
    public void buyNowSyncsFirstWhenNoCatalogueIsStored() {
        start();
        // After this call, Buy Now must show the loading text and leave a value stored under the
        // same key again.
        v.a().a("insurancetypesresp1");
        shown.clear();
        tap("Buy Now");
        assertTrue(shown.toString(), shown.toString().contains("Loading Categories..."));
        assertTrue(screen().contains("Categories"));
        assertEquals(2, tiles("ProductImage"));
        assertNotNull(v.a().f("insurancetypesresp1"));
    }
}
