/*
 * Binds the connect screen: inflate builds the layout with no parent, and the constructor looks up
 * its three child views by id once, so callers read the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dratazo.wheelchair.R;

/**
 * The views of the connect screen (activity_connect_device_info).
 */
public final class ConnectDeviceInfoBinding {
    public final LinearLayout root;
    public final ImageView ivBack;
    public final TextView btnConnect;
    public final ProgressBar connectingProgress;

    public ConnectDeviceInfoBinding(View root) {
        // The root must be a LinearLayout or the cast throws ClassCastException; an id missing
        // from the layout leaves its field null instead of failing here.
        this.root = (LinearLayout) root;
        ivBack = root.findViewById(R.id.ivBack);
        btnConnect = root.findViewById(R.id.btnConnect);
        connectingProgress = root.findViewById(R.id.connectingProgress);
    }

    public static ConnectDeviceInfoBinding inflate(LayoutInflater inflater) {
        return new ConnectDeviceInfoBinding(inflater.inflate(R.layout.activity_connect_device_info, null, false));
    }
}
