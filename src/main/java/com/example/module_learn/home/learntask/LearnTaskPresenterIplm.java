/*
 * Turns a type, status and month filter into one RxJava Single of LearnPushVO lists, choosing an
 * exam, course, train, map or combined query from LearnUsecase. queryTask runs the chosen Single
 * on the io scheduler and delivers on the main thread. It ends the view's refresh before either
 * showing data or toasting a network error. getExamstatus separately asks CommonUserCase for an
 * exam record and opens a web page for it. Subscriptions are registered through the base
 * presenter's addDisposable.
 */
package com.example.module_learn.home.learntask;

import android.content.Context;
import android.text.TextUtils;

import com.example.module_learn.R;
import com.example.module_learn.home.bean.LearnPushVO;
import com.example.module_learn.home.usercase.LearnUsecase;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.service.data.ExamStutas;
import com.jallaza.service.service.CommonUserCase;
import com.jallaza.service.service.CommonWebRout;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description  LearnTaskPresenterIplm 根据type获取不同任务
 */

public class LearnTaskPresenterIplm extends BasePresenter<LearnTaskPresenter.LearnTaskView> implements LearnTaskPresenter{

    LearnUsecase usecase = new LearnUsecase();
    CommonUserCase commonUserCase = new CommonUserCase();

    Context mContext;

    public LearnTaskPresenterIplm(Context context){
        this.mContext = context;
    }

    @Override
    public void queryTask(int type, int status, String endDate) {
        //根据type查询不同接口
        Single<List<LearnPushVO>> subscribe = null;
        // Unknown type values fall into the default branch along with 0 and load all tasks.
        switch (type) {

            case 0: //全部
            default:
                subscribe = getLearnAllTask(status, endDate);
                break;
            case 1: //考试任务
                subscribe = getExamTask(status, endDate);
                break;
            case 2:
                //课程任务
                subscribe = getCourseTask(status, endDate);
                break;
            case 3:
                subscribe = getTrainTask(status, endDate);
                break;
            case 4:
                subscribe = getLearnMapTask(status, endDate);
                break;
        }

        //获取到后，判断处理显示

        addDisposable(subscribe.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(learnPushVOS-> { mView.finishRefresh(); mView.showLearnTask(learnPushVOS);

                }, throwable -> {
                    // On failure showLearnTask is not called, so the list shown before the error
                    // stays as it was.
                    mView.finishRefresh();
                    mView.toast(R.string.common_net_error);
                })
        );
        
    }


    /** 考试
     * @param courseId
     * @param userId
     */
    @Override
    public void getExamstatus(long courseId, long userId) {
        // No subscribeOn or observeOn is applied here, so the callbacks run on whatever thread the
        // Single from commonUserCase emits on.
        addDisposable(commonUserCase.getExamstatus(courseId, userId)
                .subscribe(response->{
                    // A successful response with null data or an empty id does nothing; an
                    // unsuccessful one shows the server's message as a toast.
                    if(response.isSuccess()){
                        ExamStutas data = response.getData();
                        if(data!=null){
                            String id = data.getId();
                            if(!TextUtils.isEmpty(id)){
                                //跳转web界面  考试记录
                                Map<String,String> map = new HashMap<>();
                                // The record id is passed as the checkExamId parameter to the
                                // test-check URL from ConfigConstants.
                                map.put("checkExamId",id);
                                CommonWebRout.JumpWebWithTicket(ConfigConstants.getTestCheckUrl(),map);
                            }
                        }
                    }else {
                        mView.toast(response.getMessage());
                    }
                },throwable -> mView.toast(R.string.common_net_error)));
    }

    /**
     * 全部任务
     * @param status
     * @param endDate
     * @return
     */
    private Single<List<LearnPushVO>> getLearnAllTask(int status, String endDate) {

        // zip waits for all four requests and fails as a whole if any one fails, which sends
        // queryTask to its error branch.
        Single<List<LearnPushVO>> single = Single.zip(usecase.examsPush(status, endDate),
                usecase.coursesPush(status, endDate), usecase.trainPush(status, endDate), usecase.learningmapPush(status, endDate), (response, response2, response3, response4) -> {
                    List<LearnPushVO> mList = new ArrayList<>();

                    List<LearnPushVO> vos1 = usecase.getLearnPushVO(response.getData());
                    List<LearnPushVO> vos2 = usecase.getLearnPushVO(response2.getData());
                    List<LearnPushVO> vos3 = usecase.getLearnPushVO(response3.getData());
                    List<LearnPushVO> vos4 = usecase.getLearnPushVO(response4.getData());

                    // Results are concatenated in a fixed order: exams, courses, trains, then
                    // maps, with no sorting or de-duplication. With 2, 1, 0 and 3 items, the list
                    // holds 6 entries.
                    mList.addAll(vos1);
                    mList.addAll(vos2);
                    mList.addAll(vos3);
                    mList.addAll(vos4);


                    return mList;
                });

        return single;
    }

    /**
     * 考试任务
     * @param status
     * @param endDate
     * @return
     */
    private Single<List<LearnPushVO>> getExamTask(int status, String endDate) {

        // Each single-type query converts the response data through usecase.getLearnPushVO, the
        // same conversion the combined query uses.
        Single<List<LearnPushVO>> singleExam = usecase.examsPush(status, endDate)
                .map(response -> {
                    List<LearnPushVO> vos = usecase.getLearnPushVO(response.getData());
                    return vos;

                });

        return singleExam;
    }

    /**
     * 课程任务
     * @param status
     * @param endDate
     * @return
     */
    private Single<List<LearnPushVO>> getCourseTask(int status, String endDate) {
        // Same shape as getExamTask, built on the course push request.
        Single<List<LearnPushVO>> singlecourses = usecase.coursesPush(status, endDate)
                .map(response -> {
                    List<LearnPushVO> vos = usecase.getLearnPushVO(response.getData());
                    return vos;

                });
        return singlecourses;
    }

    /**
     * 面授
     * @param status
     * @param endDate
     * @return
     */
    private Single<List<LearnPushVO>> getTrainTask(int status, String endDate) {

        // Same shape as getExamTask, built on the train push request.
        Single<List<LearnPushVO>> singleTrain = usecase.trainPush(status, endDate)
                .map(response -> {
                    List<LearnPushVO> vos = usecase.getLearnPushVO(response.getData());
                    return vos;

                });
        return singleTrain;
    }

    /**
     * 地图
     * @param status
     * @param endDate
     * @return
     */
    private Single<List<LearnPushVO>> getLearnMapTask(int status, String endDate) {

        // Same shape as getExamTask, built on the learning-map push request.
        Single<List<LearnPushVO>> singleMap = usecase.learningmapPush(status, endDate)
                .map(response -> {
                    List<LearnPushVO> vos = usecase.getLearnPushVO(response.getData());
                    return vos;

                });
        return singleMap;
    }

}
