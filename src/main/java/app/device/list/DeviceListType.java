package app.device.list;

import com.google.gson.reflect.TypeToken;
import com.dratazo.wheelchair.bean.SaveBleDeviceBean;

import java.util.ArrayList;

/**
 * Gson typeToken class for devices
 */
public final class DeviceListType extends TypeToken<ArrayList<SaveBleDeviceBean>> {
}
