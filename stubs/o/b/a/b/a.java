// Stand-in for the Bluetooth LE library that no registry serves: one GATT connection. It connects
// with a timeout, finds the services, and hands GATT events to the app's callbacks on the main
// thread.
package o.b.a.b;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Wraps one GATT connection: a(...) opens it and arms a timeout, and each GATT event is reposted
 * to the main looper before it reaches the callbacks. A successful service discovery cancels the
 * timeout, sets g and files this object in the manager's connection map by MAC. A later disconnect
 * removes it, closes the GATT and reports through b whether h marked it as app-requested. A drop
 * before discovery, a timeout or a failure instead closes the GATT and reports through c.
 */
public class a extends BluetoothGattCallback {

    final o.b.a.d.b a;
    final o.b.a.c.b b;
    /** Notify callbacks by characteristic UUID. */
    public final HashMap<String, o.b.a.c.e> d_3 = new HashMap<>();
    /** Write callbacks by characteristic UUID. */
    final HashMap<String, o.b.a.c.k> e = new HashMap<>();
    BluetoothGatt f;
    boolean g;
    boolean h;
    final Handler i = new Handler(Looper.getMainLooper());
    final Runnable j = () -> fail(new o.b.a.e.d("Connect timeout!"));

    public a(o.b.a.d.b device, o.b.a.c.b callback) {
        a = device;
        b = callback;
    }

    public BluetoothGatt a(Context context, boolean autoConnect, long timeout) {
        f = a.e.connectGatt(context, autoConnect, this, BluetoothDevice.TRANSPORT_LE);
        if (f == null)
            b.c(a, new o.b.a.e.d("GATT connect exception occurred!"));
        else
            i.postDelayed(j, timeout);
        return f;
    }

    /** Disconnects on the app's request. */
    public void disconnect() {
        h = true;
        if (f != null)
            f.disconnect();
    }

    private void fail(o.b.a.e.a exception) {
        i.removeCallbacks(j);
        // close() ends the attempt and stops further GATT events
        if (f != null)
            f.close();
        b.c(a, exception);
    }

    static <T> T find(Map<String, T> map, UUID uuid) {
        synchronized (map) {
            for (Map.Entry<String, T> entry : map.entrySet())
                if (entry.getKey().equalsIgnoreCase(uuid.toString()))
                    return entry.getValue();
        }
        return null;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        i.post(() -> {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (!gatt.discoverServices())
                    fail(new o.b.a.e.d("GATT discover services exception occurred!"));
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (!g) {
                    fail(new o.b.a.e.d("Gatt Exception Occurred! status: " + status));
                    return;
                }
                g = false;
                synchronized (o.b.a.a.a_2.a.d) {
                    o.b.a.a.a_2.a.d.connectionMap.remove(a.k(), this);
                }
                gatt.close();
                b.b(h, a, gatt, status);
            }
        });
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        i.post(() -> {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail(new o.b.a.e.d("GATT discover services failed, status: " + status));
                return;
            }
            i.removeCallbacks(j);
            g = true;
            synchronized (o.b.a.a.a_2.a.d) {
                o.b.a.a.a_2.a.d.connectionMap.put(a.k(), this);
            }
            b.a(a, gatt, status);
        });
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] value = characteristic.getValue();
        i.post(() -> {
            o.b.a.c.k callback = find(e, characteristic.getUuid());
            if (callback == null)
                return;
            if (status == BluetoothGatt.GATT_SUCCESS)
                callback.b(1, 1, value);
            else
                callback.a(new o.b.a.e.d("GATT write failed, status: " + status));
        });
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        i.post(() -> {
            o.b.a.c.e callback = find(d_3, descriptor.getCharacteristic().getUuid());
            if (callback != null && status != BluetoothGatt.GATT_SUCCESS)
                callback.a(new o.b.a.e.d("GATT descriptor write failed, status: " + status));
        });
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        i.post(() -> {
            o.b.a.c.e callback = find(d_3, characteristic.getUuid());
            if (callback != null)
                callback.b(value);
        });
    }
}
