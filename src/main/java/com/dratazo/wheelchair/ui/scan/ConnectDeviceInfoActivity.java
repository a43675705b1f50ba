/*
 * Sets up the connect screen for one chair address: it registers the view model's BLE callback
 * with BleHelper and wires the back and connect buttons and four view model LiveData to observers.
 * The address comes from the scanned device when one was passed, and otherwise from the saved
 * address string. When that address matches AppState.device, the screen starts from a connected
 * result.
 */
package com.dratazo.wheelchair.ui.scan;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.dratazo.wheelchair.bean.DeviceInfoConnectResult;
import com.dratazo.wheelchair.ui.LoadingActivity;

import app.device.connect.DeviceConnectVM;
import app.protocol.BleHelper;
import app.protocol.config.AppState;
import app.scan.ConnectIntResourceObserver;
import app.scan.ConnectResultObserver;
import app.scan.ConnectStringToastObserver;
import app.scan.ConnectingStateObserver;
import app.ui.binding.ConnectDeviceInfoBinding;
import app.scan.ConnectDeviceClickListener;

/**
 * Connects or disconnects one chair: a scanned one (extra "device") or a saved one (extra
 * "device_mac").
 */
public final class ConnectDeviceInfoActivity extends LoadingActivity {
    public ConnectDeviceInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ConnectDeviceInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        DeviceConnectVM vm = viewModelOf(this);
        o.b.a.d.b device = getIntent().getParcelableExtra("device");
        // A passed device takes priority over the saved address string; with neither extra,
        // deviceAddress is null, and the equals check below then never matches.
        vm.deviceAddress = device != null ? device.k() : getIntent().getStringExtra("device_mac");
        // The chair already connected opens as connected, so the button offers to disconnect it
        o.b.a.d.b connected = AppState.device;
        if (connected != null && connected.k().equals(vm.deviceAddress)) {
            vm.connectedDevice = connected;
            vm.connectResult.setValue(new DeviceInfoConnectResult(true, false));
        }
        BleHelper.addListener(vm.bleCallback);

        // One listener class serves both buttons, and modes 0 and 1 tell back from connect.
        binding.ivBack.setOnClickListener(new ConnectDeviceClickListener(0, this));
        binding.btnConnect.setOnClickListener(new ConnectDeviceClickListener(1, this));
        vm.connectResult.observe(this, new ConnectResultObserver<>(this));
        vm.loading.observe(this, new ConnectingStateObserver<>(this));
        vm.toastRes.observe(this, new ConnectIntResourceObserver<>(this));
        vm.errorMessage.observe(this, new ConnectStringToastObserver<>(this));
    }

    public static ConnectDeviceInfoBinding getBinding(ConnectDeviceInfoActivity activity) {
        return activity.binding;
    }

    public static DeviceConnectVM viewModelOf(ConnectDeviceInfoActivity activity) {
        // A ViewModelProvider tied to this activity returns the same DeviceConnectVM on every call
        // and across rotation, so all these calls share one state.
        return new ViewModelProvider(activity).get(DeviceConnectVM.class);
    }
}
