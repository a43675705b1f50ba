/*
 * Each joystick point the control panel reports is written, x and y, into the size field of the
 * fragment's view model status.
 */
package com.dratazo.wheelchair.ui.main;

import android.graphics.Point;

import com.dratazo.wheelchair.ui.view.ControlPanel;

/**
 * The joystick's point goes into the next frame.
 */
public final class ChangeListener implements ControlPanel.ChangeListener {
    public final ControlFragment fragment;

    public ChangeListener(ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPointChanged(Point point) {
        fragment.getViewModel().status.size.set(point.x, point.y);
    }
}
