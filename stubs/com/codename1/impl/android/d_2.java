// Stand-in for the static push helpers of Codename One's Android port (com.codename1.impl.android.d_2): pending push messages kept per type, the notification channel, the registration sent to the push server stand-in.
package com.codename1.impl.android;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private static final String PENDING = "CN1$AndroidPendingNotifications";

    /** hasAndroidMarket: whether the Play store is installed. */
    public static boolean f(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** registerPushOnServer: sends the device's id to the push server (stand-in at /push/register). */
    public static void b(String deviceId, String key, byte pushType, String udid, String packageName) {
        com.codename1.i.f request = new com.codename1.i.f();
        request.k("https://push.example/push/register");
        request.e("device", deviceId);
        request.e("key", key);
        request.e("type", String.valueOf(pushType));
        request.e("udid", udid);
        request.e("package", packageName);
        com.codename1.i.r.f().b(request);
    }

    /** initPushContent: the app reads no push content, so there is nothing to fill. */
    public static void b(String message, String image, String messageType, String category, Context context) {
    }

    /** appendNotification: keeps the message as pending under its type. */
    public static void a(String messageType, String message, String image, String category, Context context) {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(context.getFilesDir(), PENDING), true))) {
            out.writeUTF(String.valueOf(messageType));
            out.writeUTF(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** getPendingPush: the pending messages of this type, oldest first. */
    public static String[] a(String messageType, Context context) {
        List<String> messages = new ArrayList<>();
        File file = new File(context.getFilesDir(), PENDING);
        if (file.exists()) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                while (true) {
                    String type = in.readUTF();
                    String message = in.readUTF();
                    if (type.equals(String.valueOf(messageType))) {
                        messages.add(message);
                    }
                }
            } catch (EOFException end) {
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return messages.toArray(new String[0]);
    }

    /** setNotificationChannel: creates the channel that the push service's settings describe and sets it on the builder. */
    public static void a(NotificationManager manager, NotificationCompat.Builder builder, Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        com.codename1.t.t display = com.codename1.t.t.c();
        String id = display.a("android.NotificationChannel.id", "default");
        NotificationChannel channel = new NotificationChannel(id, display.a("android.NotificationChannel.name", "Notifications"),
                Integer.parseInt(display.a("android.NotificationChannel.importance", "" + NotificationManager.IMPORTANCE_DEFAULT)));
        channel.setDescription(display.a("android.NotificationChannel.description", null));
        channel.enableLights(Boolean.parseBoolean(display.a("android.NotificationChannel.enableLights", "false")));
        channel.setLightColor(Integer.parseInt(display.a("android.NotificationChannel.lightColor", "0")));
        channel.enableVibration(Boolean.parseBoolean(display.a("android.NotificationChannel.enableVibration", "false")));
        manager.createNotificationChannel(channel);
        builder.setChannelId(id);
    }

    /** addActionsToNotification: the app declares no push actions, so none are added. */
    public static void a(Object actionsProvider, String category, NotificationCompat.Builder builder, Intent targetIntent, Context context) throws IOException {
    }
}
