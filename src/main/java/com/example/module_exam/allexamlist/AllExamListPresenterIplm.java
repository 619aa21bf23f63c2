/*
 * Loads one page of exams at a time on an IO thread and delivers the result on the main thread. It
 * then decides whether the view should add items, show an empty state or stop loading more. It
 * also looks up an exam's status and opens a web page keyed by the returned id. Every subscription
 * goes through addDisposable, and all results are reported through mView.
 */
package com.example.module_exam.allexamlist;

import android.text.TextUtils;

import com.example.module_exam.R;
import com.example.module_exam.bean.Item;
import com.example.module_exam.home.ExamUserCase;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.XLog;
import com.jallaza.service.data.ExamStutas;
import com.jallaza.service.service.CommonUserCase;
import com.jallaza.service.service.CommonWebRout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllExamListPresenterIplm extends BasePresenter<AllExamListPresenter.AllExamListView> implements AllExamListPresenter {


    public static final String TAG = AllExamListPresenterIplm.class.getSimpleName();
    CommonUserCase commonUserCase = new CommonUserCase();
    ExamUserCase userCase = new ExamUserCase();

    /**
     * 获取全部考试
     */
    @Override
    public void getAllExams(int pageNum, int type) {
        // Each request asks for DEFAULT_SIZE (16) items with a fixed final argument of 2; the page
        // number comes from the caller.
        addDisposable(userCase.getExamList(pageNum,AllExamListActivity.DEFAULT_SIZE ,type,2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Called before anything else so the view can stop its spinner and undo the
                    // page increment when success is false.
                    mView.finishLoadView(response.isSuccess());
                    if (response.isSuccess()) {
                        dealResult(AllExamListActivity.DEFAULT_SIZE,response.getData().getItems(),pageNum,response.getData().getTotal());
                    }else {
                        mView.toast(response.getMessage());
                    }
                }, throwable -> {
                    mView.finishLoadView(false);
                    mView.toast(R.string.common_net_error);
                    XLog.e(TAG, throwable);
                }));
    }

    /**
     * 获取考试状态
     */
    @Override
    public void getExamstatus(long examId, long paperId) {
        // Sets no schedulers, unlike getAllExams, so callbacks run on whichever thread the
        // returned stream emits on.
        addDisposable(commonUserCase.getExamstatus(examId,paperId)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        ExamStutas data = response.getData();
                        if(data!=null){
                            String pkId = data.getId();
                            // A null or empty id does nothing, so no page is opened and no message
                            // is shown.
                            if (!TextUtils.isEmpty(pkId)) {
                                Map<String, String> maps=new HashMap<>();
                                maps.put("checkExamId",pkId);
                                CommonWebRout.JumpWebWithTicket(ConfigConstants.getTestCheckUrl(),maps);
                            }
                        }
                    } else {
                        mView.toast(response.getMessage());
                    }
                }, throwable -> {
                    mView.toast(R.string.common_net_error);
                    XLog.e(TAG, throwable);
                }));
    }

    /**
     * pageHasdata - pageSize is the number of items before this page. With pageSize 16 and pageNo
     * 3 that is 32, so a total of 30 gives finishLoad and a total of 40 gives setList(items,
     * true). On page 1 it is 0, so only a total of 0 or less ends loading. Empty items give
     * finishLoad on later pages and showEmptyView on page 1.
     */
    private void dealResult(int pageSize, List<Item> items, int pageNo, String dataTotal) {
        int pageHasdata=pageSize*pageNo;
        if (pageNo>1){
            if (items != null && items.size()>0) {
                // total must be a decimal int string; otherwise parseInt throws
                // NumberFormatException.
                int total = Integer.parseInt(dataTotal);
                if (pageHasdata-pageSize >= total) {
                    mView.finishLoad();
                } else {
                    mView.setList(items,true);
                }
            }else {
                mView.finishLoad();
            }
        }else {
            if (items != null && items.size() > 0) {
                int total = Integer.parseInt(dataTotal);
                if (pageHasdata-pageSize >= total) {
                    mView.finishLoad();
                } else {
                    mView.setList(items,false);
                }
            } else {
                mView.showEmptyView();
            }
        }
    }
}
