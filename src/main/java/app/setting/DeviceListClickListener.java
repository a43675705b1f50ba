/*
 * One listener class serves several views: the mode passed at construction fixes the action, and
 * the stored activity is cast only when a click arrives, so a wrong owner type fails at click time
 * rather than construction.
 */
package app.setting;

import android.view.View;

import com.dratazo.wheelchair.ui.setting.DeviceListActivity;

/**
 * Mode 0 closes the DeviceListActivity and mode 1 reloads its devices. Other modes throw
 * NullPointerException on click.
 */
public final class DeviceListClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Held as Object and cast to DeviceListActivity in each branch.
     */
    public final Object activity;

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                ((DeviceListActivity) this.activity).finish();
                return;
            case 1:
                DeviceListActivity.reloadDevices((DeviceListActivity) this.activity);
                return;
            default:
                // throw null is how the unknown-mode failure is raised.
                throw null;
        }
    }

    public DeviceListClickListener( int i, Object obj) {
        this.mode = i;
        this.activity = obj;
    }
}
