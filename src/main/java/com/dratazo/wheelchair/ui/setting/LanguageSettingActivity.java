/*
 * Shows a screen for picking the app language. onCreate inflates the layout, binds its views and
 * wires the back and confirm listeners. It then fills the lazily created LanguageListVM with four
 * language options, marks the one matching the saved locale, and posts the list through
 * languageOptions to the observer registered just before.
 */
package com.dratazo.wheelchair.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.dratazo.wheelchair.R;
import com.dratazo.wheelchair.bean.LanguageBean;

import java.util.Locale;
import java.util.Objects;

import app.ui.binding.ScanLayoutBinding;
import com.dratazo.wheelchair.ui.LoadingActivity;
import app.setting.LanguageAdapter;
import app.setting.LanguageConfirmClickListener;
import app.setting.LanguageListObserver;
import app.setting.LanguageSettingBackListener;
import app.util.LocaleHelper;
import app.device.list.LanguageListVM;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * 语言设置Activity
 * 
 * <p>提供应用语言设置功能，显示可选语言列表，
 * 并提供保存按钮和返回按钮。</p>
 * 
 * <p>支持语言：</p>
 * <ul>
 *   <li>中文</li>
 *   <li>English</li>
 *   <li>Deutsch</li>
 *   <li>Español</li>
 * </ul>
 * 
 * <p>默认选中与当前语言一致的选项，没有匹配项时选中第一项。</p>
 * 
 * @see LanguageAdapter
 * @see LanguageListVM
 */

public final class LanguageSettingActivity extends LoadingActivity {
    
    /** 界面绑定实例 */
    public ScanLayoutBinding binding;
    
    /** 语言适配器 */
    public LanguageAdapter adapter;
    
    /** 语言列表视图模型 */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LanguageListVM.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化界面绑定，缺少必需的子视图时抛出异常
        View root = getLayoutInflater().inflate(R.layout.activity_setting_language, null, false);
        // Each requireView call throws, naming the resource, if the inflated layout lacks that id,
        // so a layout change fails here at once rather than later with a null view.
        ConstraintLayout clTitle = (ConstraintLayout) requireView(root, R.id.clTitle);
        ImageView ivBack = (ImageView) requireView(root, R.id.ivBack);
        RecyclerView rvData = (RecyclerView) requireView(root, R.id.rvData);
        TextView tvSave = (TextView) requireView(root, R.id.tvSave);
        TextView tvTitle = (TextView) requireView(root, R.id.tvTitle);
        // The root is cast to LinearLayout, so the layout's top element must be a LinearLayout or
        // a ClassCastException is thrown.
        binding = new ScanLayoutBinding((LinearLayout) root, clTitle, ivBack, rvData, tvSave, tvTitle);
        setContentView(binding.rootView);
        // 设置返回按钮点击监听器
        binding.icon.setOnClickListener(new LanguageSettingBackListener(this));
        // 设置确认按钮点击监听器
        binding.titleText.setOnClickListener(new LanguageConfirmClickListener(this));


        // 初始化语言列表适配器
        adapter = new LanguageAdapter();
        // 设置RecyclerView适配器
        binding.recyclerView.setAdapter(adapter);

        // 观察语言选项列表数据
        ((LanguageListVM) viewModel.getValue()).languageOptions.observe(this, new LanguageListObserver<>(this));
        // 初始化语言选项数据
        LanguageListVM languageListVM = (LanguageListVM) viewModel.getValue();
        // The saved locale is read once and handed to every LanguageBean, so all four options are
        // built against the same current locale.
        Locale current = LocaleHelper.INSTANCE.getSavedLocale();
        // The view model outlives the activity across configuration changes, so clearing first
        // stops each re-creation from appending a second set of four options.
        languageListVM.languages.clear();
        languageListVM.languages.add(new LanguageBean(Locale.CHINESE, current));
        languageListVM.languages.add(new LanguageBean(Locale.ENGLISH, current));
        languageListVM.languages.add(new LanguageBean(Locale.GERMAN, current));
        languageListVM.languages.add(new LanguageBean(new Locale("es"), current));
        // 选中与当前语言一致的选项，没有时选中第一项
        LanguageBean selected = null;
        for (LanguageBean bean : languageListVM.languages) {
            // Only language codes are compared, so a saved locale with a country, such as zh with
            // CN, still selects the plain Chinese option whose code is also zh.
            if (Objects.equals(bean.getLocale().getLanguage(), current.getLanguage())) {
                selected = bean;
                break;
            }
        }
        (selected == null ? languageListVM.languages.get(0) : selected).setSelected(true);
        // postValue hands the list to the main thread, where observers whose owner is at least
        // started receive it.
        languageListVM.languageOptions.postValue(languageListVM.languages);
    }

    /** 查找必需的子视图，不存在时抛出异常 */
    private static View requireView(View root, int id) {
        // Used by onCreate for each required view.
        View child = root.findViewById(id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

}
