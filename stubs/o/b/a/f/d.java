// Stand-in for the Bluetooth LE library that no registry serves: the scan rule.
package o.b.a.f;

import java.util.UUID;

public class d {

    /** Service UUIDs to scan for; null for all. */
    public UUID[] a;
    /** Names to keep; null for all. */
    public String[] b;
    /** The one MAC to keep; null for all. */
    public String c;
    /** Whether a connect waits for the device to come in range (autoConnect). */
    public boolean d;
    /** Whether a name matches by containing a rule name rather than equalling it. */
    public boolean e;
    /** Scan length, in ms. */
    public long f = 10000L;
}
