// Stand-in for the Bluetooth LE library that no registry serves: one request on a connection. It
// picks a characteristic, writes to it, and turns its notifications on or off.
package o.b.a.b;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

public class b {

    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final a f;
    public BluetoothGatt a_4;
    public BluetoothGattCharacteristic c;

    public b(a connection) {
        f = connection;
        a_4 = connection.f;
    }

    /** Picks the characteristic of the service; c stays null when the chair lacks either. */
    public b d(String serviceUuid, String characteristicUuid) {
        BluetoothGattService service = a_4 == null ? null : a_4.getService(UUID.fromString(serviceUuid));
        c = service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
        return this;
    }

    /** Writes data to the picked characteristic; the callback hears how it went. */
    public void e(byte[] data, o.b.a.c.k callback, String uuid) {
        if (data == null || data.length == 0) {
            callback.a(new o.b.a.e.d("the data to be written is empty"));
            return;
        }
        if (c == null || (c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            callback.a(new o.b.a.e.d("this characteristic not support write!"));
            return;
        }
        synchronized (f.e) {
            f.e.put(uuid, callback);
        }
        c.setValue(data);
        if (!a_4.writeCharacteristic(c)) {
            synchronized (f.e) {
                f.e.remove(uuid);
            }
            callback.a(new o.b.a.e.d("gatt writeCharacteristic fail"));
        }
    }

    /**
     * Turns notifications of the characteristic on or off: on the GATT and in its descriptor (its
     * own UUID, or the client configuration descriptor). False, with the callback told, on failure.
     */
    public boolean c(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean useCharacteristicDescriptor,
                     boolean enable, o.b.a.c.e callback) {
        String failure = null;
        if (gatt == null || characteristic == null)
            failure = "gatt or characteristic equal null";
        else if (!gatt.setCharacteristicNotification(characteristic, enable))
            failure = "gatt setCharacteristicNotification fail";
        else {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(
                    useCharacteristicDescriptor ? characteristic.getUuid() : CLIENT_CONFIG);
            if (descriptor == null)
                failure = "descriptor equals null";
            else {
                descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                if (!gatt.writeDescriptor(descriptor))
                    failure = "gatt writeDescriptor fail";
            }
        }
        if (failure != null && callback != null)
            callback.a(new o.b.a.e.d(failure));
        return failure == null;
    }
}
