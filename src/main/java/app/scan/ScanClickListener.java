/*
 * Routes clicks on the scan screen by mode: 0 closes ScanActivity, 1 stops a running scan, 2 asks
 * the view model to start one, and 3 and 4 launch the activity's permission request. The activity
 * object is cast to ScanActivity on every click, and other modes throw a NullPointerException.
 */
package app.scan;

import android.view.View;

import com.dratazo.wheelchair.ui.scan.ScanActivity;

import app.device.connect.DeviceScanVM;
import app.protocol.BleHelper;
import app.util.ScanParams;

import kotlin.jvm.internal.Intrinsics;

public final class ScanClickListener implements View.OnClickListener {
    public final int mode;
    public final Object activity;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((ScanActivity) this.activity).finish();
                return;
            case 1:
                DeviceScanVM vm = ScanActivity.viewModelOf((ScanActivity) this.activity);
                // Comparing against true makes a null or false isScanning a no-op. The flag is
                // cleared before stopScanIfRunning is called.
                if (Intrinsics.areEqual(vm.isScanning.getValue(), (Object) true)) {
                    vm.isScanning.setValue(false);
                    BleHelper.INSTANCE.stopScanIfRunning();
                    return;
                }
                return;
            case 2:
                ScanActivity.viewModelOf((ScanActivity) this.activity).startScan();
                return;
            case 3:
                ((ScanActivity) this.activity).permissionLauncher.launch(ScanParams.request, null);
                return;
            // Same as mode 3: both launch the permission request with ScanParams.request.
            case 4:
                ((ScanActivity) this.activity).permissionLauncher.launch(ScanParams.request, null);
                return;
            default:
                throw null;
        }
    }

    public ScanClickListener( int i, Object obj) {
        this.mode = i;
        this.activity = obj;
    }
}
