/*
 * Restarts the app with different installed versions, set through cn1.AppVersion, and checks the
 * dialog the version check shows. startVersion empties the list of shown forms and runs init and
 * then start on a new AppStateController. The @After clears the property so later tests see no
 * version. 1.5 lies between the minimum of 1.0 and the offered 2.0, so the update is optional,
 * while 0.5 is below the minimum and forces it.
 */
package app.quote;

import static org.junit.Assert.*;

import com.codename1.i.v;
import com.codename1.t.t;
import com.renvovia.StarHealth.AppStateController;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** The version check at start: the server's settings offer version 2.0 and require at least 1.0. */
public class UpdateCheckJobTest {

    @BeforeClass
    public static void server() {
        AppDriver.start();
    }

    @After
    public void noVersion() {
        System.clearProperty("cn1.AppVersion");
    }

    /** Starts the app again, as a person would, with the given version of the app installed. */
    static void startVersion(String version) {
        System.setProperty("cn1.AppVersion", version);
        AppDriver.shown.clear();
        AppStateController main = new AppStateController();
        main.init(null);
        main.start();
    }

    @Test
    public void optionalUpdateCanBeIgnoredOnce() {
        startVersion("1.5");
        String dialog = AppDriver.screen();
        assertTrue(dialog, dialog.contains("Version 2.0 of the app is available with new features. Update now?"));
        assertTrue(dialog.contains("Update") && dialog.contains("Ignore"));
        AppDriver.tap("Ignore");
        // Ignore stores IGNORE_CLICKED_VALUE under the offered version, 2.0. On the next start
        // with 1.5, shown holds one form and no dialog appears.
        assertEquals("IGNORE_CLICKED_VALUE", v.a().f("2.0"));
        assertSame(AppMain.mainForm, AppDriver.current());
        assertTrue(AppDriver.screen().contains("Buy Now"));
        startVersion("1.5");
        assertEquals(1, AppDriver.shown.size());
        assertTrue(AppDriver.screen().contains("Buy Now"));
    }

    @Test
    public void mandatoryUpdateOffersOnlyUpdateOrCancel() {
        startVersion("0.5");
        String dialog = AppDriver.screen();
        assertTrue(dialog, dialog.contains("This version of the app is no longer supported. Please update to version 2.0 to continue."));
        assertTrue(dialog.contains("Update") && dialog.contains("Cancel") && !dialog.contains("Ignore"));
        AppDriver.tap("Cancel");
        // Cancel on a mandatory update asks the device to exit.
        assertEquals("exit", t.lastDeviceRequest);
    }
}
