/*
 * Fetches exam lists from the server through ExamUserCase, turns them into display rows and hands
 * them to the registered view. The paged requests end the refresh as soon as a response arrives
 * and then map its data off the main thread in getPendingExamVOList. getExamVOList instead fires
 * five per-type requests together and merges them, and on success it leaves ending the refresh to
 * the view. getExamstatus looks up one exam's check record and opens a web page for it. Each
 * subscription is passed to addDisposable.
 */
package com.example.module_exam.home;

import static com.example.module_exam.examconstant.ExamConstant.ALLEXAMLIST_STATUS;
import static com.example.module_exam.examconstant.ExamConstant.INDEPENDENT_TEST;
import static com.example.module_exam.examconstant.ExamConstant.LEARNING_MAP;
import static com.example.module_exam.examconstant.ExamConstant.PUSH_COURSES;
import static com.example.module_exam.examconstant.ExamConstant.TRAINING_COURSE;
import static com.example.module_exam.examconstant.ExamConstant.TRAINING_PROJECT;

import android.text.TextUtils;

import com.example.module_exam.R;
import com.example.module_exam.bean.ExamBean;
import com.example.module_exam.vo.ExamVO;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.XLog;
import com.jallaza.service.data.ExamStutas;
import com.jallaza.service.service.CommonUserCase;
import com.jallaza.service.service.CommonWebRout;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function5;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExamPresenterImpl extends BasePresenter<ExamPresenter.ExamView> implements ExamPresenter {
    private static final String TAG = "ExamPresenterImpl";

    private ExamUserCase mUserCase;
    private CommonUserCase commonUserCase;

    public ExamPresenterImpl() {
        mUserCase = new ExamUserCase();
        commonUserCase = new CommonUserCase();
    }

    @Override
    public void getPendingExam(int pageNum, int pageSize, int status) {
        Disposable disposable = mUserCase.getPendingExam(pageNum, pageSize, status).subscribe(response -> {
            // The refresh ends before mapping, using the response's own success flag. A success
            // then leads to showExamVOList later, and a failure shows the server's message.
            mView.finishRefresh(response.isSuccess());
            if (response.isSuccess()) {
                getPendingExamVOList(response.getData());
            } else {
                mView.toast(response.getMessage());
            }
        }, e -> {
            // On a network or parse failure the refresh ends as failed and the generic network
            // error is shown.
            mView.finishRefresh(false);
            mView.toast(R.string.common_net_error);
            XLog.e(TAG, e);
        });
        addDisposable(disposable);
    }

    @Override
    public void getPendingExpired(int pageNum, int pageSize, int status) {
        // Same flow as getPendingExam against the expired endpoint; ExpiredFragment relies on the
        // refresh being finished here.
        Disposable disposable = mUserCase.getPendingExpired(pageNum, pageSize, status).subscribe(response -> {
            mView.finishRefresh(response.isSuccess());
            if (response.isSuccess()) {
                getPendingExamVOList(response.getData());
            } else {
                mView.toast(response.getMessage());
            }
        }, e -> {
            mView.finishRefresh(false);
            mView.toast(R.string.common_net_error);
            XLog.e(TAG, e);
        });
        addDisposable(disposable);
    }

    @Override
    public void getPendingExamVOList(ExamBean examBean) {
        Disposable disposable = Single.create(new SingleOnSubscribe<ArrayList<ExamVO>>() {
            @Override
            public void subscribe(SingleEmitter<ArrayList<ExamVO>> emitter) throws Exception {
                // examBean2ExamVO builds the five headed sections on an io thread, and the result
                // is delivered on the main thread.
                emitter.onSuccess(mUserCase.examBean2ExamVO(examBean));
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(examVOList -> {
                    mView.showExamVOList(examVOList);
                }, e -> XLog.e(TAG, e));
        addDisposable(disposable);
    }

    @Override
    public void getExamVOList() {
        // Each section asks for page 1 with 4 entries; ExamUserCase adds a more row when a type's
        // total exceeds 4.
        Single<BaseResponse<ExamBean>> independent = mUserCase.getExamList(1, 4, INDEPENDENT_TEST, ALLEXAMLIST_STATUS);
        Single<BaseResponse<ExamBean>> trainingCourse = mUserCase.getExamList(1, 4, TRAINING_COURSE, ALLEXAMLIST_STATUS);
        Single<BaseResponse<ExamBean>> trainingProject = mUserCase.getExamList(1, 4, TRAINING_PROJECT, ALLEXAMLIST_STATUS);
        Single<BaseResponse<ExamBean>> learningMap = mUserCase.getExamList(1, 4, LEARNING_MAP, ALLEXAMLIST_STATUS);
        Single<BaseResponse<ExamBean>> pushcourses = mUserCase.getExamList(1, 4, PUSH_COURSES, ALLEXAMLIST_STATUS);
        // zip waits for all five responses and emits once, and if any request fails the whole load
        // goes to the error handler. subscribeOn starts the five requests on an io thread, and
        // observeOn brings the merged list back to the main thread for the view.
        Disposable disposable = Single.zip(independent, trainingCourse, trainingProject, learningMap, pushcourses,
                new Function5<BaseResponse<ExamBean>, BaseResponse<ExamBean>, BaseResponse<ExamBean>, BaseResponse<ExamBean>, BaseResponse<ExamBean>,
                         ArrayList<ExamVO>>() {
                    @Override
                    public ArrayList<ExamVO> apply(BaseResponse<ExamBean> independentResponse, BaseResponse<ExamBean> trainingCourseResponse,
                                                   BaseResponse<ExamBean> trainingProjectResponse, BaseResponse<ExamBean> learningMapResponse,
                                                   BaseResponse<ExamBean> pushcoursesResponse) throws Exception {
                        // getExamVOList filters each response to its own type and adds that type's
                        // header, its entries or an empty row, and a trailing blank row.
                        ArrayList<ExamVO> independentList = mUserCase.getExamVOList(independentResponse.getData(), INDEPENDENT_TEST);
                        ArrayList<ExamVO> trainingCourseList = mUserCase.getExamVOList(trainingCourseResponse.getData(), TRAINING_COURSE);
                        ArrayList<ExamVO> trainingProjectList = mUserCase.getExamVOList(trainingProjectResponse.getData(), TRAINING_PROJECT);
                        ArrayList<ExamVO> learningMapList = mUserCase.getExamVOList(learningMapResponse.getData(), LEARNING_MAP);
                        ArrayList<ExamVO> pushcoursesList = mUserCase.getExamVOList(pushcoursesResponse.getData(), PUSH_COURSES);

                        // Sections are joined in a fixed order: independent, training course,
                        // training project, learning map, push courses.
                        ArrayList<ExamVO> allExamVOList = new ArrayList<ExamVO>();
                        allExamVOList.addAll(independentList);
                        allExamVOList.addAll(trainingCourseList);
                        allExamVOList.addAll(trainingProjectList);
                        allExamVOList.addAll(learningMapList);
                        allExamVOList.addAll(pushcoursesList);
                        return allExamVOList;
                    }
                }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(examVOList -> {
                    mView.showExamVOList(examVOList);
                }, e -> {
                    // Any failure, including one thrown inside the merge, ends the refresh as
                    // failed.
                    mView.finishRefresh(false);
                    mView.toast(R.string.common_net_error);
                    XLog.e(TAG, e);
                });
        addDisposable(disposable);
    }

    @Override
    public void getExamstatus(long examId, long relationId) {
        Disposable disposable = commonUserCase.getExamstatus(examId, relationId).subscribe(response -> {
            if (response.isSuccess()) {
                // Only a successful response with a non-empty check id navigates; null data or an
                // empty id end silently.
                ExamStutas examStutas = response.getData();
                if (examStutas != null) {
                    String id = examStutas.getId();
                    if (!TextUtils.isEmpty(id)) {
                        final Map<String, String> params = new HashMap<>();
                        // The id is sent as the checkExamId parameter of the test check URL, which
                        // is opened through CommonWebRout.
                        params.put("checkExamId", id);
                        CommonWebRout.JumpWebWithTicket(ConfigConstants.getTestCheckUrl(), params);
                    }
                }
            } else {
                // Server-side failures show the server's message, while network errors show the
                // generic toast and, unlike the other requests, are not logged.
                mView.toast(response.getMessage());
            }
        }, e -> mView.toast(R.string.common_net_error));
        addDisposable(disposable);
    }

}
