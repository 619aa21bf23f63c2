/*
 * Callback that receives the index of the wheel item that became selected.
 */
package com.jallaza.lib_pickerview.wheelview.listener;

/**
 * description：item被选中的回调 - 确定回调 <br>
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
