/*
 * Runs the scan screen. A RecyclerView shows the chairs that DeviceScanVM reports, and five click
 * targets share one listener class that picks its action by mode. A scan starts from the
 * permission launcher only when no requested permission is denied; observers render the device
 * list, the scanning state and messages. The connect screen's result comes back through
 * connectLauncher, and a result code of 10 finishes this screen as well.
 */
package com.dratazo.wheelchair.ui.scan;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratazo.wheelchair.R;
import com.dratazo.wheelchair.ui.LoadingActivity;

import java.util.Map;

import app.device.connect.DeviceScanVM;
import app.scan.ScanDeviceAdapter;
import app.scan.ScanDeviceClickHandler;
import app.scan.ScanDeviceListObserver;
import app.scan.ScanToastObserver;
import app.scan.ScanningStateObserver;
import app.ui.binding.ScanBinding;
import app.scan.ScanClickListener;

/**
 * Scans for chairs and lists them; a tapped chair opens the connect screen.
 */
public final class ScanActivity extends LoadingActivity {
    public ScanBinding binding;
    public final ScanDeviceAdapter deviceAdapter = new ScanDeviceAdapter();

    /**
     * The connect screen ends with 10 once the user connected the chair: then this screen ends too.
     */
    public final ActivityResultLauncher<Intent> connectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // The list is redrawn for every result code, not only 10, so a cancelled connect
                // also refreshes the rows.
                deviceAdapter.notifyDataSetChanged();
                if (result.getResultCode() == 10) {
                    finish();
                }
            });

    /**
     * Asks for the permissions a scan needs (ScanParams.request) and scans once all are granted.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> granted) -> {
                // A single denied permission shows the hint instead of scanning. An empty map, as
                // when the request is cancelled, holds no false and so starts the scan.
                if (granted.containsValue(false)) {
                    showToast(getString(R.string.text_open_ble_and_allow_new_connect));
                } else {
                    viewModelOf(this).startScan();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScanBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.waveView.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
        binding.rvDevices.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDevices.setAdapter(deviceAdapter);
        deviceAdapter.onItemClick = new ScanDeviceClickHandler(this);

        // Modes 0 to 4 of ScanClickListener tell the five controls apart; what each one does lives
        // in that class.
        binding.ivBack.setOnClickListener(new ScanClickListener(0, this));
        binding.tvCancel.setOnClickListener(new ScanClickListener(1, this));
        binding.tvRescan.setOnClickListener(new ScanClickListener(2, this));
        binding.ivScan.setOnClickListener(new ScanClickListener(3, this));
        binding.tvScan.setOnClickListener(new ScanClickListener(4, this));

        DeviceScanVM vm = viewModelOf(this);
        vm.getScannedDevicesLiveData().observe(this, new ScanDeviceListObserver<>(this));
        vm.isScanning.observe(this, new ScanningStateObserver<>(this));
        vm.getMessageLiveData().observe(this, new ScanToastObserver<>(this));
    }

    @Override
    protected void onDestroy() {
        // A scan outlives a rotation, not the screen
        if (isFinishing()) {
            // isFinishing is false on a configuration change, when ViewModelProvider keeps the
            // same view model alive.
            viewModelOf(this).release();
        }
        super.onDestroy();
    }

    public static ScanBinding getBinding(ScanActivity activity) {
        return activity.binding;
    }

    public static DeviceScanVM viewModelOf(ScanActivity activity) {
        // Each call goes through a ViewModelProvider for this activity, which returns the same
        // DeviceScanVM for the activity's whole lifetime, rotation included.
        return new ViewModelProvider(activity).get(DeviceScanVM.class);
    }
}
