/*
 * Contract for the crop screen; it declares nothing beyond IPresenter and IView.
 */
package com.jallaza.module_mine.avatar;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

public interface ClippingPagePresenter extends IPresenter<ClippingPagePresenter.ClippingPageView> {

    interface ClippingPageView extends IView {

    }
}
