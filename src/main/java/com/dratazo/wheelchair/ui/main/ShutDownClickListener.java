package com.dratazo.wheelchair.ui.main;

import android.content.DialogInterface;

import com.dratazo.wheelchair.viewmodel.control.PowerOnTask;

import app.base.connect.ControlViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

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
        fragment.setLoading(true);
        ControlViewModel viewModel = fragment.getViewModel();
        BuildersKt.launch(GlobalScope.INSTANCE, viewModel.coroutineContext, CoroutineStart.DEFAULT, new PowerOnTask(viewModel, null));
    }
}
