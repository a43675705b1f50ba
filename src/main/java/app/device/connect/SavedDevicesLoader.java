/*
 * A zero-argument Kotlin function object that parses the "devices" preference with Gson into a
 * list of SaveBleDeviceBean. One shared INSTANCE exists, and DeviceCacheVM hands it to LazyKt.lazy
 * so the read can be deferred. Gson parse errors are not caught here and reach the caller.
 */
package app.device.connect;

import com.google.gson.Gson;
import com.dratazo.wheelchair.bean.SaveBleDeviceBean;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.util.PrefsHelper;

/**
 * Reads the saved device list from preferences; an empty list when nothing is stored.
 */
public final class SavedDevicesLoader extends Lambda<ArrayList<SaveBleDeviceBean>> implements Function0<ArrayList<SaveBleDeviceBean>> {

    public static final SavedDevicesLoader INSTANCE = new SavedDevicesLoader();

    public SavedDevicesLoader() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }

    @Override
    public ArrayList<SaveBleDeviceBean> invoke() {
        String json = PrefsHelper.getString(PrefsHelper.INSTANCE, "devices", null, 2);
        ArrayList<SaveBleDeviceBean> list;
        if (json != null) {
            list = new Gson().fromJson(json, new SavedDevicesType().getType());
        } else {
            list = new ArrayList<>();
        }
        return list;
    }
}
