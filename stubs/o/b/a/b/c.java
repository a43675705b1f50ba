// Stand-in for the Bluetooth LE library that no registry serves: the open connections, by MAC.
package o.b.a.b;

import java.util.HashMap;

public class c {

    public final HashMap<String, a> connectionMap = new HashMap<>();

    /** The open connection to the device, or null. */
    public synchronized a a(o.b.a.d.b device) {
        return device == null ? null : connectionMap.get(device.k());
    }
}
