/*
 * Declares the contract between the public-question screen and its presenter: the presenter takes
 * a page request and answers through the view's three callbacks.
 */
package com.jallaza.module_question.publicq;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_question.bean.PublicBean;

public interface PublicQuestionPresenter extends IPresenter<PublicQuestionPresenter.PublicQuestionView> {
    /**
     * isRefresh picks the callback: true replaces the list through refresh, false appends through
     * setData.
     */
    void searchPublicQuestion(int pageNum, int pageSize, String search, boolean isRefresh);

    interface PublicQuestionView extends IView {

        void setData(PublicBean publicBean);

        void refresh(PublicBean publicBean);

        void finishRefresh(boolean success);
    }
}
