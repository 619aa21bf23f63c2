/*
 * Contract between the courseware list screen and its presenter: the view requests pages and the
 * classification tree, and gets the results back through the nested view's callbacks.
 */
package com.jallaza.module_course.courseware;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_course.bean.CoursewareBean;
import com.jallaza.module_course.bean.OnlineClassifyBean;

public interface CoursewarePresenter extends IPresenter<CoursewarePresenter.CoursewareView> {
    /**
     * isRefresh chooses whether a successful page goes to refreshData to replace the list or to
     * addData to append to it.
     */
    void getCoursewareList(int pageNum, int pageSize, String classifyId, Integer descKey, Integer ascKey,boolean isRefresh);

    void getClassify();

    interface CoursewareView extends IView {
        void refreshData(CoursewareBean courseWareBean);

        void addData(CoursewareBean courseWareBean);

        void setClassifyBean(OnlineClassifyBean classifyBean);

        void finishLoad(boolean isSuccess);

    }
}
