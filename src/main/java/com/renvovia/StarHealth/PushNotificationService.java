/*
 * Configures the push service for this app. b() names the stub activity class to open. a() returns
 * the running app object only while the app is resumed and that object is a q.d_2; otherwise it
 * returns null. onCreate() runs the base setup first and then registers each notification-channel
 * property as a key-value pair through a().
 */
package com.renvovia.StarHealth;

import com.codename1.q.d_2;

public class PushNotificationService extends com.codename1.impl.android.PushNotificationService {

    @Override
    public Class b() {
        return StarHealthCustomerStub.class;
    }

    @Override
    public d_2 a() {
        if(StarHealthCustomerStub.isAppResumed()) {
            StarHealthCustomerStub.getInstance();
            AppStateController app = StarHealthCustomerStub.getApp();
            if(app instanceof d_2) {
                return app;
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        a("android.NotificationChannel.id", "cn1-channel");
        a("android.NotificationChannel.name", "Notifications");
        a("android.NotificationChannel.description", "Remote notifications");
        a("android.NotificationChannel.importance", "2"); // NotificationManager.IMPORTANCE_LOW
        a("android.NotificationChannel.enableLights", "true");
        a("android.NotificationChannel.lightColor", "-65536"); // Color.RED
        a("android.NotificationChannel.enableVibration", "false");
        a("android.NotificationChannel.vibrationPattern", null);
    }
}
