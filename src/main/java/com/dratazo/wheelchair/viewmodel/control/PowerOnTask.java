package com.dratazo.wheelchair.viewmodel.control;

import app.base.connect.ControlShutDownTask;
import app.base.connect.ControlViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The power button's block: runs ControlShutDownTask, which powers the chair on when it is off and
 * off when it is on.
 */
public final class PowerOnTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ControlViewModel viewModel;

    public PowerOnTask(ControlViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return new ControlShutDownTask(viewModel).run(completion);
    }
}
