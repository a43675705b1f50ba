package app.setting;

import com.dratazo.wheelchair.bean.SaveBleDeviceBean;

import p.j;
import p.n.a.l_2;
import p.n.b.g;

/**
 * 默认的空点击处理
 */
public final class NoOpClickHandler extends g
    implements l_2<SaveBleDeviceBean, j> {
    /**
     * This one stateless instance ignores the device and returns j.a, and it is the adapter's
     * default click handler.
     */
    public static final NoOpClickHandler INSTANCE = new NoOpClickHandler();

    public NoOpClickHandler()
    {
        super(1);
    }

    @Override
    public j e(SaveBleDeviceBean saveBleDeviceBean) {
        return j.a;
    }
}
