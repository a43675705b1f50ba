/*
 * Static mutable fields shared across the program: a device, a connection flag and the last
 * message.
 */
package app.protocol.config;

public final class AppState {
    public static o.b.a.d.b device;

    public static boolean connected;

    /**
     * Starts as an empty string, not null.
     */
    public static String lastMessage = "";
}
