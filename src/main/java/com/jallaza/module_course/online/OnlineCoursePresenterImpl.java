/*
 * Runs the course use-case requests and routes their results to the view. Each call subscribes to
 * an observable from OnlineCourseUserCase and registers the subscription with addDisposable. A
 * successful classify response is passed through dealClassify before setClassifyBean receives it.
 * A successful list response goes to refreshData or addData according to isRefresh. An
 * unsuccessful response toasts the server message, and a thrown error toasts common_net_error and
 * is logged; list failures also call finishLoad(false).
 */
package com.jallaza.module_course.online;

import android.text.TextUtils;

import com.example.module_course.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.utils.XLog;
import com.jallaza.module_course.bean.OnlineClassifyBean;
import com.jallaza.module_course.bean.OnlineCourseBean;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public final class OnlineCoursePresenterImpl extends BasePresenter<OnlineCoursePresenter.OnlineCourseView> implements OnlineCoursePresenter {
    private static final String TAG = "OnlineCoursePresenterImpl";
    private OnlineCourseUserCase mUserCase = new OnlineCourseUserCase();

    @Override
    public void getOnlineClassify() {
        addDisposable(mUserCase.getOnlineClassify().subscribe(new Consumer<BaseResponse<OnlineClassifyBean>>() {
            @Override
            public void accept(BaseResponse<OnlineClassifyBean> bean) throws Exception {
                if (bean.isSuccess()) {
                    OnlineClassifyBean data = bean.getData();
                    // dealClassify works on the data before the view receives it, so the view gets
                    // the processed tree.
                    mUserCase.dealClassify(data);
                    mView.setClassifyBean(data);
                } else {
                    mView.toast(bean.getMessage());
                }
            }
        }, e -> {
            mView.toast(R.string.common_net_error);
            XLog.e(TAG, e);
        }));
    }

    @Override
    public void getOnlineList(int pageNum, int pageSize, String classifyId, Integer filterDescKey, Integer filterAscKey, Integer filterFileType, boolean isRefresh) {
        // Only pageNum, pageSize and the non-null optional values go into the map. For example,
        // (2, 10, "0", 3, null, null, false) sends pageNum 2, pageSize 10 and descKey 3.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // An empty id or "0", the id of the synthetic "All" entries, sends no category filter.
        if (!TextUtils.isEmpty(classifyId) && !"0".equals(classifyId)) {
            map.put("classifyId", classifyId);
        }
        if (filterDescKey != null) {
            map.put("descKey", filterDescKey);
        }
        if (filterAscKey != null) {
            map.put("ascKey", filterAscKey);
        }
        if (filterFileType != null) {
            map.put("fileType", filterFileType);
        }
        addDisposable(mUserCase.getOnlineList(map).subscribe(new Consumer<BaseResponse<OnlineCourseBean>>() {
            @Override
            public void accept(BaseResponse<OnlineCourseBean> bean) throws Exception {
                if (bean.isSuccess()) {
                    // isRefresh, captured from the call, picks whether the page replaces the list
                    // or is appended.
                    if (isRefresh) {
                        mView.refreshData(bean.getData());
                    } else {
                        mView.addData(bean.getData());
                    }
                } else {
                    mView.toast(bean.getMessage());
                    // On success the indicators are closed in refreshData or addData; here they
                    // must be ended explicitly.
                    mView.finishLoad(false);
                }
            }
        }, e -> {
            mView.toast(R.string.common_net_error);
            mView.finishLoad(false);
            XLog.e(TAG, e);
        }));
    }

}
