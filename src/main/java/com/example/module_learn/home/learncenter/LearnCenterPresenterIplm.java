/*
 * Presenter for the learning-center screen. Each request method subscribes to a use-case call,
 * registers the subscription through addDisposable, and pushes successful data to the bound view
 * (mView). The pending-task request is the only one that combines calls: four push lists are
 * zipped, flattened in a fixed priority order and cut to three items. Only the study-time request
 * drives the pull-to-refresh outcome, so the refresh ends when that one response arrives, whatever
 * state the other three requests are in.
 */
package com.example.module_learn.home.learncenter;

import android.text.TextUtils;

import com.example.module_learn.R;
import com.example.module_learn.home.bean.PushCourseResponse;
import com.example.module_learn.home.bean.CourseBean;
import com.example.module_learn.home.bean.PushExamResponse;
import com.example.module_learn.home.bean.LearnProgressResponse;
import com.example.module_learn.home.bean.LearnPushVO;
import com.example.module_learn.home.bean.PushLearnMapResponse;
import com.example.module_learn.home.bean.PushTrainResponse;
import com.example.module_learn.home.constant.LearnConstant;
import com.example.module_learn.home.usercase.LearnUsecase;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.service.data.ExamStutas;
import com.jallaza.service.data.LearnTimeResponse;
import com.jallaza.service.service.CommonUserCase;
import com.jallaza.service.service.CommonWebRout;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearnCenterPresenterIplm extends BasePresenter<LearnCenterPresenter.LearnCenterView>
        implements LearnCenterPresenter {

    /**
     * Serves sign-in, progress, push lists and the learning list; commonUserCase serves study time
     * and exam status.
     */
    private LearnUsecase usecase = new LearnUsecase();
    private CommonUserCase commonUserCase = new CommonUserCase();

    @Override
    public void getStudyTime() {
        /*
         * 查询学习时间
         */

        addDisposable(
                commonUserCase.getStudyTime()
                        .subscribe(new Consumer<BaseResponse<LearnTimeResponse>>() {
                            @Override
                            public void accept(BaseResponse<LearnTimeResponse> getLearnTimeResponse) throws Exception {
                                // Called before the success check so the refresh header closes for
                                // both outcomes, marked failed when the server reports failure.
                                mView.finishRefresh(getLearnTimeResponse.isSuccess());
                                if (getLearnTimeResponse.isSuccess()) {
                                    LearnTimeResponse data = getLearnTimeResponse.getData();
                                    mView.showLearnTime(data);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A network error also closes the refresh, marked failed, before
                                // the generic error toast.
                                mView.finishRefresh(false);
                                mView.toast(R.string.common_net_error);
                            }
                        }));
    }

    @Override
    public void punch() {
        /*
         * 打卡签到
         */

        addDisposable(usecase.sign()
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        // The server's success flag goes straight to the view, which updates the
                        // button and punch count only on true.
                        mView.showPunchSuccess(response.isSuccess());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A transport error is reported to the view the same way as a failed
                        // punch.
                        mView.showPunchSuccess(false);
                    }
                }));
    }

    @Override
    public void progress() {
        /*
         * 个人课程简要进度查询
         */
        addDisposable(usecase.progress()
                .subscribe(new Consumer<BaseResponse<LearnProgressResponse>>() {
                    @Override
                    public void accept(BaseResponse<LearnProgressResponse> progressResponse) throws Exception {
                        // Unsuccessful responses are dropped, so the progress figures keep their
                        // previous values.
                        if (progressResponse.isSuccess()) {
                            LearnProgressResponse data = progressResponse.getData();
                            mView.showPrpgress(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // An empty error consumer still counts as an error handler, so RxJava does not
                    // pass the failure on to its global handler.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    @Override
    public void getLearnTask() {
        /*
         *获取待完成任务
         */

        Single<BaseResponse<PushCourseResponse>> coursesSingle = usecase.coursesPush(LearnConstant.DEFAULT_NUM, "");
        Single<BaseResponse<PushExamResponse>> examsSingle = usecase.examsPush(LearnConstant.DEFAULT_NUM, "");
        Single<BaseResponse<List<PushLearnMapResponse>>> learningMapSingle = usecase.learningmapPush(LearnConstant.DEFAULT_NUM, "");
        Single<BaseResponse<PushTrainResponse>> trainSingle = usecase.trainPush(LearnConstant.DEFAULT_NUM, "");

        // zip emits only after all four requests succeed; if any one fails, the whole result goes
        // to the error consumer and no tasks are shown. The argument order (exams, courses,
        // trains, maps) fixes the order of the merged list, not the declaration order above.
        addDisposable(Single.zip(
                examsSingle,           //推送考试
                coursesSingle,         //推送课程
                trainSingle,           //推送训练
                learningMapSingle,
                new io.reactivex.functions.Function4<BaseResponse<PushExamResponse>, BaseResponse<PushCourseResponse>, BaseResponse<PushTrainResponse>, BaseResponse<List<PushLearnMapResponse>>, List<LearnPushVO>>() {
                    @Override
                    public List<LearnPushVO> apply(BaseResponse<PushExamResponse> examResp,
                                                   BaseResponse<PushCourseResponse> coresResp,
                                                   BaseResponse<PushTrainResponse> trainResp,
                                                   BaseResponse<List<PushLearnMapResponse>> learningMapResp) throws Exception {
                        List<LearnPushVO> list = new ArrayList<>();
                        // Each response's data is converted into common LearnPushVO items so the
                        // four kinds can share one list and adapter.
                        List<LearnPushVO> examData = usecase.getLearnPushVO(examResp.getData());
                        List<LearnPushVO> courseData = usecase.getLearnPushVO(coresResp.getData());
                        List<LearnPushVO> trainData = usecase.getLearnPushVO(trainResp.getData());
                        List<LearnPushVO> learningMapData = usecase.getLearnPushVO(learningMapResp.getData());
                        // Concatenation order sets priority: with 2 exams and 4 courses, the
                        // result is both exams plus the first course.
                        list.addAll(examData);
                        list.addAll(courseData);
                        list.addAll(trainData);
                        list.addAll(learningMapData);
                        // Keeps the first three items; for example, 7 items become items 0 to 2,
                        // and 2 items pass through unchanged.
                        return list.size() > 3 ? list.subList(0, 3) : list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LearnPushVO>>() {
                    @Override
                    public void accept(List<LearnPushVO> learnPushVOS) throws Exception {
                        mView.showLearnTask(learnPushVOS);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    @Override
    public void getLearningList() {
        addDisposable(usecase.getLearningList().subscribe(new Consumer<BaseResponse<CourseBean>>() {
            @Override
            public void accept(BaseResponse<CourseBean> response) throws Exception {
                // Only a successful response refreshes the in-progress course grid; failures leave
                // it as it was.
                if (response.isSuccess()) {
                    CourseBean data = response.getData();
                    mView.showLearningView(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }));
    }

    @Override
    public void getExamstatus(long examId, long userId) {

        addDisposable(commonUserCase.getExamstatus(examId, userId).subscribe(new Consumer<BaseResponse<ExamStutas>>() {
            @Override
            public void accept(BaseResponse<ExamStutas> response) throws Exception {
                // Success alone is not enough: the page opens only when the data is non-null and
                // carries a non-empty id; otherwise nothing happens.
                if (response.isSuccess()) {
                    ExamStutas stutas = response.getData();
                    if (stutas != null) {
                        String id = stutas.getId();
                        if (!TextUtils.isEmpty(id)) {
                            // The status id travels as the single parameter checkExamId to the
                            // exam-check web page, opened with a ticket.
                            Map<String, String> map = new HashMap<>();
                            map.put("checkExamId", id);
                            CommonWebRout.JumpWebWithTicket(ConfigConstants.getTestCheckUrl(), map);
                        }
                    }

                } else {
                    // Server-side failures show the server's own message rather than the generic
                    // network error.
                    mView.toast(response.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.toast(R.string.common_net_error);
            }
        }));
    }
}
