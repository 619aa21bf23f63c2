/*
 * Contract between the push course screen and its presenter: the view asks for a page, and the
 * presenter answers through refresh, setData or finishLoad.
 */
package com.jallaza.module_course.push;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_course.vo.PushVO;

public interface PushCoursePresenter extends IPresenter<PushCoursePresenter.PushCourseView> {
    interface PushCourseView extends IView {
        void setData(PushVO pushVO);

        void refresh(PushVO pushVO);

        void finishLoad(boolean isSuccess);
    }

    void getPushList(int pageNum, int pageSize, boolean refresh);
}
