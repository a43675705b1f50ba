/*
 * Holds final references to a scan screen's root, icon, recycler view and title, set once by the
 * constructor without null checks.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ScanLayoutBinding {
    public final LinearLayout rootView;

    public final ImageView icon;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public ScanLayoutBinding(LinearLayout rootView,
                             ConstraintLayout buttonLayout, ImageView icon,
                             RecyclerView recyclerView, TextView title,
                             TextView cancel) {
        this.rootView = rootView;
        this.icon = icon;
        this.recyclerView = recyclerView;
        // The field titleText takes the argument named title; the TextView named cancel that
        // follows it is not stored.
        this.titleText = title;
    }

}
