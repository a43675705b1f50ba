/*
 * Bridges BLE connection events into LiveData for the UI. bleCallback turns errors, connects and
 * disconnects into posts on connectResult, toastRes, loading and errorMessage. It keeps
 * connectedDevice and the static AppState.device pointing at the same device, or sets both to
 * null. The connected device's key is stored under "last_connected_device" on connect and removed
 * on disconnect. onCleared detaches bleCallback from BleHelper.
 */
package app.device.connect;

import android.bluetooth.BluetoothGatt;

import com.dratazo.wheelchair.R;
import com.dratazo.wheelchair.bean.DeviceInfoConnectResult;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

import o.b.a.d.b;

import app.base.DeviceViewModel;
import app.protocol.BleHelper;
import app.protocol.BleHelper.BleListener;
import app.protocol.config.AppState;
import app.util.PrefsHelper;

/**
 * Device connecting ViewModel
 */
public final class DeviceConnectVM extends DeviceViewModel {

    public b connectedDevice;
    public final DeviceCacheVM cache = new DeviceCacheVM();
    public final MutableLiveData<Integer> toastRes = new MutableLiveData<>();
    public final MutableLiveData<DeviceInfoConnectResult> connectResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public String deviceAddress = "";

    /**
     * BLE callback listener
     */
    public final BleListener bleCallback = new BleListener() {
        @Override
        public void onError(String message) {
            // postValue may be called from any thread and delivers the value on the main thread.
            errorMessage.postValue(message);
            loading.postValue(Boolean.FALSE);
            // Only this exact message counts as a lost connection and clears the device state; any
            // other error leaves the current device in place.
            if ("This device not connect!".equals(message)) {
                AppState.device = null;
                connectedDevice = null;
                connectResult.postValue(new DeviceInfoConnectResult(false, true));
            }
        }

        @Override
        public void onDisconnected(boolean active, b device, BluetoothGatt gatt, int status) {
            AppState.device = null;
            connectedDevice = null;
            // Null removes the remembered device key. onConnected writes it again under the
            // same name.
            PrefsHelper.INSTANCE.putString("last_connected_device", null);
            connectResult.postValue(new DeviceInfoConnectResult(false, true));
            toastRes.postValue(R.string.text_disconnect_success);
        }

        @Override
        public void onDataReceived(byte[] data) {
        }

        @Override
        public void onConnected(b bleDevice, BluetoothGatt gatt, int status) {
            connectedDevice = bleDevice;
            AppState.device = bleDevice;
            connectResult.postValue(new DeviceInfoConnectResult(true, true));
            toastRes.postValue(R.string.text_connect_success);
            loading.postValue(Boolean.FALSE);
            String deviceKey = bleDevice.k();
            PrefsHelper.INSTANCE.putString("last_connected_device", deviceKey);
        }

        @Override
        public void onScanFinished(List<? extends b> devices) {
        }

        @Override
        public void onDeviceFound(b bleDevice) {
        }
    };

    @Override
    public void onCleared() {
        // An anonymous listener holds a reference to this view model, so leaving it registered
        // would keep BleHelper calling into a cleared instance.
        BleHelper.removeListener(bleCallback);
    }
}
