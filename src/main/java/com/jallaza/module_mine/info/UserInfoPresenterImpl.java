/*
 * Runs the use case's network calls and maps their outcomes onto the view: a fetched profile goes
 * to showUser, a saved city to editSuccess, and failures to toasts. Each subscription is
 * registered through addDisposable.
 */
package com.jallaza.module_mine.info;

import com.example.module_mine.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.utils.XLog;

public class UserInfoPresenterImpl extends BasePresenter<UserInfoPresenter.UserInfoView> implements UserInfoPresenter {

    public static final String TAG = "UserInfoPresenterImpl";

    private UserInfoUserCase mUserCase = new UserInfoUserCase();

    @Override
    public void getUserInfo() {
        // closeProgress runs before the success check, so the dialog closes for any server
        // response; the error path closes it too.
        addDisposable(mUserCase.getUserInfo().subscribe(response -> {
            mView.closeProgress();
            if (!response.isSuccess()) {
                mView.toast(response.getMessage());
            } else {
                mView.showUser(response.getData());
            }
        }, throwable -> {
            mView.toast(R.string.common_net_error);
            mView.closeProgress();
            XLog.e(TAG, throwable);
        }));
    }

    @Override
    public void updateProvince(String city1, String city2) {
        // Joins the two names with a comma, e.g. "A" and "B" become "A,B"; no progress dialog is
        // shown for this call.
        addDisposable(mUserCase.updateProvince(city1.concat(",").concat(city2)).subscribe(response -> {
            if (!response.isSuccess()) {
                mView.toast(R.string.mine_edit_fail);
            } else {
                mView.editSuccess();
            }
        }, throwable -> {
            mView.toast(R.string.mine_edit_fail);
            XLog.e(TAG, throwable);
        }));
    }


}
