/*
 * Checks GstinValidator.validate, which takes a GST type number and the text, and getErrorMessage,
 * which reports why the last call failed. For the regular types tested (1, 2, 3 and 6), the cases
 * differ in characters thirteen to fifteen. Types 7 to 11 need the current two-digit year after
 * the leading 99, plus a suffix that depends on the type.
 */
package app.quote;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;

public class GstinValidatorTest {

    private final GstinValidator gst = new GstinValidator();
    /**
     * Built from today's date, so the year-bearing cases stay valid whatever year the test runs.
     */
    private final String yy = new SimpleDateFormat("yy").format(new Date());

    @Test
    public void regularTypesCheckThe13thTo15thCharacters() {
        // A lowercase number passes.
        assertTrue(gst.validate(1, "27aaaaa1234a1z5"));
        assertFalse(gst.validate(1, "27AAAAA1234A1Y5"));
        assertFalse(gst.validate(1, "27AAAAA1234A0Z5"));
        assertTrue(gst.validate(2, "27AAAAA1234A157"));
        assertFalse(gst.validate(2, "27AAAAA1234A107"));
        assertTrue(gst.validate(3, "27AAAAA1234AAG7"));
        assertFalse(gst.validate(3, "27AAAAA1234AAK7"));
        assertTrue(gst.validate(6, "27AAAAA1234A1D7"));
    }

    @Test
    public void countryAndUnregisteredTypesNeedThisYearAndTheirSuffix() {
        assertTrue(gst.validate(7, "99" + yy + "USA12345NFT"));
        assertFalse(gst.validate(7, "99" + yy + "XYZ12345NFT"));
        assertTrue(gst.validate(8, "99" + yy + "IND12345UN7"));
        // Type 9 rejects the suffix that type 7 accepts, so each of these types checks its own
        // suffix.
        assertFalse(gst.validate(9, "99" + yy + "IND12345NFT"));
        assertTrue(gst.validate(10, "99" + yy + "12345678TRP"));
        // Fails with 00 where the current year belongs.
        assertFalse(gst.validate(11, "9900" + "12345678TMP"));
    }

    @Test
    public void blankPassesShortOrUntypedFailsWithItsMessage() {
        // Whitespace-only input is accepted, while a fourteen-character number fails with the
        // invalid-number message.
        assertTrue(gst.validate(1, "  "));
        assertFalse(gst.validate(1, "27AAAAA1234A1Z"));
        assertEquals("Invalid GSTIN number.", gst.getErrorMessage());
        // Type 0 fails even with a well-formed number, and its message asks for the type instead.
        assertFalse(gst.validate(0, "27AAAAA1234A1Z5"));
        assertEquals("Select GST Type.", gst.getErrorMessage());
    }
}
