/*
 * Callback that receives the three option indexes whenever the linked selection changes.
 */
package com.jallaza.lib_pickerview.pickerview.listener;

/**
 * description：联动滚动改变图 - 回调 <br>
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int option2, int options3);
}
