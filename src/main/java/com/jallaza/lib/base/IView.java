/*
 * Minimal view contract: show a toast from a string resource id or from a plain message.
 */
package com.jallaza.lib.base;

public interface IView {

    void toast(int resId);

    void toast(String msg);

}
