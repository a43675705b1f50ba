/*
 * Stores the feedback screen's seven views, passed in by the caller, as public final fields. It
 * does no lookup or inflation and checks nothing, so the caller must find each view and keep the
 * constructor's order.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The feedback screen: the collect panel with its progress, and the container of the replies.
 */
public final class FeedBackBinding {
    public final LinearLayout rootView;

    public final LinearLayout llCollect;

    public final TextView tvCollect;

    public final ProgressBar connectingProgress;

    public final ConstraintLayout clDataContainer;

    public final TextView tvReceivedData;

    public final TextView btnAction;

    /**
     * rootView and llCollect are both LinearLayouts, and tvCollect, tvReceivedData and btnAction
     * are all TextViews, so swapped arguments compile unnoticed.
     */
    public FeedBackBinding(LinearLayout rootView, LinearLayout llCollect, TextView tvCollect,
                           ProgressBar connectingProgress, ConstraintLayout clDataContainer,
                           TextView tvReceivedData, TextView btnAction) {
        this.rootView = rootView;
        this.llCollect = llCollect;
        this.tvCollect = tvCollect;
        this.connectingProgress = connectingProgress;
        this.clDataContainer = clDataContainer;
        this.tvReceivedData = tvReceivedData;
        this.btnAction = btnAction;
    }
}
