package app.base.connect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 收到 Throwable 回调时清除 ControlViewModel 的连接标志
 */
public final class ConnectErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {

    public final ControlViewModel viewModel;

    public ConnectErrorHandler(ControlViewModel controlViewModel) {
        super(1);
        this.viewModel = controlViewModel;
    }

    @Override
    public Unit invoke(Throwable th) {
        // This runs for any Throwable, which is ignored; the only effect is clearing reconnecting.
        this.viewModel.reconnecting = false;
        return Unit.INSTANCE;
    }
}
