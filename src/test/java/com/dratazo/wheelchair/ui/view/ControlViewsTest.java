package com.dratazo.wheelchair.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The joystick and the gear bar, 300 x 300 px each in a window, driven by MotionEvents. */
@RunWith(RobolectricTestRunner.class)
public class ControlViewsTest {

    private static <T extends View> T show(T view) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(view, new FrameLayout.LayoutParams(300, 300));
        activity.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300, view.getWidth());
        return view;
    }

    private static void touch(View view, int action, double x, double y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, (float) x, (float) y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void waitLongPress() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void joystickScalesTheKnobOffsetClampsItToTheDiscAndReturnsToZero() {
        // Centre (150, 150), radius 120, knob radius 60: the knob travels 60 px, sent as 128.
        ControlPanel panel = show(new ControlPanel(Robolectric.buildActivity(Activity.class).get(), null));
        List<Point> sent = new ArrayList<>();
        panel.setChangeListener(sent::add);

        touch(panel, MotionEvent.ACTION_DOWN, 150, 150);
        touch(panel, MotionEvent.ACTION_MOVE, 180, 120); // before the long press: not sent
        waitLongPress();
        touch(panel, MotionEvent.ACTION_MOVE, 180, 120); // (30, -30) px, up is positive
        touch(panel, MotionEvent.ACTION_MOVE, 240, 270); // 150 px away: clamped to (36, 48) px
        touch(panel, MotionEvent.ACTION_UP, 240, 270);
        assertEquals(Arrays.asList(new Point(64, 64), new Point(76, -102), new Point(0, 0)), sent);

        // Leaving the knob before 500 ms cancels the long press: no drag, nothing sent.
        sent.clear();
        touch(panel, MotionEvent.ACTION_DOWN, 150, 150);
        touch(panel, MotionEvent.ACTION_MOVE, 290, 150);
        waitLongPress();
        touch(panel, MotionEvent.ACTION_MOVE, 180, 120);
        touch(panel, MotionEvent.ACTION_UP, 180, 120);
        assertTrue(sent.isEmpty());

        // A layout with no room still lays the joystick out.
        ControlPanel none = new ControlPanel(Robolectric.buildActivity(Activity.class).get(), null);
        none.measure(0, 0);
        none.layout(0, 0, 0, 0);
    }

    /** A point on the bar's circle (centre (150, 340), radius 240) at a canvas angle. */
    private static double[] onArc(double degrees) {
        double r = Math.toRadians(degrees);
        return new double[]{150 + 240 * Math.cos(r), 340 + 240 * Math.sin(r)};
    }

    @Test
    public void gearStaysWithinZeroToMaxByTapDragAndSetter() {
        ArcSeekProgressBar bar = show(new ArcSeekProgressBar(
                Robolectric.buildActivity(Activity.class).get(), null));
        List<String> changes = new ArrayList<>();
        bar.setOnChangeListener(new ArcSeekProgressBar.OnChangeListener() {
            @Override public void onProgressChanged(int p, int max, boolean user) { changes.add(p + "/" + max + " " + user); }
            @Override public void onStartTrackingTouch(int p, int max, boolean user) { }
            @Override public void onStopTrackingTouch(int p, int max, boolean user) { changes.add("stop " + p); }
        });

        // A tap on the band at the gear 3 dot (240 + 45 degrees) selects it; a tap off the band does not.
        double[] dot3 = onArc(285);
        touch(bar, MotionEvent.ACTION_DOWN, dot3[0], dot3[1]);
        touch(bar, MotionEvent.ACTION_UP, dot3[0], dot3[1]);
        touch(bar, MotionEvent.ACTION_DOWN, 150, 250);
        touch(bar, MotionEvent.ACTION_UP, 150, 250);
        assertEquals(3, bar.progress);

        // Drawing places the thumb; a drag from it past the end stops at max, a jump back is ignored.
        bar.setShowTick(true);
        bar.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        double[] past = onArc(320);
        double[] before = onArc(230);
        touch(bar, MotionEvent.ACTION_DOWN, dot3[0], dot3[1]);
        touch(bar, MotionEvent.ACTION_MOVE, past[0], past[1]);
        touch(bar, MotionEvent.ACTION_MOVE, before[0], before[1]);
        touch(bar, MotionEvent.ACTION_UP, before[0], before[1]);
        assertEquals(4, bar.progress);

        bar.setProgress(9);
        bar.setProgress(-1);
        bar.setProgress(0);
        assertEquals(Arrays.asList("3/4 true", "stop 3", "stop 3", "4/4 true", "stop 4", "0/4 false"), changes);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gearArcShowsItsDefaultColoursAndAPlainColourReplacesTheGradient() {
        ArcSeekProgressBar bar = show(new ArcSeekProgressBar(
                Robolectric.buildActivity(Activity.class).get(), null));
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        double[] band = onArc(262); // between the dots of gears 1 and 2
        int x = (int) band[0], y = (int) band[1];
        // At gear 0 the band is the background arc, frame after frame, gradient or not.
        bar.setProgressColor(Color.RED, Color.GREEN);
        bar.draw(new Canvas(bitmap));
        bar.draw(new Canvas(bitmap));
        assertEquals(bar.normalColor, bitmap.getPixel(x, y));
        bar.setProgress(4);
        bar.setProgressColor(Color.RED);
        bar.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(x, y));

        // With no size asked of it, the bar takes its default size.
        int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bar.measure(any, any);
        assertEquals(bar.defaultSize, bar.getMeasuredWidth());
    }
}
