/*
 * Contract between a course list screen and its presenter. The presenter fetches pages filtered by
 * complete state or deletes a course, and reports back through CourseView: refresh replaces the
 * list, setData appends a page, deleteSuccess drops an item, and finishLoad stops the indicators.
 */
package com.jallaza.module_course.learning;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_course.bean.CourseBean;
import com.jallaza.module_course.bean.Item;

public interface CoursePresenter extends IPresenter<CoursePresenter.CourseView> {
    void getLearnList(int completeState,int pageNum, int pageSize, boolean isRefresh);

    void deleteCourse(Item item);
    public interface CourseView extends IView {
        void setData(CourseBean courseBean);

        void refresh(CourseBean courseBean);

        void deleteSuccess(Item item);

        void finishLoad(boolean isSuccess);
    }
}
