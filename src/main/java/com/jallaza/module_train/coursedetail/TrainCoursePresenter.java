/*
 * Contract between the course-detail screen and its presenter. The presenter loads a course,
 * builds its display list and adds or removes a great, and the view receives the header, the list
 * and the new great state.
 */
package com.jallaza.module_train.coursedetail;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_train.bean.TrainCourseBean;
import com.jallaza.module_train.vo.TrainCourseVO;

import java.util.ArrayList;

public interface TrainCoursePresenter extends IPresenter<TrainCoursePresenter.TrainCourseView> {
    void queryCourse(long courseId, long trainId);

    void getTrainCourseVOList(TrainCourseBean trainCourseBean);

    void doGreat(long courseId);
    void deleteGreat(long courseId);

    interface TrainCourseView extends IView {
        void showCourse(TrainCourseBean trainManagement);

        void showContent(ArrayList<TrainCourseVO> list);

        void showGreat(boolean b);
    }
}
