/*
 * Holds the device list's two outputs: the parsed saved devices and an error message.
 * LoadDevicesCoroutine posts into both.
 */
package app.device.list;

import com.dratazo.wheelchair.bean.SaveBleDeviceBean;

import java.util.ArrayList;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseEntity;

public final class DeviceListState extends BaseEntity {
    public final MutableLiveData<ArrayList<SaveBleDeviceBean>> devices = new MutableLiveData<>();
    public final MutableLiveData<String> error = new MutableLiveData<>();
}
