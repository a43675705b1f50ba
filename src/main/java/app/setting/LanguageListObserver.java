/*
 * Replaces the language adapter's contents with each emitted list of LanguageBean entries and
 * redraws all rows. A null emission leaves the adapter empty rather than failing.
 */
package app.setting;

import com.dratazo.wheelchair.ui.setting.LanguageSettingActivity;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

public final class LanguageListObserver<T> implements Observer {
    public final LanguageSettingActivity activity;

    @Override
    public void onChanged(Object value) {
        ArrayList arrayList = (ArrayList) value;
        LanguageAdapter languageAdapter = this.activity.adapter;
        languageAdapter.dataList.clear();
        if (arrayList != null) {
            languageAdapter.dataList.addAll(arrayList);
        }
        languageAdapter.notifyDataSetChanged();
    }

    public LanguageListObserver(LanguageSettingActivity activity) {
        this.activity = activity;
    }
}
