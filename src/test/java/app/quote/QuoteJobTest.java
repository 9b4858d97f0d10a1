/*
 * Checks the quote step: the criteria form built from the product's drop-downs and text fields,
 * Get Quote, the quote screen and the share request that Send Quote makes. Every test starts from
 * openProduct and reads the screen and list entries as text.
 */
package app.quote;

import static app.quote.AppDriver.*;
import static app.quote.BuyDriver.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Job 2 of the buy flow: the criteria form, Get Quote (RequestType 56), the quote screen, Send Quote. */
public class QuoteJobTest {
    @Test
    public void quoteFromTheChosenCriteriaAndSendQuote() {
        openProduct(0, 0);
        tap("Quote");
        // With zero-based picks, pick(1) on both lists selects 5 Lakhs and 36 - 45 Years, which
        // the quote screen echoes with an amount of 11800.
        assertEquals("3 Lakhs|5 Lakhs|", items(0));
        assertEquals("18 - 35 Years|36 - 45 Years|46 - 60 Years|", items(1));
        lists().get(0).pick(1);
        lists().get(1).pick(1);
        tap("Get Quote");
        String quote = screen();
        assertTrue(quote, quote.contains("Sum Insured:\n5 Lakhs\nAge Band:\n36 - 45 Years\nAmount:\n11800\nINR"));
        tap("Send Quote");
        // Send Quote leaves a share request on the device carrying the amount and a quote link
        // with Q followed by digits, and then the form offers BuyNow.
        assertTrue(com.codename1.t.t.lastDeviceRequest, com.codename1.t.t.lastDeviceRequest.matches(
                "share .*Comprehensive Health Plan policy is INR 11800 .*/docs/quote\\?quoteid=Q[0-9]+ . Thank you."));
        assertTrue(screen().contains("BuyNow"));
    }

    @Test
    public void aCombinationTheRateTableLacksAsksForAnother() {
        openProduct(0, 0);
        quote(1, 2);
        // A combination missing from the rate table raises an alert, and the form stays open for
        // another choice.
        assertTrue(dismiss().contains("Choose Another Combination"));
        assertTrue(screen().contains("Get Quote"));
    }

    @Test
    public void aDependentDropDownIsRefilledFromItsParent() {
        openProduct(0, 1);
        tap("Quote");
        // Before its parent is picked, the dependent list holds one entry; picking the parent's
        // second entry refills it with three.
        assertEquals("1 Child|", items(1));
        lists().get(0).pick(1);
        assertEquals("No Child|1 Child|2 Children|", items(1));
        lists().get(1).pick(2);
        lists().get(2).pick(1);
        tap("Get Quote");
        assertTrue(screen().contains("Amount:\n21000\nINR"));
    }

    @Test
    public void aTextCriterionBeforeTheDropDownsStillQuotes() {
        openProduct(0, 2);
        tap("Quote");
        fields().get(0).type("Chennai");
        lists().get(0).pick(1);
        tap("Get Quote");
        // The City line comes out with no value after its label, yet the quote still goes through
        // at 31200.
        assertTrue(screen(), screen().contains("City:\nAge Band:\n71 - 75 Years\nSum Insured:\n3 Lakhs\nAmount:\n31200\nINR"));
    }
}
