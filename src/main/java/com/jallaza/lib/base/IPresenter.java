/*
 * Contract for presenters: register attaches a view, and unregister ends the work tied to it.
 */
package com.jallaza.lib.base;

public interface IPresenter<V extends IView> {

    void register(V view);

    void unregister();

}
