/*
 * Contract between the task-center screen and its presenter. The view asks for tasks filtered by
 * type, status and month, or for exam status, and the presenter answers through showLearnTask and
 * finishRefresh.
 */
package com.example.module_learn.home.learntask;

import com.example.module_learn.home.bean.LearnPushVO;
import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

import java.util.List;

/**
 * @description  LearnTaskPresenter
 */

public interface LearnTaskPresenter  extends IPresenter<LearnTaskPresenter.LearnTaskView> {
    void queryTask(int type, int status, String endDate);

    void getExamstatus(long courseId, long userId);

    interface LearnTaskView extends IView {
        void showLearnTask(List<LearnPushVO> list);

        void finishRefresh();
    }
}
