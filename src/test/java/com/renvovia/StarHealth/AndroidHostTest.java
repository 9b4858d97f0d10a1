/*
 * Runs the Android activity, push receiver and push service under Robolectric, with a new
 * BackendServer for each test and server.url pointed at it. send broadcasts an intent and idles
 * the main looper, so receivers have finished before any assertion. The tests check that the
 * activity reaches the home form and tracks resume and pause, and that registration stores the
 * device id and registers it with the server. They also check that pushes become notifications
 * without a resumed activity but show in the app while it is resumed, and that boot starts the
 * push service only when the store package is absent.
 */
package com.renvovia.StarHealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import app.quote.AppDriver;
import app.quote.AppMain;
import backend.BackendServer;
import com.codename1.i.v;
import com.codename1.t.t;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Android host under Robolectric: the activity, the push receiver and the push service. */
@RunWith(RobolectricTestRunner.class)
public class AndroidHostTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private ActivityController<StarHealthCustomerStub> activity;

    @Before
    public void startServer() {
        server = BackendServer.start(0);
        System.setProperty("server.url", server.url());
        v.a().c();
    }

    @After
    public void stop() {
        if (activity != null) {
            // The activity is torn down in lifecycle order; tests that never built one leave the
            // field null.
            activity.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void theActivityStartsTheAppOnTheHomeFormAndFollowsResumeAndPause() {
        activity = Robolectric.buildActivity(StarHealthCustomerStub.class).setup();
        assertSame(activity.get(), StarHealthCustomerStub.getInstance());
        assertSame(AppMain.instance.homeForm, t.c().getCurrent());
        assertTrue(StarHealthCustomerStub.isAppResumed());
        activity.pause();
        assertFalse(StarHealthCustomerStub.isAppResumed());
        activity.resume();
        assertTrue(StarHealthCustomerStub.isAppResumed());
        assertSame(AppMain.instance.homeForm, t.c().getCurrent());
    }

    @Test
    public void registrationStoresTheIdAndRegistersTheDeviceWithTheServer() {
        activity = Robolectric.buildActivity(StarHealthCustomerStub.class).setup();
        send(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "device-42"));
        // The registration id is kept in shared preferences under registrationKey and in app
        // storage as push_token.
        assertEquals("device-42", context.getSharedPreferences("", 0).getString("registrationKey", null));
        assertEquals("device-42", v.a().f("push_token"));
        assertEquals("success", v.a().f("push_status"));
        assertEquals("device-42", server.pushRegistrations().get(0).get("device"));
    }

    @Test
    public void aPushInTheBackgroundPostsANotificationAndEarlierOnesMakeAnInbox() {
        // For type 4, the message is split at the semicolon into the title and the ticker text.
        send(push("4", "Renewal due;Your policy renews on 1 May"));
        assertEquals("Renewal due", notification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your policy renews on 1 May", notification().tickerText.toString());
        send(push("4", "Claim settled;Your claim was paid"));
        // A second push while the first is still posted turns the notification into an inbox with
        // two lines.
        assertEquals(2, notification().extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES).length);
        send(push("3", "New plan;details"));
        // Type 3 uses a fixed title and puts the part before the semicolon in the ticker.
        assertEquals("CarePoint", notification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New plan", notification().tickerText.toString());
        // Type 101 starts with a count: "5 Renew now" gives number 5 and the text Renew now.
        send(push("101", "5 Renew now"));
        assertEquals("Renew now", notification().tickerText.toString());
        assertEquals(5, notification().number);
        // With an empty type, the whole message becomes the text.
        send(push("", "Offices are closed on Monday"));
        assertEquals("Offices are closed on Monday", notification().tickerText.toString());
    }

    @Test
    public void aPushWhileResumedReachesTheAppsPushCallback() {
        activity = Robolectric.buildActivity(StarHealthCustomerStub.class).setup();
        // While the activity is resumed, a type 3 push shows its text inside the app instead of in
        // the tray.
        send(push("3", "New plan;Ten percent off"));
        assertTrue(AppDriver.screen().contains("Ten percent off"));
        ((com.codename1.t.s) t.c().getCurrent()).ch();
        assertTrue(AppDriver.screen().contains("New plan"));
        send(push("101", "2 Renew now"));
        assertTrue(AppDriver.screen().contains("Renew now"));
        // The leading count of a type 101 push is left out of what the app shows.
        assertFalse(AppDriver.screen().contains("2 Renew"));
        ((com.codename1.t.s) t.c().getCurrent()).ch();
        send(push("", "Offices are closed on Monday"));
        assertTrue(AppDriver.screen().contains("Offices are closed on Monday"));
        // No tray notification is posted while the app is resumed.
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void bootStartsThePushServiceOnlyWithoutThePlayStore() {
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Boot starts PushNotificationService when the store package is missing; once that package
        // is installed, boot starts no service.
        assertEquals(PushNotificationService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(context.getPackageManager()).installPackage(store);
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(context).getNextStartedService());
    }

    private void send(Intent intent) {
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent push(String type, String message) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("messageType", type).putExtra("message", message);
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification notification() {
        // Each check reads the notification with id 1, so every later push is expected to replace
        // the one before it.
        return shadowOf(notifications()).getNotification(1);
    }
}
