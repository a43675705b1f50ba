/*
 * Captures the generic type ArrayList<SaveBleDeviceBean> so Gson can rebuild the saved device
 * list.
 */
package app.device.connect;

import com.google.gson.reflect.TypeToken;
import com.dratazo.wheelchair.bean.SaveBleDeviceBean;

import java.util.ArrayList;

public final class SavedDevicesType extends TypeToken<ArrayList<SaveBleDeviceBean>> {
}
