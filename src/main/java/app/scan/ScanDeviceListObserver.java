/*
 * Applies each emitted device list to the scan screen. An empty list shows the scan panel under
 * the scan title; a non-empty one shows the device panel under the device list title. The list's
 * items then replace the adapter's contents, and the adapter is notified so its rows redraw.
 */
package app.scan;

import android.view.View;
import android.widget.TextView;

import com.dratazo.wheelchair.R;
import com.dratazo.wheelchair.ui.scan.ScanActivity;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

public final class ScanDeviceListObserver<T> implements Observer {
    public final ScanActivity activity;

    @Override
    public void onChanged(Object value) {
        ArrayList arrayList = (ArrayList) value;
        // Visibility codes are View.VISIBLE (0) and View.GONE (8), and exactly one of the two
        // panels is visible afterwards.
        if (arrayList.isEmpty()) {
            TextView textView = ScanActivity.getBinding(this.activity).tvTitle;
            textView.setText(this.activity.getString(R.string.text_scan));
            View linearLayout = ScanActivity.getBinding(this.activity).llContainerDevices;
            linearLayout.setVisibility(8);
            View linearLayout2 = ScanActivity.getBinding(this.activity).llContainerScan;
            linearLayout2.setVisibility(0);
        } else {
            TextView textView2 = ScanActivity.getBinding(this.activity).tvTitle;
            textView2.setText(this.activity.getString(R.string.text_device_list));
            View linearLayout3 = ScanActivity.getBinding(this.activity).llContainerDevices;
            linearLayout3.setVisibility(0);
            View linearLayout4 = ScanActivity.getBinding(this.activity).llContainerScan;
            linearLayout4.setVisibility(8);
        }
        ScanDeviceAdapter adapter = this.activity.deviceAdapter;
        // Filled after the panels switch. ScanningStateObserver reads this adapter's item count,
        // so its rescan button depends on the list having arrived first.
        adapter.dataList.clear();
        adapter.dataList.addAll(arrayList);
        adapter.notifyDataSetChanged();
    }

    public ScanDeviceListObserver(ScanActivity activity) {
        this.activity = activity;
    }
}
