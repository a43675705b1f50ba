package app.scan;

import com.dratazo.wheelchair.ui.scan.ConnectDeviceInfoActivity;

import n.m.v;

/**
 * Shows a string resource as a toast on the connect device info screen.
 */
public final class ConnectIntResourceObserver<T> implements v {
    public final ConnectDeviceInfoActivity activity;

    @Override
    public void a(Object value) {
        // The value must be an Integer string resource ID; an unknown ID makes getString throw.
        Integer it = (Integer) value;
        ConnectDeviceInfoActivity connectDeviceInfoActivity = this.activity;
        connectDeviceInfoActivity.showToast(connectDeviceInfoActivity.getString(it.intValue()));
    }

    public ConnectIntResourceObserver(ConnectDeviceInfoActivity activity) {
        this.activity = activity;
    }
}
