package app.scan;

import com.dratazo.wheelchair.ui.scan.ConnectDeviceInfoActivity;

import n.m.v;

/**
 * Shows each String posted by the observed source as a toast on the connect device info screen.
 */
public final class ConnectStringToastObserver<T> implements v {
    public final ConnectDeviceInfoActivity activity;

    @Override
    public void a(Object value) {
        String it = (String) value;
        ConnectDeviceInfoActivity connectDeviceInfoActivity = this.activity;
        connectDeviceInfoActivity.showToast(it);
    }

    public ConnectStringToastObserver(ConnectDeviceInfoActivity activity) {
        this.activity = activity;
    }
}
