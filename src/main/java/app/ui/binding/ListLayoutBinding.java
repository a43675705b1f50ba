/*
 * Holds final references to a list screen's root, two images, a recycler view and a title, set
 * once by the constructor without null checks.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListLayoutBinding {
    public final ConstraintLayout rootView;

    public final ImageView closeIcon;

    public final ImageView phoneImage;

    public final RecyclerView mRecyclerView;

    public final TextView mTitleView;

    /**
     * closeIcon and phoneImage are adjacent ImageView arguments, so swapping them still compiles
     * but binds the wrong views.
     */
    public ListLayoutBinding(ConstraintLayout rootView,
                             ConstraintLayout buttonLayout, ImageView closeIcon,
                             ImageView phoneImage, RecyclerView mRecyclerView,
                             TextView mTitleView, TextView okText) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.phoneImage = phoneImage;
        this.mRecyclerView = mRecyclerView;
        this.mTitleView = mTitleView;
    }

}
