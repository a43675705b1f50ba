package app.base;

import com.dratazo.wheelchair.WCApplication;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * 定义一个名为 DeviceViewModel 的基类，用于处理与设备相关的逻辑
 * 该类提供了比较设备是否相同以及获取字符串资源的方法
 */
public class DeviceViewModel extends ViewModel {

    /**
     * 设备比较函数
     */
    public final boolean isSameDevice(o.b.a.d.b bleDevice, o.b.a.d.b bleDevice2) {
        // Both devices must be non-null, because k() is called on each.
        return Intrinsics.areEqual(bleDevice.k(), bleDevice2.k());
    }

    /**
     * 通过 ID 获取字符串资源
     * 该方法使用 WCApplication 提供的上下文来访问资源
     */
    public final String getStringById(int i) {
        // This uses the application context, so the string follows that context's resources rather
        // than any activity's.
        String string = WCApplication.getApplication().getString(i);
        return string;
    }

    /**
     * Called when the screen that owns this view model ends; subclasses stop their work here.
     */
    public void release() {
    }
}
