/*
 * Single-method callback that hands a View to the implementer for custom layout setup.
 */
package com.jallaza.lib_pickerview.pickerview.listener;

import android.view.View;

/**
 * 自定义layout的接口回调
 */
public interface CustomListener {
    void customLayout(View v);
}
