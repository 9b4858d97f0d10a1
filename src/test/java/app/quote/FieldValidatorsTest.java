/*
 * Binds a new field and error label with each validator, types the text, and returns what the
 * label ends up holding. An empty result means the text passed, while the "empty" and "bad"
 * markers show which message was chosen. FieldValidator2 picks its rule by a numeric code.
 * FieldValidator takes a case type plus minimum and maximum lengths, and builds its own range
 * messages from them.
 */
package app.quote;

import static org.junit.Assert.*;

import com.codename1.t.ae;
import com.codename1.t.av;
import com.codename1.t.q;
import org.junit.Test;

public class FieldValidatorsTest {

    /** Types into a field bound with FieldValidator2's code and returns the error label's text. */
    private static String typed(int code, String text) {
        av field = new av();
        ae error = new ae();
        new FieldValidator2(null).bindValidator(new q(), field, code, "empty", "bad", error);
        field.type(text);
        return error.bO();
    }

    /** The same through the proposal form's binder, FieldValidator. */
    private static String typedInProposal(int caseType, int min, int max, String text) {
        av field = new av();
        ae error = new ae();
        new FieldValidator(new com.codename1.t.y()).bindValidatedField(new q(), field, "empty", "bad", error, caseType, min, max);
        field.type(text);
        return error.bO();
    }

    @Test
    public void emailNeedsAtDotAndTenCharacters() {
        assertEquals("", typed(0, "ravi@mail.example"));
        // Both signs are present, but six characters fall short of the ten needed.
        assertEquals("bad", typed(0, "a@b.co"));
        assertEquals("bad", typed(0, "ravi.mail.example"));
        // Whitespace-only input gets the empty message, not the bad one.
        assertEquals("empty", typed(0, "   "));
        assertEquals("", typedInProposal(0, 0, 0, "ravi.k@mail.example.com"));
        assertEquals("bad", typedInProposal(0, 0, 0, "ravi@mail"));
    }

    @Test
    public void mobileAndOtherMinimumLengths() {
        // Code 4 needs ten characters: nine fail and ten pass.
        assertEquals("bad", typed(4, "987654321"));
        assertEquals("", typed(4, "9876543210"));
        assertEquals("bad", typed(1, "abc"));
        assertEquals("", typed(15, "1234"));
        // Code 14 rejects this five-character value; code 12 accepts a four-letter one.
        assertEquals("bad", typed(14, "60001"));
        assertEquals("", typed(12, "Ravi"));
        // Code 22 rejects this 22-digit value, while code 6 accepts a single character.
        assertEquals("bad", typed(22, "1234567890123456789012"));
        assertEquals("", typed(6, "x"));
    }

    @Test
    public void proposalLengthRangeCountsBothEnds() {
        // With both bounds at 4, exactly four characters is the only passing length, and the
        // messages name the bound that was crossed.
        assertEquals("", typedInProposal(6, 4, 4, "1234"));
        assertEquals("Enter Atmost 4  Characters", typedInProposal(6, 4, 4, "12345"));
        assertEquals("Enter Atleast 4  Characters", typedInProposal(6, 4, 4, "123"));
        // Empty text gets the empty message rather than the minimum-length one.
        assertEquals("empty", typedInProposal(6, 4, 4, ""));
    }
}
