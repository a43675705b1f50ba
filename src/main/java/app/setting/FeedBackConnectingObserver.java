/*
 * On the feedback screen, replaces the collect button with the connecting progress bar while the
 * emitted boolean is true, and swaps back when it is false.
 */
package app.setting;

import android.view.View;

import com.dratazo.wheelchair.ui.setting.FeedBackActivity;

import androidx.lifecycle.Observer;

public final class FeedBackConnectingObserver<T> implements Observer {
    public final FeedBackActivity activity;

    @Override
    public void onChanged(Object value) {
        Boolean bool = (Boolean) value;
        // While connecting, the collect button is replaced by a progress indicator
        View textView = FeedBackActivity.getBinding(this.activity).tvCollect;
        // 0 is View.VISIBLE and 8 is View.GONE. The two expressions are opposite, so only one of
        // the views is ever shown.
        textView.setVisibility(!bool.booleanValue() ? 0 : 8);
        View progressBar = FeedBackActivity.getBinding(this.activity).connectingProgress;
        progressBar.setVisibility(!bool.booleanValue() ? 8 : 0);
    }

    public FeedBackConnectingObserver(FeedBackActivity activity) {
        this.activity = activity;
    }
}
