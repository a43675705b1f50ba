package com.dratazo.wheelchair.ui.main;

/**
 * Discards every result. The scan's result is never read through this callback.
 */
public final class NoOpResultCallback<O> implements n.a.e.b {
    public static final NoOpResultCallback INSTANCE = new NoOpResultCallback<>();

    @Override
    public void a(Object result) {

    }


}
