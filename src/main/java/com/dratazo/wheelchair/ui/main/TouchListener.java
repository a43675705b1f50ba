/*
 * Keeps the view model's hornPressed flag in step with touches on the speaker button and mirrors
 * that flag in the button's pressed look.
 */
package com.dratazo.wheelchair.ui.main;

import android.view.MotionEvent;
import android.view.View;

/**
 * The horn sounds while the speaker button is touched.
 */
public final class TouchListener implements View.OnTouchListener {
    public final ControlFragment fragment;

    public TouchListener(ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            fragment.getViewModel().status.hornPressed = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            fragment.getViewModel().status.hornPressed = false;
        }
        view.setPressed(fragment.getViewModel().status.hornPressed);
        return true;
    }
}
