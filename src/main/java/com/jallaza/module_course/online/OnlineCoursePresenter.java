/*
 * Contract between the course list screen and its presenter: the view requests the category tree
 * and pages, and the presenter replies through OnlineCourseView.
 */
package com.jallaza.module_course.online;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_course.bean.OnlineClassifyBean;
import com.jallaza.module_course.bean.OnlineCourseBean;

public interface OnlineCoursePresenter extends IPresenter<OnlineCoursePresenter.OnlineCourseView> {

    void getOnlineClassify();

    /**
     * Null Integer arguments mean the matching parameter is left out of the request.
     */
    void getOnlineList(int pageNum, int pageSize, String classifyId, Integer filterDescKey, Integer filterAscKey, Integer filterFileType, boolean isRefresh);

    interface OnlineCourseView extends IView {

        void setClassifyBean(OnlineClassifyBean bean);

        void refreshData(OnlineCourseBean bean);

        void addData(OnlineCourseBean bean);

        void finishLoad(boolean isSuccess);

    }

}
