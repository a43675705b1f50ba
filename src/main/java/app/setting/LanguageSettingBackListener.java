/*
 * Closes the language setting screen when its view is clicked, by finishing the activity it holds,
 * without applying any language choice.
 */
package app.setting;

import android.view.View;

import com.dratazo.wheelchair.ui.setting.LanguageSettingActivity;

public final class LanguageSettingBackListener implements View.OnClickListener {
    public final LanguageSettingActivity activity;

    public LanguageSettingBackListener(LanguageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }
}
