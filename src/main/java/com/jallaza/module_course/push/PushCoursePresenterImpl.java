/*
 * Loads one page of pushed courses through PushCourseUserCase, converts it to a PushVO and hands
 * it to the view. The subscription is registered with addDisposable. A successful response goes to
 * refresh or setData according to isRefresh. A server-side failure or a transport error shows a
 * toast and calls finishLoad(false).
 */
package com.jallaza.module_course.push;

import com.example.module_course.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.utils.XLog;
import com.jallaza.module_course.vo.PushVO;

public final class PushCoursePresenterImpl extends BasePresenter<PushCoursePresenter.PushCourseView> implements PushCoursePresenter {

    private static final String TAG = "PushCoursePresenterImpl";
    private PushCourseUserCase mUserCase = new PushCourseUserCase();

    public PushCoursePresenterImpl() {
    }

    @Override
    public void getPushList(int pageNum, int pageSize, boolean isRefresh) {
        addDisposable(mUserCase.getPushList(pageNum,pageSize)
                .subscribe(baseResponse -> {
                    // A failed response shows the server's message. A transport error shows the
                    // generic network string and is logged. Both end the view's indicator.
                    if(baseResponse.isSuccess()){
                        // The conversion flattens groups into header and course rows before the
                        // view sees them.
                        PushVO pushVO = mUserCase.pushBean2PushVO(baseResponse.getData());
                        // refresh replaces the list, leaving the page counter as reset by the
                        // view, while setData appends and advances it.
                        if(isRefresh){
                            mView.refresh(pushVO);
                        }else{
                            mView.setData(pushVO);
                        }
                    }else{
                        mView.toast(baseResponse.getMessage());
                        mView.finishLoad(false);
                    }
                },e->{
                    mView.toast(R.string.common_net_error);
                    mView.finishLoad(false);
                    // Only transport errors are logged; a failed response is only shown to the
                    // user.
                    XLog.e(TAG,e);
                })
        );
    }
}
