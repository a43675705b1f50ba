/*
 * An empty options holder with an empty nested Option class.
 */
package app.sdk;

public class Options {
    public static class Option {

    }
}
