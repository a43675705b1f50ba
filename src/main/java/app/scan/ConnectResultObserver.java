/*
 * Reacts to each connection result on the device info screen. It relabels the connect button to
 * match the new state. Only for user-initiated results does it also broadcast a ConnectEvent on
 * the default EventBus and set the activity result.
 */
package app.scan;

import android.widget.TextView;

import com.dratazo.wheelchair.R;
import com.dratazo.wheelchair.bean.ConnectEvent;
import com.dratazo.wheelchair.bean.DeviceInfoConnectResult;
import com.dratazo.wheelchair.ui.scan.ConnectDeviceInfoActivity;

import androidx.lifecycle.Observer;

import org.greenrobot.eventbus.EventBus;

public final class ConnectResultObserver<T> implements Observer {
    public final ConnectDeviceInfoActivity activity;

    @Override
    public void onChanged(Object value) {
        DeviceInfoConnectResult result = (DeviceInfoConnectResult) value;
        // Only results caused by the user are broadcast to the rest of the app
        if (result.getFromUser()) {
            EventBus.getDefault().post(new ConnectEvent(result.getConnected()));
        }
        // When connected, the button offers disconnect, and a user-initiated connect returns
        // result code 10 and closes the screen.
        if (result.getConnected()) {
            TextView textView = ConnectDeviceInfoActivity.getBinding(this.activity).btnConnect;
            textView.setText(this.activity.getString(R.string.text_disconnect));
            if (result.getFromUser()) {
                this.activity.setResult(10);
                this.activity.finish();
            }
        } else {
            // When disconnected, the button offers connect again. A user-initiated disconnect sets
            // result code 11 but leaves the screen open. Results not caused by the user only
            // change the label.
            TextView textView2 = ConnectDeviceInfoActivity.getBinding(this.activity).btnConnect;
            textView2.setText(this.activity.getString(R.string.text_connect));
            if (result.getFromUser()) {
                this.activity.setResult(11);
            }
        }
    }

    public ConnectResultObserver(ConnectDeviceInfoActivity activity) {
        this.activity = activity;
    }
}
