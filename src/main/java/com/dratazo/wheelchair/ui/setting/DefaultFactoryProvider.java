/*
 * Supplies the activity's default ViewModelProvider.Factory as a Kotlin zero-argument function, so
 * ViewModelLazy can ask for the factory only when its value is first requested.
 */
package com.dratazo.wheelchair.ui.setting;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 默认工厂提供者
 * 
 * <p>为ViewModel提供Activity默认的ViewModel工厂。</p>
 * 
 * <p>支持：</p>
 * <ul>
 *   <li>Activity工厂获取</li>
 *   <li>ViewModel创建</li>
 * </ul>
 */
public final class DefaultFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    @Override
    public ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory(); // 获取Activity工厂
    }

    public DefaultFactoryProvider(ComponentActivity activity) {
        // Arity 0 matches the Function0 interface this lambda implements.
        super(0);
        this.activity = activity; // 设置Activity实例
    }
}
