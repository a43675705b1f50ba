/*
 * Shows each string emitted by the observed data as a toast on the scan screen, passing the text
 * to the activity's showToast unchanged.
 */
package app.scan;

import com.dratazo.wheelchair.ui.scan.ScanActivity;

import androidx.lifecycle.Observer;

public final class ScanToastObserver<T> implements Observer {
    public final ScanActivity activity;

    @Override
    public void onChanged(Object value) {
        String it = (String) value;
        ScanActivity scanActivity = this.activity;
        scanActivity.showToast(it);
    }

    public ScanToastObserver(ScanActivity activity) {
        this.activity = activity;
    }
}
