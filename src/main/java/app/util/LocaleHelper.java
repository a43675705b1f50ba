/*
 * Resolves and applies the app language. getSavedLocale uses the stored language code, or the
 * system's primary locale when none is stored. wrapContext sets a locale on a context's
 * configuration and returns a context built from it. It can also store the language for later
 * launches.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.dratazo.wheelchair.WCApplication;

import java.util.Locale;

/**
 * 处理应用语言设置的工具类
 */
public final class LocaleHelper {
    public static final LocaleHelper INSTANCE = new LocaleHelper();

    public final Locale getSavedLocale() {
        String language = PrefsHelper.getString(PrefsHelper.INSTANCE, "language", null, 2);
        return language == null ? getSystemLocale(WCApplication.getApplication()) : new Locale(language);
    }

    public final Locale getSystemLocale(Context context) {
        Locale locale;
        // getLocales exists only from API 24; older releases expose a single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            Configuration configuration = context.getResources().getConfiguration();
            locale = configuration.getLocales().get(0);
        } else {
            Configuration configuration2 = context.getResources().getConfiguration();
            locale = configuration2.locale;
        }
        return locale;
    }

    public final Context wrapContext(Context context, Locale locale, boolean z) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        Context createConfigurationContext = context.createConfigurationContext(configuration);
        // Besides the returned context, this updates the passed context's own resources with the
        // new configuration.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        if (z) {
            String language = locale.getLanguage();
            // Only the language code is stored, so a region is dropped. For example, zh_TW saves
            // "zh", and getSavedLocale later rebuilds Locale("zh").
            PrefsHelper.INSTANCE.putString("language", language);
        }
        return createConfigurationContext;
    }
}
