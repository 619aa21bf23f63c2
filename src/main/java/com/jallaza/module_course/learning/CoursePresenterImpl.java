/*
 * Runs list and delete requests through CourseUserCase and routes each result to the attached
 * CourseView. Every subscription is passed to addDisposable from BasePresenter. For a successful
 * page, the isRefresh flag alone decides whether the list is replaced or appended to.
 */
package com.jallaza.module_course.learning;

import com.example.module_course.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.utils.XLog;
import com.jallaza.module_course.bean.Item;

public class CoursePresenterImpl extends BasePresenter<CoursePresenter.CourseView> implements CoursePresenter {
    private CourseUserCase mUserCase;
    private final static String TAG = "CoursePresenterImpl";

    public CoursePresenterImpl() {
        mUserCase = new CourseUserCase();
    }

    @Override
    public void getLearnList(int completeState, int pageNum, int pageSize, boolean isRefresh) {
        // The lambda captures isRefresh: true calls refresh and false calls setData. No finishLoad
        // is sent on success, because the view's own callbacks end the indicator.
        addDisposable(mUserCase.getLearnList(completeState, pageNum, pageSize)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        if (isRefresh) {
                            mView.refresh(response.getData());
                        } else {
                            mView.setData(response.getData());
                        }

                    } else {
                        // A response that is not successful shows its server message, and neither
                        // refresh nor setData is called; finishLoad ends the indicator instead.
                        mView.toast(response.getMessage());
                        mView.finishLoad(false);
                    }
                }, throwable -> {
                    // Network or parsing failure: a generic error toast, both indicators stopped,
                    // and the throwable logged.
                    mView.toast(R.string.common_net_error);
                    mView.finishLoad(false);
                    XLog.e(TAG, throwable);
                }));
    }

    @Override
    public void deleteCourse(Item item) {
        // The view is told to remove the item only after the server reports success, and it
        // receives back the same Item instance passed in here.
        addDisposable(mUserCase.deleteCourse(item.getCourseId())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        mView.deleteSuccess(item);
                        mView.toast(R.string.course_delete_success);
                    } else {
                        // A failed delete shows the server message and leaves the list unchanged;
                        // a thrown error is only logged, with no toast.
                        mView.toast(response.getMessage());
                    }
                }, throwable -> XLog.e(TAG, throwable)));
    }
}
