package app.base.connect;

import p.j;
import p.n.a.l_2;
import p.n.b.g;

/**
 * 收到 Throwable 回调时清除 ControlViewModel 的连接标志
 */
public final class ConnectErrorHandler extends g implements l_2<Throwable, j> {

    public final ControlViewModel viewModel;

    public ConnectErrorHandler(ControlViewModel controlViewModel) {
        super(1);
        this.viewModel = controlViewModel;
    }

    @Override
    public j e(Throwable th) {
        // This runs for any Throwable, which is ignored; the only effect is clearing connecting.
        this.viewModel.connecting = false;
        return j.a;
    }
}
