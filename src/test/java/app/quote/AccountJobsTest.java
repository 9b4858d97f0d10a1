/*
 * Drives the account screens end to end against the test server through AppDriver, with each test
 * starting from the home form. The tests check what the screens show and the state left in AppMain
 * and under the stored sessionId key. Each signed-in test logs out at its end, so the next one
 * starts signed out.
 */
package app.quote;

import static org.junit.Assert.*;

import com.codename1.i.v;
import org.junit.Before;
import org.junit.Test;

/** Login, register, forgot PIN and logout from the home form. */
public class AccountJobsTest {

    /**
     * Clearing shown after start() keeps the home form's text out of the checks on what later
     * forms and dialogs showed.
     */
    @Before
    public void home() {
        AppDriver.start();
        AppDriver.shown.clear();
    }

    /**
     * Login is tapped twice: first the home form's button, which opens the login form, then the
     * submit button on that form.
     */
    static void login(String email, String password) {
        AppDriver.tap("Login");
        AppDriver.type(email, password);
        AppDriver.tap("Login");
    }

    /**
     * Logout asks for confirmation first; Ok answers that dialog.
     */
    static void logout() {
        AppDriver.tap("Logout");
        assertTrue(AppDriver.screen().contains("Do You Want To Logout ?"));
        AppDriver.tap("Ok");
    }

    @Test
    public void loginKeepsTheSessionAndShowsLogout() {
        login("asha.rao@example.com", "asha1234");
        assertSame(AppMain.mainForm, AppDriver.current());
        assertTrue(AppDriver.screen().contains("Logout"));
        assertFalse(AppDriver.screen().contains("Register"));
        assertEquals("C1001", AppMain.instance.customerId);
        assertEquals("March 15, 1985", AppMain.instance.customerDob);
        assertEquals("asha.rao@example.com", AppMain.instance.customerEmail);
        // The session token must be longer than eight characters, and the same value must be kept
        // under sessionId.
        assertTrue(AppMain.instance.sessionToken.length() > 8);
        assertEquals(AppMain.instance.sessionToken, v.a().f("sessionId"));
        logout();
    }

    @Test
    public void loginErrors() {
        AppDriver.tap("Login");
        // The login form is kept so each later case can begin on it again instead of from the home
        // form.
        com.codename1.t.y form = AppDriver.current();
        AppDriver.type("asha.rao@example.com", "wrong");
        AppDriver.tap("Login");
        assertTrue(AppDriver.screen().contains("Invalid Email Id or Password"));
        assertNull(AppMain.instance.sessionToken);
        form.cf();
        // The second field in reading order, the password, must read empty after the rejected
        // attempt.
        assertEquals("", AppDriver.fields().get(1).r());
        AppDriver.shown.clear();
        for (String[] bad : new String[][] { { "", "Email Cannot Be Empty" }, { "asha.rao@", "Enter Valid Email" } }) {
            form.cf();
            AppDriver.type(bad[0], "asha1234");
            AppDriver.tap("Login");
            assertTrue(AppDriver.screen().contains(bad[1]));
        }
        // No progress dialog was shown, so the empty and malformed emails were turned down before
        // any request.
        assertFalse(AppDriver.shown.toString().contains("Checking your Authenticity"));
    }

    @Test
    public void registerThenLogin() {
        AppDriver.tap("Register");
        AppDriver.type("new.user@example.com", "pass1", "pass1", "New User", "9000000001");
        AppDriver.tap("Register");
        assertTrue(AppDriver.shown.toString().contains("Successfully Registered..!"));
        assertTrue(AppDriver.screen().contains("Forgot Pin"));
        // The successful registration ends on the login form, so these two values go straight into
        // its fields.
        AppDriver.type("new.user@example.com", "pass1");
        AppDriver.tap("Login");
        assertSame(AppMain.mainForm, AppDriver.current());
        assertTrue(AppDriver.screen().contains("Logout"));
        logout();
    }

    @Test
    public void registerErrors() {
        String[][] cases = {
            { "asha.rao@example.com", "pass1", "pass2", "Asha", "9000000002", "Please Verify Password" },
            { "asha.rao@example.com", "pass1", "pass1", "Asha", "900000000", "Mobile Cannot Be Less Than 10 Digits" },
            { "asha.rao@example.com", "pass1", "pass1", "As", "9000000002", "Name Cannot Be Less Than 3 Digits" },
            { "asha.rao@example", "pass1", "pass1", "Asha", "9000000002", "Enter Valid Email" } };
        AppDriver.tap("Register");
        com.codename1.t.y form = AppDriver.current();
        for (String[] c : cases) {
            form.cf();
            // The first five values fill email, password, confirmation, name and mobile; the sixth
            // is the expected message.
            AppDriver.type(java.util.Arrays.copyOf(c, 5));
            AppDriver.tap("Register");
            assertTrue(c[5], AppDriver.screen().contains(c[5]));
        }
        // All four cases must fail without the Registering progress text, that is, before anything
        // is sent.
        assertFalse(AppDriver.shown.toString().contains("Registering..."));
        form.cf();
        // Only the email is retyped, so this submit depends on the other fields still holding the
        // last case's valid values; the server then rejects the known email.
        AppDriver.fields().get(0).type("asha.rao@example.com");
        AppDriver.tap("Register");
        assertTrue(AppDriver.screen().contains("This Email Id is already registered"));
    }

    @Test
    public void forgotPin() {
        AppDriver.tap("Login");
        com.codename1.t.y loginForm = AppDriver.current();
        AppDriver.tap("Forgot Pin");
        com.codename1.t.y pinForm = AppDriver.current();
        AppDriver.fields().get(0).type("vikram.iyer@example.com");
        AppDriver.tap("Continue");
        assertTrue(AppDriver.shown.toString().contains("Please, check your MAIL"));
        // A sent reset mail brings back the login form, so the PIN form is reached again through
        // its kept reference.
        assertSame(loginForm, AppDriver.current());
        pinForm.cf();
        AppDriver.fields().get(0).type("nobody@example.com");
        AppDriver.tap("Continue");
        assertTrue(AppDriver.screen().contains("This Email Id is not registered"));
        pinForm.cf();
        AppDriver.fields().get(0).type("a@b.c");
        AppDriver.tap("Continue");
        assertTrue(AppDriver.screen().contains("Email should not be less than 10 digits"));
    }

    @Test
    public void logoutClearsTheSession() {
        login("vikram.iyer@example.com", "vikram99");
        // Opening the renewal policies fills cachedPolicies, whose items logout must leave null.
        AppDriver.tap("Renew Now");
        AppDriver.tap("My Policies");
        assertFalse(AppMain.instance.cachedPolicies.getItems().isEmpty());
        AppDriver.start();
        logout();
        assertNull(AppMain.instance.sessionToken);
        assertNull(v.a().f("sessionId"));
        assertNull(AppMain.instance.cachedPolicies.getItems());
        assertSame(AppMain.mainForm, AppDriver.current());
        assertTrue(AppDriver.screen().contains("Login"));
        assertTrue(AppDriver.screen().contains("Register"));
    }
}
