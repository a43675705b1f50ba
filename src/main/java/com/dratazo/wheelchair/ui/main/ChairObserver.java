package com.dratazo.wheelchair.ui.main;

import androidx.lifecycle.Observer;

/**
 * The chair's error list changed: refreshes the error icon and an open error dialog.
 */
public final class ChairObserver<T> implements Observer<T> {
    public final ControlFragment fragment;

    public ChairObserver(ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T errors) {
        ControlFragment.showErrorsWithDefault(fragment, false, 0);
    }
}
