/*
 * Turns list and classification requests into calls on CoursewareUserCase and routes each outcome
 * back to the registered view. Every subscription is handed to addDisposable, and the callbacks
 * run on the main thread as scheduled by the use case. A server-side refusal toasts the server's
 * message, while a transport error toasts a generic network string and is logged.
 */
package com.jallaza.module_course.courseware;

import com.example.module_course.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.utils.XLog;
import com.jallaza.module_course.bean.CoursewareBean;
import com.jallaza.module_course.bean.OnlineClassifyBean;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class CoursewarePresenterImpl extends BasePresenter<CoursewarePresenter.CoursewareView> implements CoursewarePresenter {

    private CoursewareUserCase mUserCase;
    private static final String TAG = "CoursewarePresenterImpl";

    public CoursewarePresenterImpl() {
        mUserCase = new CoursewareUserCase();
    }

    /**
     * classifyId、descKey、ascKey 为空时不传
     */
    @Override
    public void getCoursewareList(int pageNum, int pageSize , String classifyId, Integer descKey,Integer ascKey,boolean isRefresh) {
        // Only pageNum and pageSize are always sent; e.g. (1, 20, null, 1, null) yields
        // {pageNum=1, pageSize=20, descKey=1}.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        if (classifyId != null){
            map.put("classifyId", classifyId);
        }
        if (descKey != null){
            map.put("descKey", descKey);
        }
        if (ascKey != null){
            map.put("ascKey", ascKey);
        }

        addDisposable(mUserCase.getCoursewareList(map).subscribe(new Consumer<BaseResponse<CoursewareBean>>() {
            @Override
            public void accept(BaseResponse<CoursewareBean> response) throws Exception{
                // finishLoad(false) is reached only on failure; the success path calls only
                // refreshData or addData.
                if (response.isSuccess()) {
                    if (isRefresh) {
                        mView.refreshData(response.getData());
                    } else {
                        mView.addData(response.getData());
                    }
                } else {
                    mView.toast(response.getMessage());
                    mView.finishLoad(false);
                }
            }
        }, error -> {
            // A network or parsing failure shows a generic toast, ends the view's indicator and
            // logs. The view keeps whatever it showed before.
            mView.toast(R.string.common_net_error);
            mView.finishLoad(false);
            XLog.e(TAG, error);
        }));
    }

    @Override
    public void getClassify() {

        addDisposable(mUserCase.getClassify().subscribe(response -> {
           if (response.isSuccess()) {
               OnlineClassifyBean classifyBean = response.getData();
               // The tree is reshaped in place before the view gets it, so the view sees the
               // self-entries that dealClassify inserts.
               mUserCase.dealClassify(classifyBean);
              mView.setClassifyBean(classifyBean);
           } else {
               // Unlike the list request, a failure here does not call finishLoad.
               mView.toast(response.getMessage());
           }
        }, error -> {
            mView.toast(R.string.common_net_error);
            XLog.e(TAG, error);
        }));
    }
}
