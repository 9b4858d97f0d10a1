/*
 * Checks ResponseValidator on reply tables. validateResult and hasResult look for a result key,
 * validateRespCode looks for respcode, and a failing check shows an alert. startApp builds and
 * initializes an AppMain with the theme once, because each check takes the app to show its alerts
 * on.
 */
package com.app.validation;

import static org.junit.Assert.*;

import app.quote.AppDriver;
import app.quote.AppMain;
import java.util.Hashtable;
import org.junit.BeforeClass;
import org.junit.Test;

public class ResponseValidatorTest {

    private static AppMain app;
    private final ResponseValidator validator = new ResponseValidator();

    @BeforeClass
    public static void startApp() {
        app = new AppMain("");
        app.resources = com.codename1.t.k.d_2.open("/theme");
        app.initialize();
    }

    /**
     * Keys and values alternate, so pairs must come in an even number; an odd count throws
     * ArrayIndexOutOfBoundsException at pairs[i + 1].
     */
    private static Hashtable table(String... pairs) {
        Hashtable t = new Hashtable();
        for (int i = 0; i < pairs.length; i += 2) {
            t.put(pairs[i], pairs[i + 1]);
        }
        return t;
    }

    @Test
    public void resultMarksActionRepliesAndRespcodeRequestReplies() {
        assertTrue(validator.validateResult(table("result", "1000"), app));
        // An empty result still counts as present, but a respcode with error fields and no result
        // does not.
        assertTrue(validator.hasResult(table("result", "")));
        assertTrue(validator.validateRespCode(table("respcode", "0"), app));
        assertFalse(validator.hasResult(table("respcode", "0", "errorcode", "E1", "errormessage", "x")));
    }

    @Test
    public void failureShowsAnAlertWithTheReason() {
        assertFalse(validator.validateResult(table("errorcode", "E101", "errormessage", " Wrong password "), app));
        // The error message is shown trimmed, in an Alert.
        assertTrue(AppDriver.screen(), AppDriver.screen().contains("Wrong password\n"));
        assertTrue(AppDriver.screen().contains("Alert"));
        // A reply with the wrong key gives Invalid Response, and a null reply gives No data
        // received.
        assertFalse(validator.validateRespCode(table("result", "1"), app));
        assertTrue(AppDriver.screen(), AppDriver.screen().contains("Invalid Response\n"));
        assertFalse(validator.validateResult(null, app));
        assertTrue(AppDriver.screen(), AppDriver.screen().contains("No data received\n"));
    }
}
