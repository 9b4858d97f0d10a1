package com.renvovia.StarHealth;

import android.app.Activity;
import android.os.Bundle;

/**
 * The Android activity that hosts the app: it creates AppStateController and runs its lifecycle from
 * its own. The push receiver and service ask it for the app and whether it is in front.
 */
public class StarHealthCustomerStub extends Activity {

    private static StarHealthCustomerStub instance;
    /**
     * Static so that the push receiver and service reach the controller without holding the
     * activity; each onCreate replaces it.
     */
    private static AppStateController app;
    private static boolean resumed;
    /**
     * Per activity, so a newly created activity starts as not stopped.
     */
    private boolean stopped;

    public static StarHealthCustomerStub getInstance() {
        return instance;
    }

    public static AppStateController getApp() {
        return app;
    }

    // Activity already has a final isResumed(), so the static one takes another name.
    public static boolean isAppResumed() {
        return resumed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        app = new AppStateController();
        app.init(this);
        // The first start runs here. The onResume that follows finds stopped false and does not
        // start a second time.
        app.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Only a resume that follows a pause starts the controller again.
        if (stopped) {
            stopped = false;
            app.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // Each pause stores the current form, which the next start() shows again.
        app.stop();
        stopped = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        app.destroy();
        // Only the activity reference is cleared; app and resumed keep their last values.
        instance = null;
    }
}
