// Stand-in for the Bluetooth LE library that no registry serves: what a write tells.
package o.b.a.c;

public interface k {

    /** The write failed. */
    void a(o.b.a.e.a exception);

    /** A write (or one chunk of a split write) went out. */
    void b(int total, int current, byte[] justWrite);
}
