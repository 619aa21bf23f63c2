/*
 * Contract between the head teacher screen and its presenter: the view asks for a page by number
 * and size, and the presenter reports completion, list data or emptiness back.
 */
package com.jallaza.module_train.headteacher;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_train.bean.TrainListBean;

interface HeadTeacherPresenter extends IPresenter<HeadTeacherPresenter.HeadTeacherView> {
    void getHeadTeacherList(int pageNum, int size, boolean isRefresh);

    interface HeadTeacherView extends IView {
        void finishLoadView(boolean isSuccess, boolean isRefresh);

        void setList(TrainListBean listBean, boolean isRefresh);

        void showEmptyView();
    }
}
