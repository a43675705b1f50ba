package app.base;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * 只接收一次通知的LiveData类
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);
    public final String tag = "SingleLiveEvent";

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (hasActiveObservers()) {
            String str = this.tag;
            Log.w(str, "Multiple observers registered " +
                    "but only one will be notified of changes.");
        }
        // All wrappers share one pending flag, so only the first observer to run receives each
        // value.
        super.observe(owner, new SingleEventObserver(observer));
    }

    @Override
    public void setValue(T t) {
        // pending must be set before super.setValue(t), so the wrapper sees it when the value is
        // delivered.
        this.pending.set(true);
        super.setValue(t);
    }

    final class SingleEventObserver<T> implements Observer<T> {

        final Observer observer;

        @Override
        public final void onChanged(T t) {

            // The flag is consumed atomically, so a repeated delivery without a new setValue() call is
            // dropped.
            if (pending.compareAndSet(true, false)) {

                observer.onChanged(t);
            }
        }

        public SingleEventObserver(Observer observer) {
            this.observer = observer;
        }
    }
}
