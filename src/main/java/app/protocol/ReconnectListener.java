package app.protocol;

import android.bluetooth.BluetoothGatt;

import java.util.List;

/**
 * One-shot listener. On the first error or disconnect it detaches itself, runs the callback and
 * then calls d(30000L). All other events are ignored.
 */
public final class ReconnectListener implements BleHelper.BleListener {
    public final CompletionCallback callback;

    @Override
    public void onError(String message) {
        p.n.b.f.f(message, "message");
        // It is removed before onComplete runs, so a later error or disconnect cannot run the
        // callback a second time.
        BleHelper.INSTANCE.removeListener(this);
        this.callback.onComplete();
        o.b.a.a.a_2.a.d(30000L);
    }

    @Override
    public void onResult(boolean success, o.b.a.d.b device, BluetoothGatt gatt, int status) {
        p.n.b.f.f(device, "device");
        p.n.b.f.f(device, "device");
    }

    @Override
    public void onDataReceived(byte[] data) {
        p.n.b.f.f(data, "data");
        p.n.b.f.f(data, "data");
    }

    @Override
    public void onDisconnected(o.b.a.d.b bleDevice, BluetoothGatt gatt, int status) {
        p.n.b.f.f(bleDevice, "bleDevice");
        p.n.b.f.f(gatt, "gatt");
        BleHelper.INSTANCE.removeListener(this);
        this.callback.onComplete();
        o.b.a.a.a_2.a.d(30000L);
    }

    @Override
    public void onScanFinished(List<? extends o.b.a.d.b> devices) {
        p.n.b.f.f((Object) devices, "devices");
        p.n.b.f.f((Object) devices, "devices");
    }

    @Override
    public void onDeviceFound(o.b.a.d.b bleDevice) {
        p.n.b.f.f(bleDevice, "bleDevice");
        p.n.b.f.f(bleDevice, "bleDevice");
    }

    public ReconnectListener(CompletionCallback completionCallback) {
        this.callback = completionCallback;
    }
}
