// Stand-in for the Bluetooth LE library that no registry serves: what a scan tells.
package o.b.a.c;

import java.util.List;

public interface i {

    /** A device that fits the scan rule was found, once per scan. */
    void a(o.b.a.d.b device);

    /** The scan started, or failed to. */
    void b(boolean started);

    /** The scan ended, with the devices it found. */
    void c(List<o.b.a.d.b> devices);
}
