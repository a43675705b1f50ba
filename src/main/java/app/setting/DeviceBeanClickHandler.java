package app.setting;

import android.content.Intent;

import com.dratazo.wheelchair.bean.SaveBleDeviceBean;
import com.dratazo.wheelchair.ui.scan.ConnectDeviceInfoActivity;
import com.dratazo.wheelchair.ui.setting.DeviceListActivity;

/**
 * Opens the connect screen for a saved device chosen from the device list.
 */
public final class DeviceBeanClickHandler extends p.n.b.g implements p.n.a.l_2<SaveBleDeviceBean, p.j> {
    public final DeviceListActivity activity;

    @Override
    public Object e(Object value) {
        SaveBleDeviceBean bean = (SaveBleDeviceBean) value;
        Intent intent = new Intent(this.activity, ConnectDeviceInfoActivity.class);
        // Only the saved MAC is passed, under "device_mac", not the whole device.
        intent.putExtra("device_mac", bean.getMac());
        this.activity.connectLauncher.launch(intent, null);
        return p.j.a;
    }

    public DeviceBeanClickHandler(DeviceListActivity activity) {
        super(1);
        this.activity = activity;
    }
}
