// Stand-in for the Bluetooth LE library that no registry serves: takes the adapter's LE scan
// results, keeps those that fit the scan rule, each device once, and ends the scan at its timeout.
package o.b.a.f;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class e implements BluetoothAdapter.LeScanCallback {

    final Handler a = new Handler(Looper.getMainLooper());
    final List<o.b.a.d.b> b = new ArrayList<>();
    final Runnable end = () -> o.b.a.f.f.b.a.a();
    String[] names;
    String mac;
    boolean fuzzy;
    long timeout;
    o.b.a.c.i callback;

    /** Takes the rule and the callback of the next scan; needConnect is not used by this app. */
    public void c(String[] names, String mac, boolean fuzzy, boolean needConnect, long timeout, o.b.a.c.i callback) {
        this.names = names;
        this.mac = mac;
        this.fuzzy = fuzzy;
        this.timeout = timeout;
        this.callback = callback;
    }

    /** The scan started (or failed to): the found list starts empty and the timeout runs. */
    public void b(boolean started) {
        b.clear();
        a.removeCallbacks(end);
        if (started && timeout > 0)
            a.postDelayed(end, timeout);
        callback.b(started);
    }

    /** The scan stopped: the callback gets what it found. */
    public void a() {
        a.removeCallbacks(end);
        callback.c(new ArrayList<>(b));
    }

    boolean fits(o.b.a.d.b device) {
        if (mac != null && !mac.isEmpty() && !mac.equalsIgnoreCase(device.k()))
            return false;
        if (names == null || names.length == 0)
            return true;
        String name = device.l() == null ? "" : device.l();
        for (String wanted : names)
            if (fuzzy ? name.contains(wanted) : name.equals(wanted))
                return true;
        return false;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        o.b.a.d.b found = new o.b.a.d.b(device, rssi, scanRecord, System.currentTimeMillis());
        a.post(() -> {
            if (fits(found) && !b.contains(found)) {
                b.add(found);
                callback.a(found);
            }
        });
    }
}
