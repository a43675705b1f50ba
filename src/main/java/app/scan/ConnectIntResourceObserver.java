/*
 * Shows a toast for each integer the observed data emits, treating the integer as a string
 * resource id that the activity resolves into text with getString before displaying it.
 */
package app.scan;

import com.dratazo.wheelchair.ui.scan.ConnectDeviceInfoActivity;

import androidx.lifecycle.Observer;

public final class ConnectIntResourceObserver<T> implements Observer {
    public final ConnectDeviceInfoActivity activity;

    @Override
    public void onChanged(Object value) {
        Integer it = (Integer) value;
        ConnectDeviceInfoActivity connectDeviceInfoActivity = this.activity;
        connectDeviceInfoActivity.showToast(connectDeviceInfoActivity.getString(it.intValue()));
    }

    public ConnectIntResourceObserver(ConnectDeviceInfoActivity activity) {
        this.activity = activity;
    }
}
