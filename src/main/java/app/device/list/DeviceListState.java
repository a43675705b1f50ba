package app.device.list;

import com.dratazo.wheelchair.bean.SaveBleDeviceBean;

import java.util.ArrayList;

import n.m.u;

import app.base.BaseEntity;

/**
 * Holds the list and error values that DeviceListVM also exposes under its own names.
 */
public final class DeviceListState extends BaseEntity {
    public final u<ArrayList<SaveBleDeviceBean>> devices = new u<>();
    public final u<String> error = new u<>();
}
