/*
 * Callback run by ReconnectListener when it hears onConnected or onError.
 */
package app.protocol;

public interface CompletionCallback {
    void onComplete();
}
