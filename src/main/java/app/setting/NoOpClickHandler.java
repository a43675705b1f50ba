package app.setting;

import com.dratazo.wheelchair.bean.SaveBleDeviceBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 默认的空点击处理
 */
public final class NoOpClickHandler extends Lambda<Unit>
    implements Function1<SaveBleDeviceBean, Unit> {
    /**
     * This one stateless instance ignores the device and returns Unit.INSTANCE, and it is the adapter's
     * default click handler.
     */
    public static final NoOpClickHandler INSTANCE = new NoOpClickHandler();

    public NoOpClickHandler()
    {
        super(1);
    }

    @Override
    public Unit invoke(SaveBleDeviceBean saveBleDeviceBean) {
        return Unit.INSTANCE;
    }
}
