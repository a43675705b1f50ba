/*
 * Holds a plain list of LanguageBean entries and a separate LiveData of language options; nothing
 * in this class fills or links the two.
 */
package app.device.list;

import com.dratazo.wheelchair.bean.LanguageBean;

import java.util.ArrayList;

import androidx.lifecycle.MutableLiveData;

import app.base.DeviceViewModel;

public final class LanguageListVM extends DeviceViewModel {
    public final ArrayList<LanguageBean> languages = new ArrayList<>();
    public final MutableLiveData<ArrayList<LanguageBean>> languageOptions = new MutableLiveData<>();
}
