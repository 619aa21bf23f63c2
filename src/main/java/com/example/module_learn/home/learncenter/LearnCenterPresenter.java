/*
 * Contract between the learning-center screen and its presenter. The view receives study time,
 * punch result, progress, in-progress courses and pending tasks through separate callbacks, and
 * the presenter exposes one request method per section, so each section loads and fails on its
 * own.
 */
package com.example.module_learn.home.learncenter;

import com.example.module_learn.home.bean.CourseBean;
import com.example.module_learn.home.bean.LearnProgressResponse;
import com.example.module_learn.home.bean.LearnPushVO;
import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.service.data.LearnTimeResponse;

import java.util.List;

public interface LearnCenterPresenter extends IPresenter<LearnCenterPresenter.LearnCenterView> {

    interface LearnCenterView extends IView {

        void showLearnTime(LearnTimeResponse response);

        void showPunchSuccess(boolean success);

        void showPrpgress(LearnProgressResponse response);

        void showLearningView(CourseBean response);

        void showLearnTask(List<LearnPushVO> response);

        /**
         * Ends the pull-to-refresh; the success flag chooses how the header finishes.
         */
        void finishRefresh(boolean success);
    }

    void getStudyTime();       // 获取学习时长

    void punch();   // 打卡签到

    void progress();    // 个人课程进度

    void getLearnTask();            // 获取学习任务

    void getLearningList();

    /**
     * Looks up an exam's check status for the given exam and user.
     */
    void getExamstatus(long examId, long userId);
}
