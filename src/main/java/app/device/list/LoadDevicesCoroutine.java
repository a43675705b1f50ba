/*
 * A suspend lambda that reads the "devices" preference, parses it with Gson and posts the list
 * into the owning DeviceListVM's state.devices. A missing value posts a new empty list. Any
 * exception from reading or parsing posts its message to state.error, and devices is left
 * untouched. create builds a fresh instance for each launch and invokeSuspend does the work.
 * invoke runs the same steps directly rather than going through create and invokeSuspend.
 */
package app.device.list;

import com.google.gson.Gson;
import com.dratazo.wheelchair.bean.SaveBleDeviceBean;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;

import app.util.PrefsHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Loads the saved devices from preferences into the list state.
 */
@DebugMetadata(c = "com.dratazo.wheelchair.vm.setting.DeviceListVM$loadDevices$1", f = "DeviceListVM.kt", l = {}, m = "invokeSuspend")
public final class LoadDevicesCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final DeviceListVM vm;

    public LoadDevicesCoroutine(DeviceListVM vm, Continuation completion) {
        // Arity 2 matches Function2, which takes a scope and a continuation.
        super(2, completion);
        this.vm = vm;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Continuation completion = (Continuation) continuation;
        DeviceListVM vm = this.vm;
        completion.getContext();
        kotlin.ResultKt.throwOnFailure(Unit.INSTANCE);
        DeviceListState state = vm.state;
        try {
            String json = PrefsHelper.getString(PrefsHelper.INSTANCE, "devices", null, 2);
            if (json == null) {
                state.devices.postValue(new ArrayList<>());
            } else {
                ArrayList<SaveBleDeviceBean> list = new Gson().fromJson(json, new DeviceListType().getType());
                state.devices.postValue(list);
            }
        } catch (Exception ex) {
            // getMessage can return null, so observers of error may receive null.
            state.error.postValue(ex.getMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any preference is read.
        kotlin.ResultKt.throwOnFailure(result);
        DeviceListState state = vm.state;
        try {
            String json = PrefsHelper.getString(PrefsHelper.INSTANCE, "devices", null, 2);
            if (json == null) {
                state.devices.postValue(new ArrayList<>());
            } else {
                ArrayList<SaveBleDeviceBean> list = new Gson().fromJson(json, new DeviceListType().getType());
                state.devices.postValue(list);
            }
        } catch (Exception ex) {
            state.error.postValue(ex.getMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The new instance is bound to the same view model and carries the caller's completion.
        return (Continuation<Unit>) (Continuation) new LoadDevicesCoroutine(vm, completion);
    }
}
