/*
 * Presenter for the map detail screen that turns usecase calls into view callbacks. Phases are
 * gated: getMapPhase checks the cached response of the previous phase, and only getMapPhaseNet
 * fills that cache, so phases can only be opened in order starting from 0. Every phase load ends
 * with finishRefresh, so a pull-to-refresh spinner stops on success, failure or error.
 * getExamstatus opens a web page instead of calling back the view when an exam id comes back.
 */
package com.example.module_learn.home.learnmapdetail;

import android.text.TextUtils;

import com.example.module_learn.R;
import com.example.module_learn.home.bean.LearnMapPhaseResponse;
import com.example.module_learn.home.bean.LearnMapdetailInfo;
import com.example.module_learn.home.usercase.LearnUsecase;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.service.data.ExamStutas;
import com.jallaza.service.service.CommonUserCase;
import com.jallaza.service.service.CommonWebRout;

import java.util.HashMap;
import java.util.Map;

public class LearnMapDetailPresenterIplm extends BasePresenter<LearnMapDetailPresenter.LearnMapDetailView> implements LearnMapDetailPresenter {
    private LearnUsecase usecase = new LearnUsecase();
    CommonUserCase commonUserCase = new CommonUserCase();
    //阶段信息    Integer key=position 阶段位置 从0开始  LearnMapPhaseResponse为阶段数据
    private HashMap<Integer, LearnMapPhaseResponse> map = new HashMap<>();

    @Override
    public void getLearnInfo(long learningmapid, long pushid) {
        addDisposable(
                usecase.getLearnInfo(learningmapid, pushid)
                        .subscribe(learnMapdetailInfoBaseResponse -> {
                            if (learnMapdetailInfoBaseResponse.isSuccess()) {
                                // A successful response is passed on even if its data is null; the
                                // activity ignores null info.
                                mView.showMapdetailInfo(learnMapdetailInfoBaseResponse.getData());
                            }
                        }, throwable -> mView.toast(R.string.common_net_error)));

    }


    @Override
    public boolean getMapPhase(int order, LearnMapdetailInfo.LearningMapPicturesBean learningMapPicturesBean) {
        if (order > 0) {//需要判断前一个阶段是否完结
            // The size check is used as the test for "previous phase loaded". With phases 0 and 1
            // cached (size 2), order 2 gives 1 > 1, which is false, so the load goes ahead. With
            // only phase 0 cached (size 1), 1 > 0 is true and the tap is refused.
            if (order - 1 > map.size() - 1) {
                //前面的阶段数据还没展示
                mView.toast(R.string.learn_mapdetail_alert);
                return false;
            }
            LearnMapPhaseResponse before = map.get(order - 1);
            // The request goes out only if the previous phase is finished; isFinish reads the
            // status that usecase.setStatus applied before that phase was cached.
            if (before.isFinish()) {
                getMapPhaseNet(order, learningMapPicturesBean);
            } else {
                mView.toast(R.string.learn_mapdetail_alert);
                return false;
            }
        } else {//第一个阶段
            getMapPhaseNet(order, learningMapPicturesBean);
        }
        // True means the request path was taken, including the case where getMapPhaseNet finds a
        // null bean and only ends the refresh.
        return true;
    }

    private void getMapPhaseNet(int order, LearnMapdetailInfo.LearningMapPicturesBean learningMapPicturesBean) {
        if (learningMapPicturesBean == null) {
            mView.finishRefresh(false);
            return;
        }
        addDisposable(
                usecase.getPhaseInfo(learningMapPicturesBean.getLearningmapId(), learningMapPicturesBean.getPushId(), learningMapPicturesBean.getPhaseId())
                        .subscribe(learnMapPhaseResponseBaseResponse -> {
                            // Called before the success check, so the refresh indicator stops
                            // whether or not the server reports success.
                            mView.finishRefresh(learnMapPhaseResponseBaseResponse.isSuccess());
                            if (learnMapPhaseResponseBaseResponse.isSuccess()) {
                                LearnMapPhaseResponse data = learnMapPhaseResponseBaseResponse.getData();
                                // The status-adjusted response, not the raw data, is cached and
                                // shown, so later isFinish checks see the adjusted status.
                                LearnMapPhaseResponse iPresenter=usecase.setStatus(data);
                                map.put(order, iPresenter);
                                mView.showPhaseInfo(iPresenter);
                            }
                        }, throwable -> {
                            mView.finishRefresh(false);
                            mView.toast(R.string.common_net_error);
                        }));
    }

    @Override
    public void getFaceCourseTrains(String phaseid, String custom, int type) {
        addDisposable(
                usecase.getFaceCourseTrains(phaseid, custom)
                        .subscribe(listBaseResponse -> {
                            if (listBaseResponse.isSuccess()) {
                                // type is not part of the request; it is handed back so the view
                                // knows which list the trainings belong to.
                                mView.showCourseTrain(listBaseResponse.getData(), type);
                            }
                        }, throwable -> mView.toast(R.string.common_net_error)));
    }

    @Override
    public void getExamstatus(long learningmapid, long pushid) {
        addDisposable(
                commonUserCase.getExamstatus(learningmapid, pushid)
                        .subscribe(examStutasBaseResponse -> {
                            if (examStutasBaseResponse.isSuccess()) {
                                ExamStutas data = examStutasBaseResponse.getData();
                                if (data != null) {
                                    String checkExamId = data.getId();
                                    // Null data or an empty id ends with no page and no message.
                                    if (!TextUtils.isEmpty(checkExamId)) {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("checkExamId", checkExamId);
                                        // Opens the exam check page with checkExamId as its only
                                        // parameter, through CommonWebRout.
                                        CommonWebRout.JumpWebWithTicket(ConfigConstants.getTestCheckUrl(), map);
                                    }
                                }
                            }else {
                                // A failure shows the server's message. A thrown error shows
                                // the network-error toast.
                                mView.toast(examStutasBaseResponse.getMessage());
                            }
                        }, throwable -> mView.toast(R.string.common_net_error)));

    }


}
