/*
 * Package-private callback interface with three notifications: hide, post-hide and show.
 */
package com.jallaza.module_course.view.floatplayer;

interface LifecycleListener {

    void onHide();

    void onPostHide();

    void onShow();
}
