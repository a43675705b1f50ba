/*
 * Supplies the activity's ViewModelStore as a Kotlin zero-argument function; ViewModelLazy calls
 * it to find the store that holds and reuses the activity's view models across configuration
 * changes.
 */
package com.dratazo.wheelchair.ui.setting;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * ViewModel存储提供者
 * 
 * <p>为ViewModel提供Activity的存储容器。</p>
 * 
 * <p>支持：</p>
 * <ul>
 *   <li>ViewModel存储获取</li>
 * </ul>
 */
public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    @Override
    public ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore(); // 获取Activity的ViewModel存储
        return viewModelStore; // 返回ViewModel存储
    }

    public ViewModelStoreProvider(ComponentActivity activity) {
        // Arity 0 tells the Kotlin Lambda base class that invoke takes no arguments.
        super(0);
        this.activity = activity; // 设置Activity实例
    }
}
