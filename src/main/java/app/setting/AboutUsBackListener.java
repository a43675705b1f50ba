/*
 * Closes the about screen when the view it is attached to is clicked, by finishing the activity it
 * was constructed with.
 */
package app.setting;

import android.view.View;

import com.dratazo.wheelchair.ui.setting.AboutUsActivity;

public final class AboutUsBackListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    public AboutUsBackListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }
}
