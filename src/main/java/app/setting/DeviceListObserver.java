/*
 * Shows each emitted list of saved devices. The adapter's items are replaced and redrawn, then
 * either the list or the empty tip is shown, depending on the resulting count.
 */
package app.setting;

import android.view.View;

import com.dratazo.wheelchair.ui.setting.DeviceListActivity;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

public final class DeviceListObserver<T> implements Observer {
    public final DeviceListActivity activity;

    @Override
    public void onChanged(Object value) {
        ArrayList arrayList = (ArrayList) value;
        DeviceListAdapter adapter = DeviceListActivity.getAdapter(this.activity);
        adapter.items.clear();
        // A null emission leaves the adapter empty, which then shows the tip.
        if (arrayList != null) {
            adapter.items.addAll(arrayList);
        }
        adapter.notifyDataSetChanged();
        // Show the empty tip instead of the list when there are no devices
        View textView = this.activity.binding.titleText;
        // Counts are read after refilling, so visibility follows the new contents: 0 items shows
        // titleText (VISIBLE) and hides the list (GONE).
        textView.setVisibility(DeviceListActivity.getAdapter(this.activity).getItemCount() == 0 ? 0 : 8);
        View recyclerView = this.activity.binding.recyclerView;
        recyclerView.setVisibility(DeviceListActivity.getAdapter(this.activity).getItemCount() == 0 ? 8 : 0);
    }

    public DeviceListObserver(DeviceListActivity activity) {
        this.activity = activity;
    }
}
