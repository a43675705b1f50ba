/*
 * Holds final references to a list item's root layout, icon and title text.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemBinding {
    public final LinearLayout rootView;

    public final ImageView icon;

    public final TextView titleText;

    public ItemBinding(LinearLayout rootView, ImageView icon, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        // The field is named titleText while the argument is named title.
        this.titleText = title;
    }

}
