// Stand-in for the Bluetooth LE library that no registry serves: what a connect attempt tells.
package o.b.a.c;

import android.bluetooth.BluetoothGatt;

public interface b {

    /** The connect failed. */
    void c(o.b.a.d.b device, o.b.a.e.a exception);

    /** Connected, and the services are found. */
    void a(o.b.a.d.b device, BluetoothGatt gatt, int status);

    /** A connection ended; active when the app asked for it. */
    void b(boolean active, o.b.a.d.b device, BluetoothGatt gatt, int status);
}
