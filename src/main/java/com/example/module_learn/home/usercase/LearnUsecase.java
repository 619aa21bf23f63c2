/*
 * Builds the learning-home network requests and turns push results into one list type for display.
 * Each request method gets the service proxy from RetrofitManager, adds optional query fields only
 * when they are set, and returns a Single that does its network work on the io scheduler and
 * delivers the result on the Android main thread, so subscribers may update views directly. The
 * getLearnPushVO overloads flatten course, exam, learning-map and train push results into
 * LearnPushVO lists, and each returns an empty list rather than null when data is missing.
 * setStatus inspects a phase response and clears its finish flag when a required item is still
 * open. The class holds no fields, so calls share no state and may come in any order.
 */
package com.example.module_learn.home.usercase;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.example.module_learn.home.bean.CourseBean;
import com.example.module_learn.home.bean.FaceCourseTrainResponse;
import com.example.module_learn.home.bean.LearnMapPhaseResponse;
import com.example.module_learn.home.bean.LearnMapdetailInfo;
import com.example.module_learn.home.bean.LearnProgressResponse;
import com.example.module_learn.home.bean.LearnPushVO;
import com.example.module_learn.home.bean.MaplistResponse;
import com.example.module_learn.home.bean.PushCourseResponse;
import com.example.module_learn.home.bean.PushExamResponse;
import com.example.module_learn.home.bean.PushLearnMapResponse;
import com.example.module_learn.home.bean.PushTrainResponse;
import com.example.module_learn.home.service.LearnService;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearnUsecase {

    /**
     * A status of 0 means no filter: the map stays empty and the request carries no status field,
     * while status 2 sends status=2.
     */
    public Single<BaseResponse<List<MaplistResponse>>> getmapList(int status) {
        Map<String, Integer> param = new ArrayMap<>();
        if (status != 0) {
            param.put("status", status);
        }
        // The service proxy is created again on every call. subscribeOn moves the request to the
        // io scheduler, and observeOn posts success or error back to the main thread.
        return RetrofitManager.getInstance().create(LearnService.class).mapList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> sign() {
        return RetrofitManager.getInstance().create(LearnService.class).sign()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Single<BaseResponse<LearnProgressResponse>> progress() {
        return RetrofitManager.getInstance().create(LearnService.class).progress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * completeState is always sent, even when it is 0. endDate is sent only when TextUtils.isEmpty
     * is false, so null and "" both leave it out. examsPush, learningmapPush and trainPush follow
     * the same rule for their own state key.
     */
    public Single<BaseResponse<PushCourseResponse>> coursesPush(int completeState, String endDate) {

        Map<String, Object> param = new HashMap<>();
        param.put("completeState", completeState);
        if (!TextUtils.isEmpty(endDate)) {
            param.put("endDate", endDate);
        }

        return RetrofitManager.getInstance().create(LearnService.class).coursesPush(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<PushExamResponse>> examsPush(int examStatus, String endDate) {
        Map<String, Object> param = new HashMap<>();
        param.put("examStatus", examStatus);
        if (!TextUtils.isEmpty(endDate)) {
            param.put("endDate", endDate);
        }

        return RetrofitManager.getInstance().create(LearnService.class).examsPush(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other push requests, this one yields a bare list, and that list is handed
     * straight to the List overload of getLearnPushVO.
     */
    public Single<BaseResponse<List<PushLearnMapResponse>>> learningmapPush(int status, String endDate) {
        Map<String, Object> param = new HashMap<>();
        param.put("status", status);
        if (!TextUtils.isEmpty(endDate)) {
            param.put("endDate", endDate);
        }
        return RetrofitManager.getInstance().create(LearnService.class).learningmapPush(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<PushTrainResponse>> trainPush(int signState, String endDate) {
        Map<String, Object> param = new HashMap<>();
        param.put("signState", signState);
        if (!TextUtils.isEmpty(endDate)) {
            param.put("endDate", endDate);
        }

        return RetrofitManager.getInstance().create(LearnService.class).trainPush(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The arguments are fixed at 1, 1 and 5, so callers cannot change what this request asks for.
     */
    public Single<BaseResponse<CourseBean>> getLearningList() {
        return RetrofitManager.getInstance().create(LearnService.class).getLearnList(1, 1, 5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<LearnMapdetailInfo>> getLearnInfo(long myCourseId, long pushId) {
        return RetrofitManager.getInstance().create(LearnService.class).getLearnInfo(myCourseId, pushId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<LearnMapPhaseResponse>> getPhaseInfo(String mapId, String businessId, String marketCompId) {
        return RetrofitManager.getInstance().create(LearnService.class).getPhaseInfo(mapId, businessId, marketCompId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Single<BaseResponse<List<FaceCourseTrainResponse>>> getFaceCourseTrains(String courseId, String businessId) {

        return RetrofitManager.getInstance().create(LearnService.class).getFaceCourseTrains(courseId, businessId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * A single course item can expand into several VOs, which is why addAll is used here while the
     * other overloads add exactly one VO per item. A null response, null items or empty items all
     * give an empty list.
     */
    public List<LearnPushVO> getLearnPushVO(PushCourseResponse response) {
        List<LearnPushVO> list = new ArrayList<>();
        if (response != null) {
            List<PushCourseResponse.ItemsBean> items = response.getItems();
            if (items != null && !items.isEmpty()) {
                for (PushCourseResponse.ItemsBean itemsBean : items) {
                    List<LearnPushVO> learnPushVOS = PushCourseResponse.toLearnPushVO(itemsBean);
                    list.addAll(learnPushVOS);
                }
            }
        }
        return list;
    }

    public List<LearnPushVO> getLearnPushVO(PushExamResponse response) {
        List<LearnPushVO> list = new ArrayList<>();
        if (response != null) {
            List<PushExamResponse.ItemsBean> items = response.getItems();
            if (items != null && !items.isEmpty()) {
                for (PushExamResponse.ItemsBean itemsBean : items) {
                    LearnPushVO vo = PushExamResponse.toLearnPushVO(itemsBean);
                    list.add(vo);
                }
            }
        }
        return list;
    }


    /**
     * The list itself is the response. Each element maps to exactly one VO, and input order is
     * kept.
     */
    public List<LearnPushVO> getLearnPushVO(List<PushLearnMapResponse> response) {
        List<LearnPushVO> list = new ArrayList<>();
        if (response != null && !response.isEmpty()) {
            for (PushLearnMapResponse pushLearnMapResponse : response) {
                LearnPushVO vo = PushLearnMapResponse.toLearnPushVO(pushLearnMapResponse);
                list.add(vo);
            }
        }
        return list;
    }


    public List<LearnPushVO> getLearnPushVO(PushTrainResponse response) {
        List<LearnPushVO> list = new ArrayList<>();
        if (response != null) {
            List<PushTrainResponse.ItemsBean> items = response.getItems();
            if (items != null && !items.isEmpty()) {
                for (PushTrainResponse.ItemsBean itemsBean : items) {
                    LearnPushVO vo = PushTrainResponse.toLearnPushVO(itemsBean);
                    list.add(vo);
                }
            }
        }
        return list;
    }


    // A required course with status "1" or a required exam with status 1 marks the phase unfinished
    public LearnMapPhaseResponse setStatus(LearnMapPhaseResponse ldRes) {

        // Mutates and returns the same object, and passes null straight through. Courses are
        // checked before exams, and the first open required item returns at once. Finish is only
        // ever set to false here, so when nothing matches, whatever value the response already had
        // stands. For example, a required course with status "2" plus a required exam with
        // examStatus 1 passes the course loop, and the exam loop then sets finish false.
        if (ldRes != null) {
            List<LearnMapPhaseResponse.CourseListBean> courseList = ldRes.getCourseList();
            if (courseList != null && !courseList.isEmpty()) {
                for (LearnMapPhaseResponse.CourseListBean courseListBean : courseList) {
                    String status = courseListBean.getStatus();
                    int flag = courseListBean.getRequiredFlag();
                    // The course status is compared as a string while the exam status is compared
                    // as an int. "1".equals(status) is false for a null status, so a null status
                    // never marks the phase unfinished.
                    if (1 == flag) {
                        if ("1".equals(status)) {

                            ldRes.setFinish(false);
                            return ldRes;
                        }
                    }
                }
            }

            List<LearnMapPhaseResponse.ExamBean> examList = ldRes.getExamList();
            if (examList != null && !examList.isEmpty()) {
                for (LearnMapPhaseResponse.ExamBean examBean : examList) {
                    int examFlag = examBean.getExamFlag();
                    int examStatus = examBean.getExamStatus();
                    if (1 == examFlag) {
                        if (1 == examStatus) {
                            ldRes.setFinish(false);
                            return ldRes;
                        }
                    }
                }
            }
        }

        return ldRes;
    }
}
