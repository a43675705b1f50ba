// Stand-in for the Bluetooth LE library that no registry serves: the scanner, one per app (a).
package o.b.a.f.f;

public class b {

    public static final b a = new b();

    public o.b.a.d.c a_4 = o.b.a.d.c.STATE_IDLE;
    public final o.b.a.f.e b = new o.b.a.f.e();

    /** Stops the scan; the callback gets the devices found. */
    public synchronized void a() {
        if (o.b.a.a.a_2.a.c != null)
            o.b.a.a.a_2.a.c.stopLeScan(b);
        a_4 = o.b.a.d.c.STATE_IDLE;
        b.a();
    }
}
