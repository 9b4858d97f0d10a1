// Stand-in for Codename One's Android PushNotificationService (com.codename1.impl.android.PushNotificationService): the push service the app subclasses; its settings go to Display's properties.
package com.codename1.impl.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class PushNotificationService extends Service {

    /** The app's push callback while it is in front, else null. */
    public abstract com.codename1.q.d_2 a();

    /** The activity class that hosts the app. */
    public abstract Class b();

    /** setProperty: the notification channel settings that d_2 reads when it sets the channel. */
    public void a(String name, String value) {
        com.codename1.t.t.c().b(name, value);
    }

    /** Starts the push service given. */
    public static void a(Class serviceClass, Context context) {
        context.startService(new Intent(context, serviceClass));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
