package app.device.list;

import com.google.gson.Gson;
import com.dratazo.wheelchair.bean.SaveBleDeviceBean;

import java.util.ArrayList;

import l.a.z;

import app.util.PrefsHelper;

import p.j;
import p.l.d;
import p.l.j.a.e;
import p.l.j.a.h;
import p.n.a.p;

/**
 * Loads the saved devices from preferences into the list state.
 */
@e(c = "com.dratazo.wheelchair.vm.setting.DeviceListVM$loadDevices$1", f = "DeviceListVM.kt", l = {}, m = "invokeSuspend")
public final class LoadDevicesCoroutine extends h implements p<z, d<? super j>, Object> {
    public final DeviceListVM vm;

    public LoadDevicesCoroutine(DeviceListVM vm, d completion) {
        super(2, completion);
        this.vm = vm;
    }

    @Override
    public final Object c(Object scope, Object continuation) {
        d completion = (d) continuation;
        DeviceListVM vm = this.vm;
        completion.g();
        m.a.a.a.a.S0(j.a);
        DeviceListState state = vm.state;
        try {
            String json = PrefsHelper.getString(PrefsHelper.INSTANCE, "devices", null, 2);
            // Nothing stored gives an empty list, so observers are not handed null for a missing
            // entry.
            if (json == null) {
                state.devices.j(new ArrayList<>());
            } else {
                // Malformed JSON throws here and is caught below, and devices keeps its previous
                // value.
                ArrayList<SaveBleDeviceBean> list = new Gson().fromJson(json, new DeviceListType().getType());
                state.devices.j(list);
            }
        } catch (Exception ex) {
            // getMessage() can be null, so error may receive null.
            state.error.j(ex.getMessage());
        }
        return j.a;
    }

    @Override
    public final Object f(Object result) {
        m.a.a.a.a.S0(result);
        DeviceListState state = vm.state;
        try {
            String json = PrefsHelper.getString(PrefsHelper.INSTANCE, "devices", null, 2);
            if (json == null) {
                state.devices.j(new ArrayList<>());
            } else {
                ArrayList<SaveBleDeviceBean> list = new Gson().fromJson(json, new DeviceListType().getType());
                state.devices.j(list);
            }
        } catch (Exception ex) {
            state.error.j(ex.getMessage());
        }
        return j.a;
    }

    @Override
    public final d<j> a(Object value, d<?> completion) {
        // Each start gets a fresh instance that shares the same view model.
        return (d<j>) (d) new LoadDevicesCoroutine(vm, completion);
    }
}
