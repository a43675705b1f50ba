/*
 * Exposes the fields of one DeviceListState directly, so devices and error are the same LiveData
 * objects that LoadDevicesCoroutine posts into through vm.state. Field initializers run in order,
 * so state exists before these aliases read it.
 */
package app.device.list;

import com.dratazo.wheelchair.bean.SaveBleDeviceBean;

import java.util.ArrayList;

import androidx.lifecycle.MutableLiveData;

import app.base.DeviceViewModel;

/**
 * View model managing the saved device list
 */
public final class DeviceListVM extends DeviceViewModel {
    public final DeviceListState state = new DeviceListState();
    public final MutableLiveData<ArrayList<SaveBleDeviceBean>> devices = state.devices;
    public final MutableLiveData<String> error = state.error;
}
