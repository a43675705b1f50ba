package app.device.list;

import com.dratazo.wheelchair.bean.SaveBleDeviceBean;

import java.util.ArrayList;

import n.m.u;

import app.base.DeviceViewModel;

/**
 * View model managing the saved device list
 */
public final class DeviceListVM extends DeviceViewModel {
    public final DeviceListState state = new DeviceListState();
    /**
     * These are the very objects held by state, so both names see the same values.
     */
    public final u<ArrayList<SaveBleDeviceBean>> devices = state.devices;
    public final u<String> error = state.error;
}
