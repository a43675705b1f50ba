// Stand-in for the Bluetooth LE library that no registry serves: a failure with a message.
package o.b.a.e;

public class d extends a {

    public d(String message) {
        super(message);
    }
}
