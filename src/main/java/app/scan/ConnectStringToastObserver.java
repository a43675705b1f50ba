/*
 * Shows each string the observed data emits as a toast on the device info screen, passing the text
 * to showToast as is, with no resource lookup.
 */
package app.scan;

import com.dratazo.wheelchair.ui.scan.ConnectDeviceInfoActivity;

import androidx.lifecycle.Observer;

public final class ConnectStringToastObserver<T> implements Observer {
    public final ConnectDeviceInfoActivity activity;

    @Override
    public void onChanged(Object value) {
        String it = (String) value;
        ConnectDeviceInfoActivity connectDeviceInfoActivity = this.activity;
        connectDeviceInfoActivity.showToast(it);
    }

    public ConnectStringToastObserver(ConnectDeviceInfoActivity activity) {
        this.activity = activity;
    }
}
