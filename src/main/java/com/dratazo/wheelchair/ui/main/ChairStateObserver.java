package com.dratazo.wheelchair.ui.main;

import androidx.lifecycle.Observer;

import com.dratazo.wheelchair.bean.ControlUIBean;

/**
 * Shows the chair state from its type-4 frame: battery and the control type's buttons.
 */
public final class ChairStateObserver<T> implements Observer<T> {
    public final ControlFragment fragment;

    public ChairStateObserver(ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T bean) {
        ControlFragment.updateControlUiOf(fragment, (ControlUIBean) bean);
    }
}
