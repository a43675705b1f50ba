/*
 * Touch listener that runs onPress on ACTION_DOWN and onRelease on ACTION_UP or ACTION_CANCEL,
 * suited to hold-to-act buttons.
 */
package app.util;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * 按下时回调 onPress，抬起时回调 onRelease，并始终消费触摸事件
 */
public final class PressTouchListener implements View.OnTouchListener {
    public final Function0 onPress;
    public final Function0 onRelease;

    public PressTouchListener(Function0 onPress, Function0 onRelease) {
        this.onPress = onPress;
        this.onRelease = onRelease;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // A cancelled gesture ends like a lift, so onRelease always follows onPress.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.onPress.invoke();
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            this.onRelease.invoke();
        }
        // Returning true consumes the event, so the view's own onTouchEvent handling, including
        // click listeners, does not run.
        return true;
    }
}
