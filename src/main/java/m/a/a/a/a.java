package m.a.a.a;

import android.content.res.Resources;
import android.view.View;

import app.util.PressTouchListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's own view helpers, kept under the name their callers use.
 */
public final class a {

    /**
     * Converts density-independent pixels to pixels with the system display metrics.
     */
    public static float H(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Calls onPress when the view is pressed and onRelease when it is released.
     */
    public static void J0(View view, Function0<Unit> onPress, Function0<Unit> onRelease) {
        view.setOnTouchListener(new PressTouchListener(onPress, onRelease));
    }
}
