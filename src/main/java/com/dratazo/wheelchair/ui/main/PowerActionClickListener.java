/*
 * Forwards clicks on the control screen to ControlFragment by mode: 0 opens scanning, 1 handles
 * the power button, 2 shows errors, and 3 toggles an option and updates the lightening button
 * icon. Other modes throw a NullPointerException.
 */
package com.dratazo.wheelchair.ui.main;

import android.view.View;
import android.widget.ImageView;

import com.dratazo.wheelchair.R;

public final class PowerActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        ImageView imageView;
        int i;
        int action = this.mode;
        if (action == 0) {
            ControlFragment.startScanActivity((ControlFragment) this.owner);
        } else if (action == 1) {
            ControlFragment.onPowerButtonClick((ControlFragment) this.owner);
        } else if (action == 2) {
            ControlFragment.showErrorsWithDefault((ControlFragment) this.owner, false, 1);
        } else if (action == 3) {
            // The icon follows the boolean returned by toggleOption(owner, true): true picks the
            // white drawable and false the dark one, and it is set once after the branch.
            if (ControlFragment.toggleOption((ControlFragment) this.owner, true)) {
                imageView = ((ControlFragment) this.owner).getBinding().btnLightening;
                i = R.drawable.ic_lightening_white;
            } else {
                imageView = ((ControlFragment) this.owner).getBinding().btnLightening;
                i = R.drawable.ic_lightening_dark;
            }
            imageView.setImageResource(i);
        } else {
            throw null;
        }
    }

    public PowerActionClickListener( int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }
}
