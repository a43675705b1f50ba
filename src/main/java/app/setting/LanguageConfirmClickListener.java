/*
 * Confirms a language change. A click only shows a restart warning dialog, and the dialog's
 * listener applies the language selected in the adapter. That listener finds the first selected
 * bean, sets its locale on the activity's resources, saves the language code under the "language"
 * preference and restarts at the guide screen in a fresh task. With nothing selected it only shows
 * a toast asking for a choice.
 */
package app.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import com.dratazo.wheelchair.R;
import com.dratazo.wheelchair.bean.LanguageBean;
import com.dratazo.wheelchair.ui.GuideActivity;
import com.dratazo.wheelchair.ui.setting.LanguageSettingActivity;

import java.util.Iterator;
import java.util.Locale;

import app.util.DialogHelper;
import app.util.PrefsHelper;

public final class LanguageConfirmClickListener implements View.OnClickListener {
    public final LanguageSettingActivity activity;

    public LanguageConfirmClickListener(LanguageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Activity dialogActivity = this.activity;
        DialogHelper.showDialog(DialogHelper.INSTANCE, dialogActivity, dialogActivity.getString(R.string.warning_change_language_restart), 0, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                LanguageAdapter languageAdapter = LanguageConfirmClickListener.this.activity.adapter;
                LanguageBean bean = null;
                // Takes the first selected bean; after any row tap, LanguageItemClickListener
                // leaves exactly one selected.
                Iterator<LanguageBean> iterator = languageAdapter.dataList.iterator();
                while (iterator.hasNext()) {
                    LanguageBean candidate = iterator.next();
                    if (candidate.getSelected()) {
                        bean = candidate;
                        break;
                    }
                }
                LanguageSettingActivity activity = LanguageConfirmClickListener.this.activity;
                if (bean == null) {
                    activity.showToast(activity.getString(R.string.please_choose_language));
                    return;
                }
                // Apply the chosen locale, remember it and restart from the guide screen
                Locale locale = bean.getLocale();
                Resources resources = activity.getResources();
                Configuration configuration = resources.getConfiguration();
                configuration.setLocale(locale);
                activity.createConfigurationContext(configuration);
                Resources resources2 = activity.getResources();
                Resources resources3 = activity.getResources();
                // updateConfiguration changes the Resources object this activity already holds, so
                // later lookups through it use the new locale.
                resources2.updateConfiguration(configuration, resources3.getDisplayMetrics());
                String language = locale.getLanguage();
                // A bean whose locale is Locale.FRANCE stores "fr", the language code alone,
                // without the country.
                PrefsHelper.INSTANCE.putString("language", language);
                Intent intent = new Intent(LanguageConfirmClickListener.this.activity, GuideActivity.class);
                // A new, cleared task: screens built with the old locale are dropped from it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                LanguageConfirmClickListener.this.activity.startActivity(intent);
            }
        }, 0, null, null, null, 244);
    }
}
