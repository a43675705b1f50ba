/*
 * Both static methods forward to one shared AndroidLogger created with TAG, at INFO and SEVERE.
 */
package app.sdk.core;

import java.util.logging.Level;

import app.log.android.AndroidLogger;

/**
 * SDK log, written through android.util.Log
 */
public final class Logger {

    public static final String TAG = "SDK";

    private static final app.log.Logger LOG = new AndroidLogger(TAG);

    public static void info(String message) {
        LOG.log(Level.INFO, message);
    }

    public static void error(Throwable throwable) {
        // String.valueOf gives "null" for a null throwable instead of throwing.
        LOG.log(Level.SEVERE, String.valueOf(throwable), throwable);
    }
}
