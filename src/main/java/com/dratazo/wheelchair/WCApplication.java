package com.dratazo.wheelchair;

import android.app.Application;

import app.util.LocaleHelper;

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
        o.b.a.a.a_2.a.a(this);
        // The saved language also holds for texts taken from the application context.
        LocaleHelper.INSTANCE.wrapContext(this, LocaleHelper.INSTANCE.getSavedLocale(), false);
    }
}
