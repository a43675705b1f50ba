/*
 * Forwards a tap on a scanned-device row to the adapter's current onItemClick callback. It drops
 * taps that come too soon after the previous tap recorded in the shared ClickGuard.lastClickTime.
 */
package app.scan;

import android.view.View;

import app.util.ClickGuard;

public final class DeviceItemClickListener implements View.OnClickListener {
    public final ScanDeviceAdapter.DeviceViewHolder holder;
    public final o.b.a.d.b device;

    @Override
    public final void onClick(View it) {
        // Ignore clicks that follow the previous one within 500 ms
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - ClickGuard.lastClickTime;
        long minInterval = 500;
        // The timestamp is stored even for dropped taps. Taps at 0, 300 and 700 ms are all dropped
        // after the first, because each follows its predecessor by under 500 ms.
        ClickGuard.lastClickTime = currentTimeMillis;
        if (elapsed < minInterval) {
            return;
        }
        // Reads onItemClick through the holder's owner at click time, so a callback assigned after
        // binding still receives the click.
        this.holder.owner.onItemClick.invoke(this.device);
    }

    public DeviceItemClickListener(ScanDeviceAdapter.DeviceViewHolder holder, o.b.a.d.b device) {
        this.holder = holder;
        this.device = device;
    }
}
