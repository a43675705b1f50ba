// Stand-in for the Bluetooth LE library that no registry serves: a failure, told by its text.
package o.b.a.e;

public abstract class a {

    public final String f;

    protected a(String description) {
        f = description;
    }

    /** The text alone: the app passes it on and compares it (e.g. "This device not connect!"). */
    @Override
    public String toString() {
        return f;
    }
}
