/*
 * Handles single taps on an ArcSeekProgressBar. A tap is accepted only if it lies on the arc's
 * ring and, for arcs under 360 degrees, within the arc's angular span. An accepted tap is passed
 * to updateProgressFromTouch and consumed.
 */
package app.ui.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dratazo.wheelchair.ui.view.ArcSeekProgressBar;

/**
 * 手势监听器（处理点击事件）
 */
public final class ArcSeekGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ArcSeekProgressBar seekBar;

    public ArcSeekGestureListener(ArcSeekProgressBar arcSeekProgressBar) {
        this.seekBar = arcSeekProgressBar;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        if (isTouchInProgressArea(motionEvent)) {
            this.seekBar.updateProgressFromTouch(motionEvent.getX(), motionEvent.getY(), true);
            return true;
        }
        // Taps outside the arc fall back to the default handling, which returns false.
        return super.onSingleTapUp(motionEvent);
    }

    private boolean isTouchInProgressArea(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        float distance = this.seekBar.distance(this.seekBar.centerX, this.seekBar.centerY, x, y);
        float radius = this.seekBar.radius;
        float abs = Math.abs(distance - radius);
        // For example, radius 100, stroke 20 and touchRadius 15 give a range of 25, so a tap at
        // distance 80 (|80−100| = 20) is accepted.
        float touchRange = this.seekBar.arcStrokeWidth / 2.0f + this.seekBar.touchRadius;
        if (abs <= touchRange) {
            return this.seekBar.sweepAngle < 360 ? isTouchAngleValid(this.seekBar.getTouchAngle(x, y)) : true;
        }
        return false;
    }

    // 判断触摸角度是否落在圆弧范围内（处理跨越 360 度的情况）
    private boolean isTouchAngleValid(float f) {
        int start = this.seekBar.startAngle;
        float startAngle = start;
        float f2 = (f + startAngle) % 360;
        // For example, start 300 and sweep 120 give an end of 420, which passes 360. The wrapped
        // test then accepts f2 ≥ 300 or f2 ≤ 60, so f = 0 gives f2 = 300 and is accepted.
        int startAngle2 = start + this.seekBar.sweepAngle;
        return startAngle2 <= 360 ? startAngle <= f2 && f2 <= ((float) startAngle2) : startAngle <= f2 || f2 <= ((float) (startAngle2 % 360));
    }
}
