/*
 * Holds final references to an image layout's root and two image views, set once by the
 * constructor.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

public final class ImageLayoutBinding {
    public final ConstraintLayout rootView;

    public final ImageView vpUpImage;

    public final ImageView vpDownImage;

    /**
     * Both image views share a type, so swapping them still compiles but binds the wrong views.
     */
    public ImageLayoutBinding(ConstraintLayout rootView, FragmentContainerView drawer,
                              ImageView vpUpImage, ImageView vpDownImage) {
        this.rootView = rootView;
        this.vpUpImage = vpUpImage;
        this.vpDownImage = vpDownImage;
    }

}
