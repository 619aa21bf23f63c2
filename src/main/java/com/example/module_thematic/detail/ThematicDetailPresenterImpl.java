/*
 * Loads and updates a thematic detail screen: it records a view, then fetches the thematic info
 * and its course list, and sends like and collect changes, reporting each result to the attached
 * ThematicDetailView. Requests go through two use-case objects created in the constructor, one for
 * detail data and one for shared actions. Each call subscribes to a Single, branches on the
 * response's isSuccess flag, and passes the subscription to addDisposable. ThematicDetailUserCase
 * delivers its results on the Android main thread, so these callbacks update the view directly.
 */
package com.example.module_thematic.detail;

import com.example.module_thematic.R;
import com.example.module_thematic.bean.ThematicCourseBean;
import com.example.module_thematic.bean.ThematicInfoBean;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.utils.ToastUtils;
import com.jallaza.lib.utils.XLog;
import com.jallaza.service.service.CommonUserCase;

import io.reactivex.disposables.Disposable;

public final class ThematicDetailPresenterImpl extends BasePresenter<ThematicDetailPresenter.ThematicDetailView> implements ThematicDetailPresenter {


    public static final String TAG = "ThematicDetailPresenterImpl";

    private ThematicDetailUserCase mUserCase;
    private CommonUserCase mCommonUserCase;

    public ThematicDetailPresenterImpl() {
        this.mUserCase = new ThematicDetailUserCase();
        this.mCommonUserCase = new CommonUserCase();
    }

    @Override
    public void insertView(long thematicId) {
        // The second argument, 3, is passed unchanged to CommonUserCase.insertView; the info and
        // course requests start only after the view is recorded successfully, so a failed insert
        // loads nothing.
        Disposable disposable = mCommonUserCase.insertView(thematicId, 3)
                .subscribe(
                        (BaseResponse<Integer> bean) -> {
                            if (bean.isSuccess()) {
                                queryThematicInfo(thematicId);
                                // Courses are requested as a single page: page 1 with up to 100
                                // items.
                                getThematicCourseList(1, 100, thematicId);
                            } else {
                                mView.toast(bean.getMessage());
                            }
                        }, e -> {
                            // A network error ends the refresh as failed here, because
                            // queryThematicInfo, which would otherwise end it, never starts.
                            mView.finishRefresh(false);
                            mView.toast(R.string.common_net_error);
                            XLog.e(TAG, e);
                        });
        addDisposable(disposable);
    }

    @Override
    public void queryThematicInfo(long thematicId) {
        Disposable disposable = mUserCase.getThematicInfo(thematicId).subscribe(
                (BaseResponse<ThematicInfoBean> bean) -> {
                    // The refresh ends before the branch, so it stops for success and failure
                    // responses alike. A network error goes to the error callback, which also
                    // calls finishRefresh.
                    this.mView.finishRefresh(bean.isSuccess());
                    if (bean.isSuccess()) {
                        this.mView.showInfo(bean.getData());
                    } else {
                        this.mView.toast(bean.getMessage());
                    }
                }, e -> {
                    this.mView.finishRefresh(false);
                    mView.toast(R.string.common_net_error);
                    XLog.e(TAG, e);
                });
        addDisposable(disposable);
    }

    @Override
    public void getThematicCourseList(int pageNum, int pageSize, long thematicId) {
        // Unlike queryThematicInfo, this request never touches the refresh state; only the info
        // request ends it.
        Disposable disposable = mUserCase.getThematicCourseList(pageNum, pageSize, thematicId).subscribe(
                (BaseResponse<ThematicCourseBean> bean) -> {
                    if (bean.isSuccess()) {
                        this.mView.showThematicCourse(bean.getData());
                    } else {
                        this.mView.toast(bean.getMessage());
                    }
                }, e -> {
                    mView.toast(R.string.common_net_error);
                    XLog.e(TAG, e);
                });
        addDisposable(disposable);
    }

    @Override
    public void doGreat(long specialId) {
        // Likes and collections report success by setting the icon state through showGreat or
        // showCollect, while failures, from the response or the network, show a fixed toast
        // through ToastUtils rather than through the view.
        Disposable disposable = mCommonUserCase.insertGreatSpecial(specialId).subscribe(bean -> {
            if (bean.isSuccess()) {
                this.mView.showGreat(true);
            } else {
                ToastUtils.showToast(R.string.common_do_great_fail);
            }
        }, e -> {
            // Network errors are only toasted here, not logged, unlike the loading methods above.
            ToastUtils.showToast(R.string.common_do_great_fail);
        });
        addDisposable(disposable);
    }

    @Override
    public void deleteGreat(long specialId) {
        Disposable disposable = mCommonUserCase.deleteGreatSpecial(specialId).subscribe(bean -> {
            if (bean.isSuccess()) {
                this.mView.showGreat(false);
            } else {
                // A failed unlike response shows two toasts: the fixed failure text and then the
                // server message.
                ToastUtils.showToast(R.string.common_delete_great_fail);
                this.mView.toast(bean.getMessage());
            }
        }, e -> {
            ToastUtils.showToast(R.string.common_delete_great_fail);
        });
        addDisposable(disposable);
    }

    @Override
    public void doCollect(long specialId) {
        Disposable disposable = mCommonUserCase.insertCollect(specialId).subscribe(bean -> {
            if (bean.isSuccess()) {
                this.mView.showCollect(true);
            } else {
                // A failed collect likewise shows the fixed text and then the server message,
                // while doGreat and deleteCollect show only the fixed text.
                ToastUtils.showToast(R.string.common_collect_fail);
                this.mView.toast(bean.getMessage());
            }
        }, e -> {
            ToastUtils.showToast(R.string.common_collect_fail);
        });
        addDisposable(disposable);
    }

    @Override
    public void deleteCollect(long specialId) {
        Disposable disposable = mCommonUserCase.deleteCollect(specialId).subscribe(bean -> {
            if (bean.isSuccess()) {
                this.mView.showCollect(false);
            }else {
                ToastUtils.showToast(R.string.common_un_collect_fail);
            }
        }, e -> {
            ToastUtils.showToast(R.string.common_un_collect_fail);
        });
        addDisposable(disposable);
    }
}
