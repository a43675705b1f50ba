/*
 * Static wrapper around one private SharedPreferences file named "wheelchair", opened from the
 * application context at class load. WCApplication must therefore be initialized before first use.
 * Writes go through apply, which commits asynchronously.
 */
package app.util;

import android.content.SharedPreferences;

import com.dratazo.wheelchair.WCApplication;

/**
 * SharedPreferences 键值对存储和读取工具
 */
public final class PrefsHelper {
    public static final SharedPreferences prefs;
    public static final PrefsHelper INSTANCE = new PrefsHelper();

    static {
        prefs = WCApplication.getApplication().getSharedPreferences("wheelchair", 0);
    }

    // 始终以 null 作为默认值读取
    public static String getString(PrefsHelper prefsHelper, String str, String str2, int i) {
        // The prefsHelper and i parameters are never read.
        return prefs.getString(str, null);
    }

    public final int getInt(String str, int i) {
        // Returns i when the key is absent.
        return prefs.getInt(str, i);
    }

    public final void putInt(String str, int i) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(str, i);
        edit.apply();
    }

    public static void putString(String str, String str2) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(str, str2);
        edit.apply();
    }
}
