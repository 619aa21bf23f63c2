/*
 * Collects the settings for an OptionsPickerView and hands them all to its constructor in build().
 * Each setter stores one value and returns the builder, so calls can be chained before build(),
 * and the data is given afterwards through setPicker on the built view.
 */
package com.jallaza.lib_pickerview.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.jallaza.lib_pickerview.pickerview.listener.OnOptionsSelectListener;
import com.jallaza.lib_pickerview.pickerview.view.OptionsPickerView;

/**
 * 条件选择器的构建者：设置标题、点击外部是否取消和显示在哪个布局中，build后再setPicker设置数据
 */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener optionsSelectListener;
    private String titleText;
    /**
     * Defaults to false, so taps on the dimmed cover do not close the picker unless this is set.
     */
    private boolean outSideCancelable;
    private ViewGroup decorView;

    /**
     * @param listener 点击确定时回调所选的各级下标
     */
    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
        return this;
    }

    /**
     * 选择器盖在这个布局上显示（一般是页面的根布局）
     */
    public OptionsPickerBuilder setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    /**
     * Each call creates a new, separate picker view from the current values; T is taken from the
     * variable the result is assigned to.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, decorView, titleText, outSideCancelable, optionsSelectListener);
    }
}
