/*
 * Implements the settings presenter on CommonUserCase: each request's subscription is kept through
 * addDisposable, and results reach the attached view through mView. A failed response shows the
 * server message as a toast. A thrown error shows a network-error toast and is logged under TAG.
 * APK downloads are passed straight to DownLoadManager with the given context and URL.
 */
package com.jallaza.module_mine.setting;

import android.content.Context;

import com.example.module_mine.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.utils.XLog;
import com.jallaza.service.data.PersonalBean;
import com.jallaza.service.data.UpgradeVersionResponse;
import com.jallaza.service.service.CommonUserCase;
import com.jallaza.service.service.DownLoadManager;
import com.jallaza.service.service.UpgradeVersionManager;

import io.reactivex.functions.Consumer;

public  class SettingPresenterIplm extends BasePresenter<SettingPresenter.SettingView> implements SettingPresenter {

    public static final String TAG = SettingPresenterIplm.class.getSimpleName();

    /**
     * One use-case instance per presenter, shared by update and getUserInfo.
     */
    private CommonUserCase userCase = new CommonUserCase();


    @Override
    public void update() {

        addDisposable(userCase.updateVersion()
        .subscribe(res->{
            if(res.isSuccess()){
                // needUpgrade turns the server data into the decision: isShow says whether any
                // update dialog appears, and isForce picks the forced one over the optional one.
                UpgradeVersionResponse data = UpgradeVersionManager.needUpgrade(res.getData());
                if(data.isShow()){
                    if(data.isForce()){
                        mView.showForceUpdateDialog(data);
                    }else{
                        mView.showUpdateDialog(data);
                    }

                }else{
                    // A successful check with nothing to show still tells the user, through the
                    // no-more-updates dialog.
                    mView.showNomoreDialog();
                }
            }else{
                mView.toast(res.getMessage());
            }
        },throwable -> {
            mView.toast(R.string.common_net_error);
                    XLog.e(TAG,throwable);
                }
        ));
    }

    @Override
    public void downloadApp(Context context, String url) {

        DownLoadManager.downLoadApk(context,url);


    }

    @Override
    public void getUserInfo() {




        addDisposable(userCase.getUserInfo().subscribe(new Consumer<BaseResponse<PersonalBean>>() {
                    @Override
                    public void accept(BaseResponse<PersonalBean> response) throws Exception {

                        if(response.isSuccess()){
                            // showUser reads fields from this data without a null check, so a
                            // successful response must carry a profile.
                            mView.showUser(response.getData());
                        }else{
                            mView.toast(response.getMessage());
                        }

                    }

                }, throwable -> {

                    mView.toast(R.string.common_net_error);

                    XLog.e(TAG,throwable);

                }


        ));

    }


}
