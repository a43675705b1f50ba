// Stand-in for the Bluetooth LE library that no registry serves: the manager. It holds the
// adapter, the scan rule, the open connections and the timeouts, and connects over Android's API.
package o.b.a;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

public class a {

    public static final class a_2 {
        public static final a a = new a();
    }

    public Application a;
    public o.b.a.f.d b = new o.b.a.f.d();
    public BluetoothAdapter c;
    public o.b.a.b.c d = new o.b.a.b.c();
    public BluetoothManager e;
    /** Split size of a long write, in bytes. */
    public int j = 20;
    /** Connect timeout, in ms. */
    public long k = 10000L;

    /** Takes the application context, its adapter and manager; starts with no connections. */
    public void a(Application app) {
        a = app;
        e = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        c = e == null ? null : e.getAdapter();
        d = new o.b.a.b.c();
    }

    /** Whether the device has Bluetooth LE. */
    public boolean c() {
        return a != null && c != null && a.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /** Whether Bluetooth is on. */
    public boolean b() {
        return c != null && c.isEnabled();
    }

    /** Sets the connect timeout. */
    public void d(long time) {
        k = time;
    }

    /** Connects to the device; the callback hears of failure, success and disconnect. */
    public BluetoothGatt a(o.b.a.d.b device, o.b.a.c.b callback) {
        if (!b()) {
            o.b.a.g.a.a("Bluetooth not enable!");
            callback.c(device, new o.b.a.e.d("Bluetooth not enable!"));
            return null;
        }
        return new o.b.a.b.a(device, callback).a(a, b.d, k);
    }
}
