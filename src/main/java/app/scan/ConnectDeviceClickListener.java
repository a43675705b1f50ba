/*
 * Handles two buttons of the connect-device screen, picked by mode: mode 0 closes the activity and
 * mode 1 toggles the link to the view model's device. When not connected, it either refuses with a
 * toast because AppState already holds a device, or starts a connection and raises the loading
 * flag. When connected, it tears down every registered connection and then launches
 * MacConnectToggleTask in the view model's scope.
 */
package app.scan;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.dratazo.wheelchair.R;
import com.dratazo.wheelchair.bean.DeviceInfoConnectResult;
import com.dratazo.wheelchair.ui.scan.ConnectDeviceInfoActivity;

import app.device.connect.DeviceConnectVM;
import app.device.connect.MacConnectToggleTask;
import app.protocol.BleHelper;
import app.protocol.config.AppState;

import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ConnectDeviceClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Must be a ConnectDeviceInfoActivity for both modes, since it is cast on each click.
     */
    public final Object activity;

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                ((ConnectDeviceInfoActivity) this.activity).finish();
                return;
            case 1:
                DeviceConnectVM vm = ConnectDeviceInfoActivity.viewModelOf((ConnectDeviceInfoActivity) this.activity);
                DeviceInfoConnectResult currentState = vm.connectResult.getValue();
                // A null result counts as not connected, so a click before any result arrives
                // takes the connect path.
                if (currentState == null || !currentState.getConnected()) {
                    o.b.a.d.b device = AppState.device;
                    if (device != null) {
                        vm.toastRes.postValue(R.string.already_exist_connected_device);
                        return;
                    } else {
                        // The connection starts before loading is set. setValue updates
                        // synchronously and needs the main thread, which onClick runs on, while
                        // the toast above is queued with postValue.
                        BleHelper.INSTANCE.connect(vm.deviceAddress);
                        vm.loading.setValue(true);
                        return;
                    }
                } else {
                    BleHelper bleHelper = BleHelper.INSTANCE;
                    // Disconnect every open connection and forget them
                    o.b.a.b.c registry = o.b.a.a.a_2.a.d;
                    if (registry != null) {
                        synchronized (registry) {
                            for (Map.Entry<String, o.b.a.b.a> entry : registry.connectionMap.entrySet()) {
                                entry.getValue().disconnect();
                            }
                            registry.connectionMap.clear();
                        }
                    }
                    // The rest of the toggle runs as a coroutine in the view-model scope, with the
                    // default context and start.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MacConnectToggleTask(vm, null));
                    return;
                }
            default:
                // Any mode other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }

    public ConnectDeviceClickListener( int i, Object obj) {
        this.mode = i;
        this.activity = obj;
    }
}
