/*
 * Activity result callback that discards every result; one shared instance serves each
 * registration.
 */
package com.dratazo.wheelchair.ui.main;

public final class NoOpResultCallback<O> implements androidx.activity.result.ActivityResultCallback<O> {
    public static final NoOpResultCallback INSTANCE = new NoOpResultCallback<>();

    @Override
    public void onActivityResult(O result) {

    }


}
