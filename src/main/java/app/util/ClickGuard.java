/*
 * Holds a shared static last-click timestamp, which starts at zero.
 */
package app.util;

public final class ClickGuard {
    public static long lastClickTime;
}
