package app.quote;

import static app.quote.AppDriver.*;

import com.codename1.t.o;

/** Steps of the buy flow that several job tests go through, as a person would. */
class BuyDriver {
    /** Taps the n-th button with this UIID: category and product tiles show only a picture. */
    static void tapUiid(String uiid, int n) {
        for (o c : components()) {
            // n counts down only on buttons with this UIID.
            if (c instanceof com.codename1.t.d_2 && uiid.equals(c.getUIID()) && n-- == 0) {
                ((com.codename1.t.d_2) c).tap();
                return;
            }
        }
        throw new AssertionError("no " + uiid + " on\n" + screen());
    }

    /** From the home form: Buy Now, the category, the product. */
    static void openProduct(int category, int product) {
        start();
        tap("Buy Now");
        // The category and product screens both use this UIID, so the same lookup serves both
        // taps.
        tapUiid("ProductImage", category);
        tapUiid("ProductImage", product);
    }

    /** The product's Quote button, one pick per drop-down, Get Quote. */
    static void quote(int... picks) {
        tap("Quote");
        for (int i = 0; i < picks.length; i++) {
            lists().get(i).pick(picks[i]);
        }
        tap("Get Quote");
    }

    /** Buy Now on the quote; the login form when it comes (mode "B"). */
    static void buyNow() {
        tap("BuyNow");
        // The login form is recognised by its Forgot Pin button; when already logged in, it is
        // skipped.
        if (screen().contains("Forgot Pin")) {
            type("asha.rao@example.com", "asha1234");
            tap("Login");
        }
    }

    /** Groups 1 to 3 of the proposal form: proposer, address (pincode), plan. */
    static void proposerAddressPlan() {
        type("Asha Rao", "9876543210", "asha.rao@example.com", "ABCDE1234F");
        lists().get(0).pick(1);
        tap("Next");
        // null leaves the second address line empty.
        type("12 Main Road", null, "600058");
        lists().get(0).pick(1);
        tap("Next");
        lists().get(0).pick(1);
        tap("Next");
    }

    /** Comprehensive Health Plan, 5 Lakhs, 18 - 35 Years, bought through one nominee, to the application details. */
    static void toApplicationDetails() {
        openProduct(0, 0);
        quote(1, 0);
        buyNow();
        proposerAddressPlan();
        // Nominee name, age and a 100 percent claim share.
        type("Ravi Rao", "40", "100");
        tap("Next");
        tap("Next");
    }
}
