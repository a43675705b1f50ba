package com.dratazo.wheelchair.ui.main;

import com.dratazo.wheelchair.ui.view.ArcSeekProgressBar;

/**
 * The gear from the arc seek bar goes into the frames and is kept for the next start.
 */
public final class GearChangeListener implements ArcSeekProgressBar.OnChangeListener {
    public final ControlFragment fragment;

    public GearChangeListener(ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(int progress, int max, boolean fromUser) {
        fragment.getViewModel().setGear(progress);
        fragment.getViewModel().save();
    }

    @Override
    public void onStartTrackingTouch(int progress, int max, boolean fromUser) {
    }

    @Override
    public void onStopTrackingTouch(int progress, int max, boolean fromUser) {
    }
}
