/*
 * Presenter for the crop screen. It only holds a ClippingPageUserCase and adds no behaviour to
 * BasePresenter.
 */
package com.jallaza.module_mine.avatar;

import com.jallaza.lib.base.BasePresenter;

public class ClippingPagePresenterImpl extends BasePresenter<ClippingPagePresenter.ClippingPageView> implements ClippingPagePresenter {

    ClippingPageUserCase mUserCase = new ClippingPageUserCase();

}
