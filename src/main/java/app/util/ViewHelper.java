package app.util;

import android.content.res.Resources;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's own view helpers.
 */
public final class ViewHelper {

    /**
     * Converts density-independent pixels to pixels with the system display metrics.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Calls onPress when the view is pressed and onRelease when it is released.
     */
    public static void setPressListener(View view, Function0<Unit> onPress, Function0<Unit> onRelease) {
        view.setOnTouchListener(new PressTouchListener(onPress, onRelease));
    }
}
