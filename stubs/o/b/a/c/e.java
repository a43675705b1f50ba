// Stand-in for the Bluetooth LE library that no registry serves: what notifications tell.
package o.b.a.c;

public interface e {

    /** Turning notifications on failed. */
    void a(o.b.a.e.a exception);

    /** The chair notified a new value. */
    void b(byte[] data);
}
