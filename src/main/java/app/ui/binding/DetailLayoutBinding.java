/*
 * Holds final references to a detail screen's views, each set once by the constructor from its
 * positional arguments. The constructor does no null checks, so any null argument is kept as
 * given.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DetailLayoutBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final WebView elementAddSentence;

    public final ProgressBar linkSlowFontSize;

    public final ImageView linkCollect;

    public final LinearLayout linkEllipsis;

    public final TextView lblStrokes;

    public final TextView lblSubtitle;

    public final TextView lblText;

    /**
     * Arguments are positional and several share a type, such as the four TextViews and two
     * ConstraintLayouts, so reordering them still compiles but binds the wrong views.
     */
    public DetailLayoutBinding(ConstraintLayout rootView,
                               ConstraintLayout fl, ConstraintLayout vanPanelContainer,
                               WebView elementAddSentence, ProgressBar linkSlowFontSize,
                               ImageView linkCollect, View centerVertical,
                               LinearLayout linkEllipsis, TextView lblStrokes,
                               TextView lblSubtitle, TextView lblText,
                               TextView lblPolyphone, TextView lblTransform) {
        this.rootView = rootView;
        // The field container takes the second argument, named fl, not the third,
        // vanPanelContainer.
        this.container = fl;
        this.elementAddSentence = elementAddSentence;
        this.linkSlowFontSize = linkSlowFontSize;
        this.linkCollect = linkCollect;
        this.linkEllipsis = linkEllipsis;
        this.lblStrokes = lblStrokes;
        this.lblSubtitle = lblSubtitle;
        this.lblText = lblText;
    }

}
