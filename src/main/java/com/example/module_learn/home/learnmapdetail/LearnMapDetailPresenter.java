/*
 * Contract for the learning-map detail screen. The presenter loads map info, phase content,
 * face-course trainings and exam status. The view receives each result through its own callback,
 * and finishRefresh ends a pull-to-refresh.
 */
package com.example.module_learn.home.learnmapdetail;

import com.example.module_learn.home.bean.FaceCourseTrainResponse;
import com.example.module_learn.home.bean.LearnMapPhaseResponse;
import com.example.module_learn.home.bean.LearnMapdetailInfo;
import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

import java.util.List;

public interface LearnMapDetailPresenter extends IPresenter<LearnMapDetailPresenter.LearnMapDetailView> {
    void getLearnInfo(long learningmapid, long pushid);

    /**
     * Returns false when the phase is refused because the phase before it is not loaded or not
     * finished.
     */
    boolean getMapPhase(int order,  LearnMapdetailInfo.LearningMapPicturesBean learningMapPicturesBean);

    void getFaceCourseTrains(String phaseid, String custom, int type);

    void getExamstatus(long learningmapid, long pushid);

    interface LearnMapDetailView extends IView {
        void showMapdetailInfo(LearnMapdetailInfo info);

        void showPhaseInfo(LearnMapPhaseResponse response);

        void showCourseTrain(List<FaceCourseTrainResponse> facecoursetraintrainml, int type);

        void finishRefresh(boolean b);
    }
}
