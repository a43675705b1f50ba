/*
 * Turns each non-null value of an observed LiveData into a toast through the hosting
 * LoadingActivity, using the value's toString.
 */
package com.dratazo.wheelchair.ui.main;

import androidx.lifecycle.Observer;

import com.dratazo.wheelchair.ui.LoadingActivity;

/**
 * Shows a Bluetooth error message as a toast.
 */
public final class ErrorObserver<T> implements Observer<T> {
    public final ControlFragment fragment;

    public ErrorObserver(ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T message) {
        // Nothing shows while the fragment is detached or hosted by another activity type, since
        // getActivity is then null or fails the instanceof check.
        if (fragment.getActivity() instanceof LoadingActivity && message != null) {
            ((LoadingActivity) fragment.getActivity()).showToast(message.toString());
        }
    }
}
