/*
 * Opens the device info screen for a tapped saved device through the list activity's
 * connectLauncher. The device is identified by the bean's getMac() value under the "device_mac"
 * extra, rather than by the whole device under "device" as on the scan path.
 */
package app.setting;

import android.content.Intent;

import com.dratazo.wheelchair.bean.SaveBleDeviceBean;
import com.dratazo.wheelchair.ui.scan.ConnectDeviceInfoActivity;
import com.dratazo.wheelchair.ui.setting.DeviceListActivity;

public final class DeviceBeanClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<SaveBleDeviceBean, kotlin.Unit> {
    public final DeviceListActivity activity;

    @Override
    public kotlin.Unit invoke(SaveBleDeviceBean value) {
        SaveBleDeviceBean bean = (SaveBleDeviceBean) value;
        Intent intent = new Intent(this.activity, ConnectDeviceInfoActivity.class);
        intent.putExtra("device_mac", bean.getMac());
        this.activity.connectLauncher.launch(intent, null);
        return kotlin.Unit.INSTANCE;
    }

    public DeviceBeanClickHandler(DeviceListActivity activity) {
        super(1);
        this.activity = activity;
    }
}
