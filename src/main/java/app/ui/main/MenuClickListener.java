/*
 * Opens a screen for one of four main-menu entries, chosen by mode: scan or device list, feedback,
 * language settings, or about. Every mode first runs the same debounce against the static
 * ClickGuard.lastClickTime, which all instances and modes share, so a tap on one entry also blocks
 * a quick tap on another. The owner is cast to MainFragment, and its requireContext builds each
 * Intent.
 */
package app.ui.main;

import android.content.Intent;
import android.view.View;

import com.dratazo.wheelchair.ui.scan.ScanActivity;
import com.dratazo.wheelchair.ui.setting.AboutUsActivity;
import com.dratazo.wheelchair.ui.setting.DeviceListActivity;
import com.dratazo.wheelchair.ui.setting.FeedBackActivity;
import com.dratazo.wheelchair.ui.setting.LanguageSettingActivity;

import app.protocol.config.AppState;
import app.util.ClickGuard;

public final class MenuClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis;
        long elapsed;
        boolean z = false;
        // Clicks within 500 ms of the previous one are ignored
        switch (this.mode) {
            case 0:
                currentTimeMillis = System.currentTimeMillis();
                elapsed = currentTimeMillis - ClickGuard.lastClickTime;
                // The timestamp is stored even when the click is ignored, so steady tapping stays
                // blocked. For example, clicks at 0, 400 and 800 ms give gaps of 400 and 400, and
                // only the first of them can open a screen.
                ClickGuard.lastClickTime = currentTimeMillis;
                if (elapsed < 500) {
                    z = true;
                }
                if (!z) {
                    // With no device stored, the user is sent to scanning; otherwise they go to
                    // the device list.
                    if (AppState.device == null) {
                        ((MainFragment) this.owner).startActivity(new Intent(((MainFragment) this.owner).requireContext(), ScanActivity.class));
                        return;
                    }
                    ((MainFragment) this.owner).startActivity(new Intent(((MainFragment) this.owner).requireContext(), DeviceListActivity.class));
                    return;
                }
                return;
            case 1:
                currentTimeMillis = System.currentTimeMillis();
                elapsed = currentTimeMillis - ClickGuard.lastClickTime;
                ClickGuard.lastClickTime = currentTimeMillis;
                if (elapsed < 500) {
                    z = true;
                }
                if (!z) {
                    ((MainFragment) this.owner).startActivity(new Intent(((MainFragment) this.owner).requireContext(), FeedBackActivity.class));
                    // break has the same effect as the return used by the other modes, since
                    // nothing follows the switch.
                    break;
                }
                break;
            case 2:
                currentTimeMillis = System.currentTimeMillis();
                elapsed = currentTimeMillis - ClickGuard.lastClickTime;
                ClickGuard.lastClickTime = currentTimeMillis;
                if (elapsed < 500) {
                    z = true;
                }
                if (!z) {
                    ((MainFragment) this.owner).startActivity(new Intent(((MainFragment) this.owner).requireContext(), LanguageSettingActivity.class));
                    return;
                }
                return;
            case 3:
                currentTimeMillis = System.currentTimeMillis();
                elapsed = currentTimeMillis - ClickGuard.lastClickTime;
                ClickGuard.lastClickTime = currentTimeMillis;
                if (elapsed < 500) {
                    z = true;
                }
                if (!z) {
                    ((MainFragment) this.owner).startActivity(new Intent(((MainFragment) this.owner).requireContext(), AboutUsActivity.class));
                    return;
                }
                return;
            default:
                // Unknown modes throw a NullPointerException.
                throw null;
        }
    }

    public MenuClickListener( int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }
}
