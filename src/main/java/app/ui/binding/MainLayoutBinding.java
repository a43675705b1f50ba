/*
 * Holds final references to the main screen's views: a root, a logo, a panel, three linear
 * layouts, a recycler view, three text views and a wave view. The constructor takes fifteen
 * positional arguments and stores eleven of them, each once and without null checks.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dratazo.wheelchair.ui.view.WaveView;

public final class MainLayoutBinding {
    public final ConstraintLayout rootView;

    public final ImageView logo;

    public final LinearLayout elementAddSentence;

    public final ConstraintLayout panel;

    public final LinearLayout elementAddContainer;

    public final LinearLayout elementRemoveContainer;

    public final RecyclerView radicalContainer;

    public final TextView title;

    public final TextView lblTransform;

    public final TextView lblSubtitle;

    public final WaveView waveView;

    /**
     * Three LinearLayouts and five TextViews are passed by position, so reordering arguments of
     * one type still compiles but binds the wrong views.
     */
    public MainLayoutBinding(ConstraintLayout rootView,
                             ConstraintLayout contentLayout, ImageView logo,
                             ImageView pronounce, LinearLayout elementAddSentence,
                             ConstraintLayout panel, LinearLayout elementAddContainer,
                             LinearLayout elementRemoveContainer,
                             RecyclerView radicalContainer, TextView title,
                             TextView lblTransform, TextView lblPolyphone,
                             TextView polyphoneContainer, TextView radicalLabel,
                             WaveView waveView) {
        this.rootView = rootView;
        this.logo = logo;
        this.elementAddSentence = elementAddSentence;
        this.panel = panel;
        this.elementAddContainer = elementAddContainer;
        this.elementRemoveContainer = elementRemoveContainer;
        this.radicalContainer = radicalContainer;
        this.title = title;
        // Taken from the argument of the same name, not from lblPolyphone or polyphoneContainer.
        this.lblTransform = lblTransform;
        // The field lblSubtitle takes the argument named radicalLabel, the fourteenth, not a
        // like-named one.
        this.lblSubtitle = radicalLabel;
        this.waveView = waveView;
    }

}
