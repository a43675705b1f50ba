/*
 * Reacts to String values on the feedback screen: mode 0 shows the value as a message, and mode 1
 * displays it as received data; other modes throw a NullPointerException.
 */
package app.setting;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.dratazo.wheelchair.ui.setting.FeedBackActivity;

public final class FeedBackDataObserver<T> implements Observer<T> {
    public final int mode;
    public final Object activity;

    @Override
    public final void onChanged(T t) {
        int i = this.mode;
        if (i == 0) {
            ((FeedBackActivity) this.activity).showMessage((String) t);
        } else if (i == 1) {
            String it = (String) t;
            TextView textView = FeedBackActivity.getBinding((FeedBackActivity) this.activity).tvReceivedData;
            textView.setText(it);
            View view = FeedBackActivity.getBinding((FeedBackActivity) this.activity).llCollect;
            // 8 is View.GONE and 0 is View.VISIBLE, so the collect area is hidden and the data
            // container shown before the action button is clicked in code, which runs that
            // button's listener at once.
            view.setVisibility(8);
            View view2 = FeedBackActivity.getBinding((FeedBackActivity) this.activity).clDataContainer;
            view2.setVisibility(0);
            FeedBackActivity.getBinding((FeedBackActivity) this.activity).btnAction.performClick();
        } else {
            throw null;
        }
    }

    public FeedBackDataObserver( int i, Object obj) {
        this.mode = i;
        this.activity = obj;
    }
}
