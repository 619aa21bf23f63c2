/*
 * Confirm callback that receives three selected option indexes plus the View that triggered it.
 */
package com.jallaza.lib_pickerview.pickerview.listener;

import android.view.View;

/**
 * description：确定回调事件 - 回调 <br>
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int option2, int options3, View v);
}
