/*
 * Shows each emitted error string as a toast on the saved device list screen, passing the text to
 * showToast unchanged and doing nothing else.
 */
package app.setting;

import com.dratazo.wheelchair.ui.setting.DeviceListActivity;

import androidx.lifecycle.Observer;

public final class DeviceListToastObserver<T> implements Observer {
    public final DeviceListActivity activity;

    @Override
    public void onChanged(Object value) {
        String error = (String) value;
        DeviceListActivity deviceListActivity = this.activity;
        deviceListActivity.showToast(error);
    }

    public DeviceListToastObserver(DeviceListActivity activity) {
        this.activity = activity;
    }
}
