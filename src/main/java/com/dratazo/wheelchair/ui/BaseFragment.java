package com.dratazo.wheelchair.ui;

import android.app.Dialog;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of the app's fragments: a loading dialog for screens not hosted by a LoadingActivity.
 */
public abstract class BaseFragment extends Fragment {
    public final AtomicBoolean loadingShown = new AtomicBoolean(false);
    private Dialog loadingDialog;

    public Dialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(requireContext());
            loadingDialog.setContentView(new ProgressBar(requireContext()));
        }
        return loadingDialog;
    }

    public abstract void clearViewCache();
}
