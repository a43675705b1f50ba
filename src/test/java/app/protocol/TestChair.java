package app.protocol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.protocol.config.AppState;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothManager;

/**
 * The chair for tests, on Robolectric's Bluetooth shadows: a named device in scan range that
 * accepts a GATT connection, serves service FFE0 with characteristic FFE1, records every value
 * the app writes to FFE1, notifies values on FFE1, and drops the link. Making one also turns
 * Bluetooth LE on and clears BleHelper's listeners and scan, and AppState.device.
 */
public final class TestChair {
    public static final String NAME = "WheelChair|0A0B0C0D";
    public static final String MAC = "00:11:22:33:44:55";

    public final BluetoothDevice device;
    /** Values the app wrote to FFE1, in order. */
    public final List<byte[]> written = new ArrayList<>();
    /** False: connect attempts get no answer. */
    public boolean answers = true;
    public BluetoothGatt gatt;
    final BluetoothManager manager;
    final BluetoothGattCharacteristic ffe1 = new BluetoothGattCharacteristic(
            UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_WRITE) {
        @Override
        public boolean setValue(byte[] value) {
            written.add(value.clone());
            return super.setValue(value);
        }
    };

    public TestChair() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager.getAdapter();
        shadowOf(adapter).setEnabled(true);
        BleHelper.stopScanIfRunning();
        BleHelper.getListeners().clear();
        AppState.device = null;
        BluetoothGattService ffe0 = new BluetoothGattService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        ffe1.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        ffe0.addCharacteristic(ffe1);
        device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(newGatt -> {
            gatt = newGatt;
            shadowOf(newGatt).addDiscoverableService(ffe0);
            shadowOf(newGatt).allowCharacteristicNotification(ffe1);
            if (answers)
                new Handler(Looper.getMainLooper()).post(() -> {
                    shadowOf(newGatt).notifyConnection(MAC);
                    shadowOf(manager).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device);
                });
        });
    }

    /** Shows the chair to every running LE scan (each call is one more advertisement). */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(manager.getAdapter()).getLeScanCallbacks())
            callback.onLeScan(device, -60, new byte[0]);
        idle();
    }

    /** The chair notifies a value on FFE1. */
    public void notifyValue(byte[] value) {
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, ffe1, value);
        idle();
    }

    /** The chair drops the link. */
    public void disconnect() {
        ShadowBluetoothManager.reset();
        shadowOf(gatt).notifyDisconnection(MAC);
        idle();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper. */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
