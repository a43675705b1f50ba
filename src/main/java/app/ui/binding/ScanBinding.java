/*
 * Binds the scan screen: inflate builds activity_scan without a parent, and the constructor looks
 * up all twelve children by id once, so callers use the fields instead of calling findViewById
 * again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratazo.wheelchair.R;
import com.dratazo.wheelchair.ui.view.WaveView;

/**
 * The views of the scan screen (activity_scan).
 */
public final class ScanBinding {
    public final LinearLayout root;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvCancel;
    public final TextView tvRescan;
    public final LinearLayout llContainerScan;
    public final LinearLayout llScanIdle;
    public final ImageView ivScan;
    public final TextView tvScan;
    public final LinearLayout llScanning;
    public final WaveView waveView;
    public final LinearLayout llContainerDevices;
    public final RecyclerView rvDevices;

    public ScanBinding(View root) {
        // The root must be a LinearLayout or the cast throws ClassCastException; an id missing
        // from the layout leaves its field null instead of failing here.
        this.root = (LinearLayout) root;
        ivBack = root.findViewById(R.id.ivBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvCancel = root.findViewById(R.id.tvCancel);
        tvRescan = root.findViewById(R.id.tvRescan);
        llContainerScan = root.findViewById(R.id.llContainerScan);
        llScanIdle = root.findViewById(R.id.llScanIdle);
        ivScan = root.findViewById(R.id.ivScan);
        tvScan = root.findViewById(R.id.tvScan);
        llScanning = root.findViewById(R.id.llScanning);
        waveView = root.findViewById(R.id.waveView);
        llContainerDevices = root.findViewById(R.id.llContainerDevices);
        rvDevices = root.findViewById(R.id.rvDevices);
    }

    public static ScanBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the caller receives the bare view and must attach
        // it to a window or container itself.
        return new ScanBinding(inflater.inflate(R.layout.activity_scan, null, false));
    }
}
