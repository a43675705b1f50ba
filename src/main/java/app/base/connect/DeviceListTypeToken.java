package app.base.connect;

import com.google.gson.reflect.TypeToken;
import com.dratazo.wheelchair.bean.SaveBleDeviceBean;

import java.util.ArrayList;

/**
 * String to ArrayList<SaveBleDeviceBean>
 */
public final class DeviceListTypeToken extends TypeToken<ArrayList<SaveBleDeviceBean>> {
}
