package com.dratazo.wheelchair.ui.main;

import android.view.View;

/**
 * A long press on the joystick starts a drag; a short vibration tells the user.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final ControlFragment fragment;

    public LongClickListener(ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        fragment.vibrate(fragment.vibrator, 50L);
        return true;
    }
}
