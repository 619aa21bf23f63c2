/*
 * Confirm callback that receives the chosen Date and the View that triggered confirmation.
 */
package com.jallaza.lib_pickerview.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * description：时间选择回调接口 - 确定回调 <br>
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
