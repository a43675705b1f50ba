package com.dratazo.wheelchair;

import android.app.Application;

/**
 * The application: one instance per process, reachable from code that has no context.
 */
public final class WCApplication extends Application {
    private static WCApplication instance;

    public static WCApplication getInstance() {
        return instance;
    }

    public static WCApplication getApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
