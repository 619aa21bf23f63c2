/*
 * Single-method callback that receives one untyped Object on dismissal.
 */
package com.jallaza.lib_pickerview.pickerview.listener;

/**
 * description：对话框退出接口 - 回调 <br>
 */
public interface OnDismissListener {
    void onDismiss(Object obj);
}
