/*
 * Argument-free callback invoked to signal that the selected time changed.
 */
package com.jallaza.lib_pickerview.pickerview.listener;

/**
 * description：选择时间改变的接口 - 回调 <br>
 */
public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
