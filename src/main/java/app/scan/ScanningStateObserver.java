/*
 * Switches the scan screen between its scanning and idle layouts for each boolean emitted, and
 * starts or stops the wave animation to match. While scanning, the cancel button and scanning
 * panel show. When idle, the idle panel shows, plus the rescan button if the adapter already holds
 * devices.
 */
package app.scan;

import android.view.View;

import com.dratazo.wheelchair.ui.scan.ScanActivity;
import com.dratazo.wheelchair.ui.view.WaveView;

import androidx.lifecycle.Observer;

public final class ScanningStateObserver<T> implements Observer {
    public final ScanActivity activity;

    @Override
    public void onChanged(Object value) {
        Boolean bool = (Boolean) value;
        View textView = ScanActivity.getBinding(this.activity).tvCancel;
        textView.setVisibility(bool.booleanValue() ? 0 : 8);
        View textView2 = ScanActivity.getBinding(this.activity).tvRescan;
        ScanDeviceAdapter adapter = this.activity.deviceAdapter;
        // Rescan is only offered when a scan has finished with results
        textView2.setVisibility(adapter.getItemCount() != 0 && !bool.booleanValue() ? 0 : 8);
        View linearLayout = ScanActivity.getBinding(this.activity).llScanIdle;
        linearLayout.setVisibility(!bool.booleanValue() ? 0 : 8);
        View linearLayout2 = ScanActivity.getBinding(this.activity).llScanning;
        linearLayout2.setVisibility(bool.booleanValue() ? 0 : 8);
        // Start or stop the wave animation along with the scan
        if (bool.booleanValue()) {
            WaveView waveView = ScanActivity.getBinding(this.activity).waveView;
            // The running check keeps repeated true values from starting spawnTask a second time.
            if (!waveView.running) {
                waveView.running = true;
                waveView.spawnTask.run();
            }
        } else {
            WaveView waveView2 = ScanActivity.getBinding(this.activity).waveView;
            waveView2.running = false;
            // Clearing the circles and invalidating redraws the wave view empty rather than
            // leaving the last frame drawn.
            waveView2.circles.clear();
            waveView2.invalidate();
        }
    }

    public ScanningStateObserver(ScanActivity activity) {
        this.activity = activity;
    }
}
