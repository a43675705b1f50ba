/*
 * Holds final references to a progress screen's root, status text, progress bar, icon and
 * container, set once by the constructor without null checks.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressLayoutBinding {
    public final ConstraintLayout rootView;

    public final TextView statusText;

    public final ProgressBar progressBar;

    public final ImageView icon;

    public final LinearLayout container;

    public ProgressLayoutBinding(ConstraintLayout rootView,
                                 TextView statusText, ConstraintLayout llListError,
                                 ProgressBar progressBar, ImageView ivState,
                                 ImageView ivListScanIcon, LinearLayout ll,
                                 LinearLayout llListEmpty, TextView tvListScanWechat,
                                 TextView tvListScanQq, TextView tvEmail) {
        this.rootView = rootView;
        this.statusText = statusText;
        this.progressBar = progressBar;
        // The field icon takes ivState, the fifth argument, not ivListScanIcon.
        this.icon = ivState;
        // The field container takes ll, the seventh argument, not llListEmpty.
        this.container = ll;
    }

}
