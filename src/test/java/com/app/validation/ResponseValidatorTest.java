package com.app.validation;

import static org.junit.Assert.*;

import app.quote.AppMain;
import com.codename1.t.ae;
import com.codename1.t.at;
import com.codename1.t.o;
import com.codename1.t.q;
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

    private static Hashtable table(String... pairs) {
        Hashtable t = new Hashtable();
        for (int i = 0; i < pairs.length; i += 2) {
            t.put(pairs[i], pairs[i + 1]);
        }
        return t;
    }

    /** The text shown on the current form (the alert dialog). */
    private static String shown() {
        StringBuilder text = new StringBuilder();
        collect(com.codename1.t.t.c().getCurrent(), text);
        return text.toString();
    }

    private static void collect(o c, StringBuilder text) {
        if (c instanceof ae) text.append(((ae) c).bO()).append('|');
        if (c instanceof at) text.append(((at) c).r()).append('|');
        if (c instanceof q) for (o child : ((q) c).getChildren()) collect(child, text);
    }

    @Test
    public void resultMarksActionRepliesAndRespcodeRequestReplies() {
        assertTrue(validator.validateResult(table("result", "1000"), app));
        assertTrue(validator.hasResult(table("result", "")));
        assertTrue(validator.validateRespCode(table("respcode", "0"), app));
        assertFalse(validator.hasResult(table("respcode", "0", "errorcode", "E1", "errormessage", "x")));
    }

    @Test
    public void failureShowsAnAlertWithTheReason() {
        assertFalse(validator.validateResult(table("errorcode", "E101", "errormessage", " Wrong password "), app));
        assertTrue(shown(), shown().contains("Wrong password|"));
        assertTrue(shown().contains("Alert|"));
        assertFalse(validator.validateRespCode(table("result", "1"), app));
        assertTrue(shown(), shown().contains("Invalid Response|"));
        assertFalse(validator.validateResult(null, app));
        assertTrue(shown(), shown().contains("No data received|"));
    }
}
