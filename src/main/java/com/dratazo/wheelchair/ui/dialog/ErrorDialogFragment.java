/*
 * Shows the error text passed in at creation, and updateError replaces it while the view exists.
 */
package com.dratazo.wheelchair.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dratazo.wheelchair.R;

/**
 * Shows the chair's numbered error list, given under "chair_error", and keeps it current while
 * open.
 */
public final class ErrorDialogFragment extends DialogFragment {
    private TextView tvError;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_error, container, false);
        tvError = view.findViewById(R.id.tvError);
        // Missing arguments and a missing key both show an empty text, not null.
        tvError.setText(getArguments() == null ? "" : getArguments().getString("chair_error", ""));
        return view;
    }

    public void updateError(String errors) {
        // Before onCreateView has run, tvError is null and the update is dropped, not queued.
        if (tvError != null) {
            tvError.setText(errors);
        }
    }
}
