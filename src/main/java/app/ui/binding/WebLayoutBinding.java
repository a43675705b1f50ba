/*
 * Holds final references to a web screen's root, back icon and WebView, set once by the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebLayoutBinding {
    public final ConstraintLayout rootView;

    public final ImageView icBack;

    public final WebView webView;

    /**
     * The WebView comes second, before topLayout and icBack, so the argument order differs from
     * the field order.
     */
    public WebLayoutBinding(ConstraintLayout rootView,
                            WebView webView, ConstraintLayout topLayout,
                            ImageView icBack, View vLine,
                            TextView wvTitle) {
        this.rootView = rootView;
        this.icBack = icBack;
        this.webView = webView;
    }
}
