/*
 * Wraps a root LinearLayout in a final field.
 */
package app.ui.binding;

import android.widget.LinearLayout;

public final class LinearLayoutBinding {
    public final LinearLayout rootView;

    public LinearLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

}
