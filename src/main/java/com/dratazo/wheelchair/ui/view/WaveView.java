/*
 * Draws rings that grow from initialRadius to maxRadius around the view center over duration ms
 * while fading out. While running is true, spawnTask adds a Circle at most once per speed ms and
 * reposts itself. Each Circle only stores its start time and derives its radius from the clock.
 * onDraw drops expired circles and keeps redrawing every 10 ms while any remain, and maxRadius
 * follows the view size unless setMaxRadius fixed it.
 */
package com.dratazo.wheelchair.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class WaveView extends View {
    public long duration = 2000L;
    public int speed = 500;
    public float maxRadius;
    public float maxRadiusRate = .85f;
    public float initialRadius;
    public boolean running;
    public final ArrayList<Circle> circles = new ArrayList<>();
    public long lastSpawnTime;
    public final Runnable spawnTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                long currentTimeMillis = System.currentTimeMillis();
                // The elapsed-time check keeps spawns at least speed ms apart even if the task
                // runs early.
                if (currentTimeMillis - lastSpawnTime >= speed) {
                    circles.add(new Circle());
                    invalidate();
                    lastSpawnTime = currentTimeMillis;
                }
                // Reposts itself; once running is false the task stops rescheduling.
                postDelayed(this, speed);
            }
        }
    };
    public boolean isMaxRadiusSet;
    public Interpolator interpolator = new LinearInterpolator();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final class Circle {
        public final long startTime = System.currentTimeMillis();

        public final float currentRadius() {
            float time = (float)(System.currentTimeMillis() - startTime);
            // Fraction of duration elapsed, e.g. 500 ms of 2000 is 0.25; with initialRadius 0,
            // maxRadius 100 and a linear interpolator the radius is 25.
            float radiusProgress = 1.0F * time / (float)duration;
            float radius = initialRadius + (maxRadius - initialRadius) * interpolator.getInterpolation(radiusProgress);
            return radius;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Iterator<Circle> iterator = circles.iterator();
        while (iterator.hasNext()) {
            Circle circle = iterator.next();
            float currentRadius = circle.currentRadius();
            if (System.currentTimeMillis() - circle.startTime < duration) {
                // Alpha falls as the interpolated radius progress rises: progress 0.25 gives 255 -
                // 63.75, which the cast turns into 191.
                paint.setAlpha((int)(255 - interpolator.getInterpolation((circle.currentRadius() - initialRadius) / (maxRadius - initialRadius)) * 255));
                canvas.drawCircle(getWidth() / 2F, getHeight() / 2F, currentRadius, paint);
            } else {
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                iterator.remove();
            }
        }

        if (circles.size() > 0) {
            // Schedules the next frame about 10 ms later; with no circles left the redraw loop
            // stops until spawnTask adds one.
            postInvalidateDelayed(10L);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!isMaxRadiusSet) {
            // E.g. a 400x300 view with rate 0.85 gives 300 * 0.85 / 2 = 127.5.
            maxRadius = Math.min(w, h) * maxRadiusRate / 2.0F;
        }
    }


    public final void setInitialRadius(float value) {
        initialRadius = value;
    }

    public final void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        // Stops onSizeChanged from overwriting this value.
        isMaxRadiusSet = true;
    }

    public final void setMaxRadiusRate(float value) {
        // Takes effect only at the next size change, and only while no explicit max radius is set.
        maxRadiusRate = value;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public final void setColor(int color) {
        paint.setColor(color);
    }

    public final void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }
    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
