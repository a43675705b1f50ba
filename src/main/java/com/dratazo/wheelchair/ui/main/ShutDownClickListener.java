package com.dratazo.wheelchair.ui.main;

import android.content.DialogInterface;

/**
 * The shut-down dialog's confirm button: the power task turns the chair off, with loading shown
 * until the power state comes back.
 */
public final class ShutDownClickListener implements DialogInterface.OnClickListener {
    public final ControlFragment fragment;

    public ShutDownClickListener(ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startPowerTask();
    }
}
