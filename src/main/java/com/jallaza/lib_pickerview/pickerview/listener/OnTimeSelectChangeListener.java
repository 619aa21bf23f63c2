/*
 * Callback that receives the newly selected Date whenever the time selection changes.
 */
package com.jallaza.lib_pickerview.pickerview.listener;

import java.util.Date;

/**
 * description：选择时间改变时的接口回调 - 回调 <br>
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
