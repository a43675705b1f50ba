/*
 * One-shot listener for a reconnect: once added through BleHelper.addListener, the first
 * onConnected or onError removes it, runs the CompletionCallback and repeats the d(30000L) call
 * BleHelper makes when it loads. Because onError also counts, any notify, write or connection
 * failure relayed by BleHelper ends the wait too. The other four events only run null checks and
 * are otherwise ignored.
 */
package app.protocol;

import android.bluetooth.BluetoothGatt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReconnectListener implements BleHelper.BleListener {
    public final CompletionCallback callback;

    @Override
    public void onError(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        BleHelper.INSTANCE.removeListener(this);
        this.callback.onComplete();
        o.b.a.a.a_2.a.d(30000L);
    }

    @Override
    public void onDisconnected(boolean active, o.b.a.d.b device, BluetoothGatt gatt, int status) {
        Intrinsics.checkParameterIsNotNull(device, "device");
        Intrinsics.checkParameterIsNotNull(device, "device");
    }

    @Override
    public void onDataReceived(byte[] data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    @Override
    public void onConnected(o.b.a.d.b bleDevice, BluetoothGatt gatt, int status) {
        Intrinsics.checkParameterIsNotNull(bleDevice, "bleDevice");
        // gatt must be non-null here, so a connection reported with a null gatt throws before the
        // listener removes itself or completes.
        Intrinsics.checkParameterIsNotNull(gatt, "gatt");
        BleHelper.INSTANCE.removeListener(this);
        this.callback.onComplete();
        o.b.a.a.a_2.a.d(30000L);
    }

    @Override
    public void onScanFinished(List<? extends o.b.a.d.b> devices) {
        Intrinsics.checkParameterIsNotNull(devices, "devices");
        Intrinsics.checkParameterIsNotNull(devices, "devices");
    }

    @Override
    public void onDeviceFound(o.b.a.d.b bleDevice) {
        Intrinsics.checkParameterIsNotNull(bleDevice, "bleDevice");
        Intrinsics.checkParameterIsNotNull(bleDevice, "bleDevice");
    }

    public ReconnectListener(CompletionCallback completionCallback) {
        this.callback = completionCallback;
    }
}
