package app.base;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import n.m.o_2;
import n.m.u;
import n.m.v;

/**
 * 只接收一次通知的LiveData类
 */
public final class SingleLiveEvent<T> extends u<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);
    public final String tag = "SingleLiveEvent";

    @Override
    public void e(o_2 owner, v<? super T> observer) {
        if (c > 0) {
            String str = this.tag;
            Log.w(str, "Multiple observers registered " +
                    "but only one will be notified of changes.");
        }
        // All wrappers share one pending flag, so only the first observer to run receives each
        // value.
        super.e(owner, new SingleEventObserver(observer));
    }

    @Override
    public void i(T t) {
        // pending must be set before super.i(t), so the wrapper sees it when the value is
        // delivered.
        this.pending.set(true);
        super.i(t);
    }

    final class SingleEventObserver<T> implements v<T> {

        final v observer;

        @Override
        public final void a(T t) {

            // The flag is consumed atomically, so a repeated delivery without a new i() call is
            // dropped.
            if (pending.compareAndSet(true, false)) {

                observer.a(t);
            }
        }

        public SingleEventObserver(v vVar) {
            this.observer = vVar;
        }
    }
}
