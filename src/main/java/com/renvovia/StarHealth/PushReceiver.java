/*
 * Receives push-related broadcasts and routes them by action. A registration result is stored,
 * sent to the server and passed to the app. An incoming message is either handed to the running
 * app through a runnable given to t.c().a, or turned into a system notification. A boot broadcast
 * restarts the push service. A numeric messageType string decides how the message text is split,
 * titled, sounded and counted. Every notification is posted with id 1, so a new one replaces the
 * previous one.
 */
package com.renvovia.StarHealth;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.codename1.i.u;
import com.codename1.i.w;
import com.codename1.impl.android.d_2;
import com.codename1.t.t;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class PushReceiver extends BroadcastReceiver {
    private static String preferencesName = "";
    private static String registrationKeyName = "registrationKey";
    private Context context;

    /**
     * Delegates to w.g. handleRegistration calls it with an empty argument and appends the package
     * path to build the registration endpoint.
     */
    public String resolveServerUrl(String s){
        return w.g(s);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;

        // Actions are compared exactly, and any other action is ignored.
        if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {
            handleRegistration(context, intent);
        } else if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
            handleMessage(context, intent);
        } else if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            // The push service is started on boot only when d_2.f(context) returns false.
            if(!d_2.f(context)) {
                // start the push notification service
                com.codename1.impl.android.PushNotificationService.a(PushNotificationService.class, context);
            }
        }
    }

    /**
     * Handles the three outcomes of a registration intent in order of priority: an error extra,
     * then an unregistered extra, then a registration id. An intent with none of these only logs.
     */
    private void handleRegistration(final Context context, Intent intent) {
        final String id = intent.getStringExtra("registration_id");
        System.out.println("Push handleRegistration() received: " + id);
        StarHealthCustomerStub.getInstance();
        if (intent.getStringExtra("error") != null) {
            //Here you have the error
            final String errorMessage = intent.getStringExtra("error");
            System.out.println("Push handleRegistration() error: " + errorMessage);
            AppStateController appState = StarHealthCustomerStub.getApp();
            // The app learns of the error only if its state object is a q.d_2. The callback runs
            // later through t.c().a, with 0 as the second argument.
            if(appState instanceof com.codename1.q.d_2) {
                t.c().a(new Runnable() {
                    public void run() {
                        appState.a(errorMessage, 0);
                    }
                });
            }
        } else if (intent.getStringExtra("unregistered") != null) {
            //Here the device has been unregistered
            System.out.println("Push deregistered!");
        } else if (id != null) {
            //Here we have the id
            System.out.println("Push handleRegistration() Sending registration to server!");
            // Mode 0 is private mode. The id is also stored through u.a under "push_key", and
            // commit() writes synchronously before the id is sent on.
            SharedPreferences sPref = context.getSharedPreferences(PushReceiver.preferencesName, 0);
            SharedPreferences.Editor edit = sPref.edit();
            edit.putString(PushReceiver.registrationKeyName, id);
            u.a("push_key", id);
            edit.commit();

            // once we have the id we need to send it to the server!
            d_2.b(id, resolveServerUrl("") + "/com.renvovia.StarHealth",
                    (byte) 1, "", "com.renvovia.StarHealth");
            AppStateController appState = StarHealthCustomerStub.getApp();
            if(appState instanceof com.codename1.q.d_2) {
                t.c().a(new Runnable(){
                    @Override
                    public void run() {
                        appState.b(id);

                    }
                });
            }

        }
    }

    /**
     * Downloads the bitmap at the given URL, returning null on failure.
     */
    private Bitmap downloadBitmap(String url) {
        try {
            URL aURL = new URL(url);
            HttpURLConnection httpConn = (HttpURLConnection) aURL.openConnection();
            httpConn.setDoInput(true);
            httpConn.connect();
            return BitmapFactory.decodeStream(httpConn.getInputStream());
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /*
    * handleMessage - this is the one used to Display Message
    */
    private void handleMessage(Context context, Intent intent) {
        final String messageType = intent.getExtras().getString("messageType");
        final String message = intent.getExtras().getString("message");
        final String image = intent.getExtras().getString("image");
        final String category = intent.getExtras().getString("category");

        System.out.println("Push message received: " + message);
        System.out.println("Push type: " + messageType);
        System.out.println("Is running: " + StarHealthCustomerStub.isAppResumed());


        if (StarHealthCustomerStub.isAppResumed()) {
            StarHealthCustomerStub.getInstance();
            AppStateController appState = StarHealthCustomerStub.getApp();
            if(appState instanceof com.codename1.q.d_2) {
                // pushType is recorded before the runnable is posted, so it is set before the app
                // sees the message.
                t.c().b("pushType", messageType);

                t.c().a(new Runnable() {
                    public void run() {
                        d_2.b(message, image, messageType, category, context);
                        // message types 3 and 6 carry two values separated by ';'
                        if(messageType != null && messageType.length() > 0 &&
                                (Integer.parseInt(messageType) ==
                                        3 || Integer.parseInt(messageType) == 6)) {
                            // For example, type "3" with "A;B" calls a("A") and then a("B").
                            String[] parts = message.split(";");
                            appState.a(parts[0]);
                            appState.a(parts[1]);
                        } else {
                            if("101".equals(messageType)){
                                // Type 101 messages start with a number and a space. For example,
                                // "12 Open chart" passes "Open chart". Without a space, indexOf
                                // returns -1 and the whole message is passed.
                                String cmd = message.substring(message.indexOf(" ") + 1);
                                appState.a(cmd);
                            } else {
                                appState.a(message);
                            }
                        }
                    }
                });
            }
        } else {
            // d_2.a receives all four extras even for types that then show no notification.
            d_2.a(messageType, message, image, category, context);
            int num = -1;
            if("101".equals(messageType)){
                // With "12 Open chart", num is 12, which later becomes the badge count.
                String numstr = message.substring(0, message.indexOf(" "));
                num = Integer.parseInt(numstr);
            }

            // Shows a notification for a null or empty type, any number below 2, and exactly "3",
            // "4", "5", "6" or "101", so "2" or "7" show nothing. parseInt runs only after the
            // null and empty checks, and a non-numeric type throws NumberFormatException there.
            if (messageType == null ||
                    messageType != null && messageType.length() == 0 ||
                    Integer.parseInt(messageType) < 2 ||
                    messageType != null && messageType.equals("3") ||
                    messageType != null && messageType.equals("4") ||
                    messageType != null && messageType.equals("5") ||
                    messageType != null && messageType.equals("6") ||
                    messageType != null && messageType.equals("101")) {

                // The next code sets how a push notification looks and behaves
                String title = "CarePoint";
                // The title defaults to fixed text and the ticker to the whole message. The checks
                // below override them by type.
                String ticker = message; //This is the ticker message
                if("101".equals(messageType)){
                    ticker = message.substring(message.indexOf(" ") + 1);
                }
                if (messageType != null && messageType.length() > 0 && (Integer.parseInt(messageType) == 3 || Integer.parseInt(messageType) == 6)) {
                    // Types 3 and 6 show only the part before the first ';'.
                    ticker = message.split(";")[0];
                }

                // This condition takes care of push message containing subject line with email
                if (messageType != null && messageType.length() > 0 && Integer.parseInt(messageType) == 4) {
                    // Type 4: "Subject;Body" gives the title "Subject" and the ticker "Body".
                    String[] stringParts = message.split(";");
                    title = stringParts[0];
                    ticker = stringParts[1];
                }

                final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                int icon = R.drawable.ic_stat_notify;

                final Intent notificationIntent =
                        new Intent(context, StarHealthCustomerStub.class);

                // Tapping opens the stub activity. FLAG_CANCEL_CURRENT cancels an earlier
                // PendingIntent with request code 0, so an older notification's intent stops
                // working.
                final PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT);

                // The cast requires R.drawable.icon to be a bitmap; any other drawable type throws
                // ClassCastException.
                BitmapDrawable bmd = (BitmapDrawable)context.getResources().getDrawable(R.drawable.icon);
                final Bitmap notificationIcon = bmd.getBitmap();

                final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                        .setContentTitle(title)
                        .setSmallIcon(icon)
                        .setLargeIcon(notificationIcon)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis())
                        .setTicker(ticker);

                // Plays the default sound for every shown type except 5 and 6. For example, "3"
                // rings and "5" is silent.
                if (messageType == null || messageType.length() == 0 || (messageType != null && (Integer.parseInt(messageType) != 5 && Integer.parseInt(messageType) != 6))) {
                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                }

                if(Build.VERSION.SDK_INT  >= 21){
                    builder.setCategory("Notification");
                }

                d_2.a(notificationManager, builder, context);

                // With exactly one line, the line becomes the content text. Otherwise every line
                // goes into the c_2 style for the expanded view.
                String[] messages = d_2.a(messageType, context);

                if(messages.length == 1) {
                    builder.setContentText(messages[0]);
                } else {
                    NotificationCompat.c_2 inboxStyle =
                            new NotificationCompat.c_2();

                    // Moves events into the big view
                    for (int i = 0; i < messages.length; i++) {
                        inboxStyle.a(messages[i]);
                    }
                    builder.setStyle(inboxStyle);
                }
                if (Build.VERSION.SDK_INT >= 22) {
                    // The badge count is set only on API 22 and up. It uses the 101 prefix number
                    // if there is one, otherwise the line count, so three lines give 3.
                    if (num >= 0) {
                        builder.setNumber(num);
                    } else {
                        builder.setNumber(messages.length);
                    }
                }
                // Category actions and the image are applied only when a single line is shown.
                if (category != null && messages.length == 1) {
                    try {
                        d_2.a(null, category, builder, notificationIntent, context);
                    } catch (IOException ex){
                        ex.printStackTrace();
                    }
                }
                if (image != null && messages.length == 1) {
                    // The download runs on a background thread because Android rejects network
                    // access on the main thread. That thread posts the notification once the
                    // download finishes or fails.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            // runs on a background thread
                            builder.setStyle(new NotificationCompat.a_2().a(downloadBitmap(image)));
                            notificationManager.notify(1, builder.build());
                        }
                    });
                } else {
                    notificationManager.notify(1, builder.build());
                }
            }
        }

    }
}
