/*
 * Handles a tap on a scanned device by opening the device info screen for it through the scan
 * activity's connectLauncher. If a different device is already stored in AppState.device, it only
 * shows a toast instead. The launched screen may set result code 10 or 11 through
 * ConnectResultObserver.
 */
package app.scan;

import android.content.Intent;

import com.dratazo.wheelchair.R;
import com.dratazo.wheelchair.ui.scan.ConnectDeviceInfoActivity;
import com.dratazo.wheelchair.ui.scan.ScanActivity;

import app.base.DeviceViewModel;
import app.protocol.config.AppState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScanDeviceClickHandler extends Lambda<Unit> implements Function1<o.b.a.d.b, Unit> {
    public final ScanActivity activity;

    @Override
    public Unit invoke(o.b.a.d.b value) {
        o.b.a.d.b bleDevice = (o.b.a.d.b) value;
        DeviceViewModel viewModel = ScanActivity.viewModelOf(this.activity);
        o.b.a.d.b bleDevice2 = AppState.device;
        // Only proceed when no device is connected or the chosen one matches it
        if (bleDevice2 == null ? true : viewModel.isSameDevice(bleDevice2, bleDevice)) {
            Intent intent = new Intent(this.activity, ConnectDeviceInfoActivity.class);
            // The tapped device travels under the "device" extra, unlike the saved-device path,
            // which sends "device_mac".
            intent.putExtra("device", bleDevice);
            this.activity.connectLauncher.launch(intent, null);
        } else {
            ScanActivity activity2 = this.activity;
            activity2.showToast(activity2.getString(R.string.already_exist_connected_device));
        }
        return Unit.INSTANCE;
    }

    public ScanDeviceClickHandler(ScanActivity activity) {
        super(1);
        this.activity = activity;
    }
}
