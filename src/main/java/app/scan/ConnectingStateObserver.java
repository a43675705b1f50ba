/*
 * Swaps the connect button and the connecting progress bar on the device info screen so that
 * exactly one of them is visible, following each boolean the observed data emits.
 */
package app.scan;

import android.view.View;

import com.dratazo.wheelchair.ui.scan.ConnectDeviceInfoActivity;

import androidx.lifecycle.Observer;

public final class ConnectingStateObserver<T> implements Observer {
    public final ConnectDeviceInfoActivity activity;

    @Override
    public void onChanged(Object value) {
        Boolean bool = (Boolean) value;
        // While connecting, the button is replaced by a progress indicator
        View textView = ConnectDeviceInfoActivity.getBinding(this.activity).btnConnect;
        // 0 is View.VISIBLE and 8 is View.GONE. True hides the button and shows the progress bar
        // below; false does the reverse.
        textView.setVisibility(!bool.booleanValue() ? 0 : 8);
        View progressBar = ConnectDeviceInfoActivity.getBinding(this.activity).connectingProgress;
        progressBar.setVisibility(!bool.booleanValue() ? 8 : 0);
    }

    public ConnectingStateObserver(ConnectDeviceInfoActivity activity) {
        this.activity = activity;
    }
}
