/*
 * Forwards a tap on a saved-device row to the adapter's current onItemClick callback. It ignores
 * the tap if it comes within 500 ms of the last tap recorded in ClickGuard.lastClickTime, which
 * scan list rows also update.
 */
package app.setting;

import android.view.View;

import com.dratazo.wheelchair.bean.SaveBleDeviceBean;

import app.util.ClickGuard;

public final class SavedDeviceClickListener implements View.OnClickListener {
    public final DeviceListAdapter.DeviceViewHolder holder;
    public final SaveBleDeviceBean bean;

    @Override
    public final void onClick(View it) {
        // Ignore clicks that follow the previous one within 500 ms
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - ClickGuard.lastClickTime;
        long minInterval = 500;
        // The time is recorded even for ignored taps, so a run of taps under 500 ms apart is
        // ignored after the first, and a recent tap on a scan row can suppress one here.
        ClickGuard.lastClickTime = currentTimeMillis;
        if (elapsed < minInterval) {
            return;
        }
        // Reads the callback through the holder's owner at click time, so a handler set after
        // binding still receives the bean.
        this.holder.owner.onItemClick.invoke(this.bean);
    }

    public SavedDeviceClickListener(DeviceListAdapter.DeviceViewHolder holder, SaveBleDeviceBean bean) {
        this.holder = holder;
        this.bean = bean;
    }
}
