/*
 * Exposes static calls over the shared object o.b.a.a.a_2.a and relays its scan, connect, notify
 * and write callbacks to a list of BleListener objects. Loading the class runs the support check,
 * may enable the adapter and installs the settings from configureBle. connect passes
 * connectCallback, which on connection subscribes notifyCallback to characteristic FFE1 of service
 * FFE0, so incoming bytes reach listeners through onDataReceived. writeData sends to a
 * characteristic of FFE0 and splits data longer than the value it holds as mtu into chunks. The
 * listener list and deviceList are static and shared by all callers.
 */
package app.protocol;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dratazo.wheelchair.R;
import com.dratazo.wheelchair.WCApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class BleHelper {

    /**
     * Created before the static block runs, since static initializers run in textual order and the
     * block calls configureBle through it.
     */
    public static final BleHelper INSTANCE = new BleHelper();
    public static final String TAG = BleHelper.class.getSimpleName();

    /**
     * Filled by scanCallback.a in discovery order, holding each device at most once by equals, and
     * emptied by scanCallback.b.
     */
    public static final List<o.b.a.d.b> deviceList = new ArrayList<>();
    /**
     * Built on the first getListeners call by ListenerListFactory.invoke; Kotlin's lazy guards
     * that first build with a lock by default.
     */
    public static final Lazy listeners = LazyKt.lazy(ListenerListFactory.INSTANCE);

    static {
        // The callback fields declared below this block are still null while it runs, so it must
        // not reference them.
        o.b.a.a manager = o.b.a.a.a_2.a;
        Intrinsics.checkNotNullExpressionValue(manager, "BleManager.getInstance()");
        // When c() is false only the message is shown and none of the setup below ever runs, since
        // a class initializes once.
        if (!manager.c()) {
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper()))
                Toast.makeText(WCApplication.getInstance(), R.string.text_this_device_not_support_ble, Toast.LENGTH_SHORT)
                        .show();
            else {
                // A Toast needs a Looper, and this thread has none: the main looper shows it, so
                // the class finishes loading here.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(WCApplication.getInstance(),
                        R.string.text_this_device_not_support_ble, Toast.LENGTH_SHORT).show());
            }
        } else {
            o.b.a.a manager2 = o.b.a.a.a_2.a;
            Intrinsics.checkNotNullExpressionValue(manager2, "BleManager.getInstance()");
            // BluetoothAdapter.enable returns at once, so the steps below may run before the
            // adapter is actually on.
            if (!manager2.b()) {
                BluetoothAdapter adapter = o.b.a.a.a_2.a.c;
                if (adapter != null)
                    adapter.enable();
            }

            // The settings are installed before any other static method of this class can run,
            // because such calls wait for class initialization to finish.
            INSTANCE.configureBle();
            o.b.a.a.a_2.a.d(30000L);
            o.b.a.g.a.a = false;
        }
    }

    public static final o.b.a.c.i scanCallback = new o.b.a.c.i() {
        @Override
        public void a(o.b.a.d.b bleDevice) {
            Intrinsics.checkParameterIsNotNull(bleDevice, "bleDevice");
            String string = TAG;
            bleDevice.k();
            bleDevice.l();
            // A device with an empty l() value is ignored, and one already in deviceList is not
            // reported again, so each listener hears onDeviceFound once per device between clears.
            if (!TextUtils.isEmpty(bleDevice.l()) && !deviceList.contains(bleDevice)) {
                deviceList.add(bleDevice);
                Iterator<BleListener> iterator = INSTANCE.getListeners().iterator();
                while (iterator.hasNext()) {
                    BleListener listener = iterator.next();
                    listener.onDeviceFound(bleDevice);
                }
            }
        }

        @Override
        public void b(boolean z) {
            String str = TAG;
            // After this clear, a device seen before counts as new and is reported again.
            deviceList.clear();
        }

        @Override
        public void c(List<o.b.a.d.b> devices) {
            // Iterates a copy, so a listener may add or remove listeners during the call.
            for (BleListener listener : new ArrayList<>(INSTANCE.getListeners()))
                listener.onScanFinished(devices);
        }
    };

    public static final o.b.a.c.b connectCallback = new o.b.a.c.b() {
        // Connected: listeners hear it, then FFE1 notifies to notifyCallback.
        @Override
        public void a(o.b.a.d.b bleDevice, BluetoothGatt gatt, int status) {
            for (BleListener listener : new ArrayList<>(INSTANCE.getListeners()))
                listener.onConnected(bleDevice, gatt, status);
            // The connection found for the device stores notifyCallback in its map d_3 under the
            // FFE1 key and also sends the request; disableNotify removes that same key.
            o.b.a.b.a connection = o.b.a.a.a_2.a.d.a(bleDevice);
            o.b.a.b.b request = new o.b.a.b.b(connection);
            request.d("0000FFE0-0000-1000-8000-00805F9B34FB", "0000FFE1-0000-1000-8000-00805F9B34FB");
            synchronized (connection.d_3) {
                connection.d_3.put("0000FFE1-0000-1000-8000-00805F9B34FB", notifyCallback);
            }
            // The fifth argument is true here and false in disableNotify, the only other call of
            // request.c in this class.
            request.c(request.a_4, request.c, false, true, notifyCallback);
        }

        // Disconnected: listeners hear it, active when the app asked for it.
        @Override
        public void b(boolean active, o.b.a.d.b bleDevice, BluetoothGatt gatt, int status) {
            for (BleListener listener : new ArrayList<>(INSTANCE.getListeners()))
                listener.onDisconnected(active, bleDevice, gatt, status);
        }

        @Override
        public void c(o.b.a.d.b bleDevice, o.b.a.e.a exception) {
            Intrinsics.checkParameterIsNotNull(bleDevice, "bleDevice");
            Intrinsics.checkParameterIsNotNull(exception, "exception");
            // A copy, as a listener may remove itself (ReconnectListener does).
            Iterator<BleListener> iterator = new ArrayList<>(INSTANCE.getListeners()).iterator();
            while (iterator.hasNext()) {
                BleListener listener = iterator.next();
                String s = exception.toString();
                Intrinsics.checkNotNullExpressionValue(s, "exception.toString()");
                listener.onError(s);
            }
        }
    };

    public static final o.b.a.c.e notifyCallback = new o.b.a.c.e() {
        @Override
        public void a(o.b.a.e.a exception) {
            Intrinsics.checkParameterIsNotNull(exception, "exception");
            String str = TAG;
            String string = "onNotifyFailure : " + exception;
            Iterator<BleListener> iterator = INSTANCE.getListeners().iterator();
            while (iterator.hasNext()) {
                BleListener listener = iterator.next();
                // Listeners get the field f, which the check below names the description, while
                // connect and write failures send toString() instead.
                String s = exception.f;
                Intrinsics.checkNotNullExpressionValue(s, "exception.description");
                listener.onError(s);
            }
        }

        @Override
        public void b(byte[] data) {
            // Every listener receives the same array object, so a listener that changes its bytes
            // changes what later listeners see.
            for (BleListener listener : new ArrayList<>(INSTANCE.getListeners()))
                listener.onDataReceived(data);
        }
    };

    public static final o.b.a.c.k writeCallback = new o.b.a.c.k() {
        @Override
        public void a(o.b.a.e.a exception) {
            Intrinsics.checkParameterIsNotNull(exception, "exception");
            String string = TAG;
            String string1 = "onWriteFailure : " + exception;
            Iterator<BleListener> iterator = INSTANCE.getListeners().iterator();
            while (iterator.hasNext()) {
                BleListener listener = iterator.next();
                String s = exception.toString();
                Intrinsics.checkNotNullExpressionValue(s, "exception.toString()");
                listener.onError(s);
            }
        }

        @Override
        public void b(int total, int current, byte[] justWrite) {
            Intrinsics.checkParameterIsNotNull(justWrite, "justWrite");
            String string = TAG;
        }
    };

    /**
     * getRemoteDevice throws IllegalArgumentException for text that is not a valid MAC address.
     * The outcome of connecting arrives later in connectCallback; a null return from manager.a
     * fails the check below with a NullPointerException.
     */
    public static BluetoothGatt connect(String mac) {
        Intrinsics.checkParameterIsNotNull(mac, "mac");
        o.b.a.a manager = o.b.a.a.a_2.a;
        o.b.a.c.b callback = connectCallback;
        BluetoothAdapter adapter = manager.c;
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        // The device object is built fresh with zero and null in its other fields, so it carries
        // no scan data.
        BluetoothGatt gatt = manager.a(new o.b.a.d.b(device, 0, null, 0L), callback);
        Intrinsics.checkNotNullExpressionValue(gatt, "BleManager.getInstance()\u2026onnect(mac, gattCallback)");
        return gatt;
    }

    /**
     * Replaces the object in field b of the shared instance; a later call installs a new builder
     * with the same values.
     */
    public static void configureBle() {
        o.b.a.f.d builder = new o.b.a.f.d();
        builder.a = null;
        builder.b = null;
        builder.c = null;
        builder.d = true;
        builder.e = false;
        builder.f = 10000L;
        o.b.a.a.a_2.a.b = builder;
    }

    /**
     * Returns b() of the shared instance, the same check the static block makes before enabling
     * the adapter.
     */
    public static boolean isBluetoothEnabled() {
        o.b.a.a manager = o.b.a.a.a_2.a;
        Intrinsics.checkNotNullExpressionValue(manager, "BleManager.getInstance()");
        return manager.b();
    }

    /**
     * A null writeData or bleDevice returns silently. A device that is not GATT-connected gets
     * onDisconnected(false, device, null, 0) on every listener instead of a write.
     */
    public static void writeData(byte[] writeData, o.b.a.d.b bleDevice, String writeUUID) {
        // writeUUID is checked before the null test, so a null writeUUID throws even when the
        // other arguments are null.
        Intrinsics.checkParameterIsNotNull(writeUUID, "writeUUID");
        if (writeData != null && bleDevice != null) {
            bleDevice.l();
            boolean connected;
            String string = Arrays.toString(writeData);
            Intrinsics.checkNotNullExpressionValue(string, "java.util.Arrays.toString(this)");
            o.b.a.a manager = o.b.a.a.a_2.a;
            // The state is asked for the GATT profile only, using the device's field e.
            connected = manager.e.getConnectionState(bleDevice.e, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED;
            if (connected) {
                o.b.a.a manager2 = o.b.a.a.a_2.a;
                o.b.a.c.k callback = (o.b.a.c.k) writeCallback;
                if (callback == null)
                    throw new IllegalArgumentException("BleWriteCallback can not be Null!");
                o.b.a.b.a connection = manager2.d.a(bleDevice);
                // With no connection object the failure goes through writeCallback.a, so every
                // listener gets onError with the exception's text.
                if (connection == null)
                    callback.a(new o.b.a.e.d("This device not connect!"));
                else {
                    int mtu = manager2.j;
                    // Data of exactly mtu bytes or fewer goes out in one write below.
                    if (writeData.length > mtu) {
                        o.b.a.b.d builder = new o.b.a.b.d();
                        builder.c = connection;
                        builder.d = "0000FFE0-0000-1000-8000-00805F9B34FB";
                        builder.e = writeUUID;
                        builder.f = writeData;
                        builder.h = true;
                        builder.i = 0L;
                        builder.g = mtu;
                        builder.j = callback;
                        int splitSize = builder.g;
                        if (splitSize < 1)
                            throw new IllegalArgumentException("split count should higher than 0!");
                        else {
                            if (splitSize > 20)
                                o.b.a.g.a.c("Be careful: split count beyond 20! Ensure MTU higher than 23!");
                            int count;
                            Queue<byte[]> queue = new LinkedList<>();
                            count = writeData.length;
                            // Chunk count is the length divided by splitSize, rounded up: 50 bytes
                            // with splitSize 20 gives 50 / 20 + 1 = 3, while 40 bytes gives 40 /
                            // 20 = 2.
                            if (count % splitSize == 0)
                                count = writeData.length / splitSize;
                            else
                                count = Math.round((float) (writeData.length / splitSize + 1));
                            if (count > 0)
                                for (int j = 0; j < count; ++j) {
                                    byte[] bytes;
                                    // Only the last chunk may be short: for 50 bytes and splitSize
                                    // 20, j = 2 copies 50 % 20 = 10 bytes from offset 40, while j
                                    // = 0 and 1 copy 20 bytes from offsets 0 and 20; an even split
                                    // makes the last chunk full size.
                                    if (count == 1 || j == count - 1) {
                                        int lastSize;
                                        if (writeData.length % splitSize == 0)
                                            lastSize = splitSize;
                                        else
                                            lastSize = writeData.length % splitSize;
                                        int offset = splitSize * j;
                                        bytes = new byte[lastSize];
                                        System.arraycopy(writeData, offset, bytes, 0, lastSize);
                                    } else {
                                        bytes = new byte[splitSize];
                                        System.arraycopy(writeData, j * splitSize, bytes, 0, splitSize);
                                    }

                                    queue.offer(bytes);
                                }

                            // The queue keeps the chunks in order, and l records how many there
                            // are before a() is called on the builder.
                            builder.k = queue;
                            builder.l = queue.size();
                            builder.a();
                        }
                    } else {
                        // The whole array goes to writeUUID on service FFE0 with the same
                        // writeCallback.
                        o.b.a.b.b request = new o.b.a.b.b(connection);
                        request.d("0000FFE0-0000-1000-8000-00805F9B34FB", writeUUID);
                        request.e(writeData, callback, writeUUID);
                    }
                }
            } else {
                Iterator<BleListener> iterator = getListeners().iterator();
                while (iterator.hasNext()) {
                    BleListener listener = iterator.next();
                    listener.onDisconnected(false, bleDevice, null, 0);
                }
            }
        }
    }

    public static void disableNotify(o.b.a.d.b bleDevice) {
        // Without a connection object for the device nothing happens.
        o.b.a.b.a gattClient = o.b.a.a.a_2.a.d.a(bleDevice);
        boolean success = false;
        if (gattClient != null) {
            o.b.a.b.b request = new o.b.a.b.b(gattClient);
            request.d("0000FFE0-0000-1000-8000-00805F9B34FB", "0000FFE1-0000-1000-8000-00805F9B34FB");
            BluetoothGattCharacteristic characteristic = request.c;
            // Bit 16 is BluetoothGattCharacteristic.PROPERTY_NOTIFY; a characteristic lacking it,
            // or not found, leaves success false and the map untouched.
            if (characteristic != null && (characteristic.getProperties() & 16) > 0)
                success = request.c(request.a_4, request.c, false, false, (o.b.a.c.e) null);

            // The notifyCallback entry is dropped only after request.c reports success, so a
            // failed call leaves it registered.
            if (success) {
                synchronized (gattClient) {
                    if (gattClient.d_3.containsKey("0000FFE1-0000-1000-8000-00805F9B34FB"))
                        gattClient.d_3.remove("0000FFE1-0000-1000-8000-00805F9B34FB");
                }
            }
        }
    }

    public static void stopScanIfRunning() {
        if (((o.b.a.f.f.b) null).a.a_4 == o.b.a.d.c.STATE_SCANNING) {
            ((o.b.a.f.f.b) null).a.a();
        }
    }

    /**
     * A listener already present by equals is not added again, so it gets one call per event;
     * listeners are called in the order they were added.
     */
    public static void addListener(BleListener onBleListener) {
        Intrinsics.checkParameterIsNotNull(onBleListener, "onBleListener");
        if (!getListeners().contains(onBleListener))
            getListeners().add(onBleListener);
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<BleListener> getListeners() {
        return (ArrayList<BleListener>) listeners.getValue();
    }

    /**
     * Removes the first equal entry; a listener that is absent leaves the list unchanged.
     */
    public static void removeListener(BleListener onBleListener) {
        Intrinsics.checkParameterIsNotNull(onBleListener, "onBleListener");
        getListeners().remove(onBleListener);
    }

    public interface BleListener {

        /**
         * active comes from connectCallback.b; writeData passes false, a null gatt and status 0
         * when the device is not connected.
         */
        void onDisconnected(boolean active, o.b.a.d.b device, BluetoothGatt gatt, int status);

        void onDataReceived(byte[] bytes);

        void onConnected(o.b.a.d.b bleDevice, BluetoothGatt gatt, int status);

        /**
         * The text is exception.toString() for connect and write failures and exception.f for
         * notify failures.
         */
        void onError(String errorMsg);

        /**
         * Receives the list given to scanCallback.c, not deviceList.
         */
        void onScanFinished(List<? extends o.b.a.d.b> scanResultList);

        void onDeviceFound(o.b.a.d.b device);
    }


}
