/*
 * Checks AppMain's text helpers on a bare instance built with an empty path, without starting the
 * app.
 */
package app.quote;

import static org.junit.Assert.*;

import org.junit.Test;

public class AppMainTextTest {

    private final AppMain app = new AppMain("");

    @Test
    public void breakAndBoldTags() {
        assertEquals("ab", app.stripBreakTags("a<br/>b<br/> "));
        assertArrayEquals(new String[] {"Title", "Body"}, app.splitBoldHeader("<b>Title</b></br>Body"));
        // Text without a bold header gives a two-element array of nulls.
        assertArrayEquals(new String[2], app.splitBoldHeader("Title</br>Body"));
    }

    @Test
    public void monthNamesAndProductCodes() {
        assertEquals("February", app.expandMonthName("FEB"));
        assertEquals("Sept", app.expandMonthName("Sept"));
        assertTrue(app.isSpecialProductCode("diabetesind"));
        // The leading space alone is enough to make the code not match.
        assertFalse(app.isSpecialProductCode(" OMPIND"));
    }

    @Test
    public void panPatternAndGstinShape() {
        assertTrue(AppMain.matchesPanPattern("abcde1234f"));
        assertFalse(AppMain.matchesPanPattern("ABCDE12345"));
        assertFalse(AppMain.matchesPanPattern("ABCDE123F"));
        assertTrue(AppMain.isValidGstin("27AAAAA1234A1Z5"));
        // A leading 38 or a lowercase z fails where the same value with 27 and Z passes.
        assertFalse(AppMain.isValidGstin("38AAAAA1234A1Z5"));
        assertFalse(AppMain.isValidGstin("27AAAAA1234A1z5"));
        assertFalse(AppMain.isValidGstin("AAAAA1234A"));
    }
}
