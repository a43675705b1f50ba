/*
 * Wraps a card layout's root CardView in a final field for direct access.
 */
package app.ui.binding;

import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

public final class CardBinding {
    public final CardView rootView;

    public CardBinding(CardView rootView, ProgressBar progressBar) {
        this.rootView = rootView;
    }

}
