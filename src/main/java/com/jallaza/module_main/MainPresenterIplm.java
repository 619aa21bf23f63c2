/*
 * Runs each startup request from one shared CommonUserCase, subscribes to its result and hands the
 * subscription to addDisposable. A successful upgrade check leads to one of the view's two
 * dialogs; the tenant id, employee number and splash pictures are stored through helper classes;
 * login info only has its failures logged.
 */
package com.jallaza.module_main;

import android.content.Context;
import android.text.TextUtils;

import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.utils.XLog;
import com.jallaza.service.data.PersonalBean;
import com.jallaza.service.data.TenantResponse;
import com.jallaza.service.data.UpgradeVersionResponse;
import com.jallaza.service.service.CommonUserCase;
import com.jallaza.service.service.DownLoadManager;
import com.jallaza.service.service.SplashUtil;
import com.jallaza.service.service.UpgradeVersionManager;

public class MainPresenterIplm extends BasePresenter<MainPresenter.MainView> implements MainPresenter {
    public static final String TAG = MainPresenterIplm.class.getSimpleName();
    private CommonUserCase userCase;

    public MainPresenterIplm() {
        userCase = new CommonUserCase();
    }

    @Override
    public void upgrade() {
        // needUpgrade turns the raw data into show and force flags: nothing appears unless isShow
        // is true, and isForce then picks the dialog that has no skip button.
        addDisposable(userCase.updateVersion().subscribe(baseResponse -> {
            if (baseResponse.isSuccess()) {
                UpgradeVersionResponse response = UpgradeVersionManager.needUpgrade(baseResponse.getData());
                if(response.isShow()){
                    if(response.isForce()){
                        mView.showForceUpdateDialog(response);
                    }else{
                        mView.showUpdateDialog(response);
                    }
                }
            } else {
                // A failed response is shown to the user as a toast, while a thrown error is only
                // logged.
                mView.toast(baseResponse.getMessage());
            }
        }, throwable -> {
            XLog.e(TAG, throwable);
        }));

    }

    @Override
    public void downloadApp(Context context, String url) {
        DownLoadManager.downLoadApk(context, url);
    }

    @Override
    public void getTenant() {
        addDisposable(userCase.getTenant().subscribe(baseResponse -> {
            if (baseResponse.isSuccess()) {
               TenantResponse tenantResponse =  baseResponse.getData();
               if(tenantResponse !=null){
                   String id = tenantResponse.getSaasTenantId();
                   // The tenant id arrives as a string and is stored as an int, so the string must
                   // be a decimal integer.
                   CommonHelper.saveTenantId(Integer.parseInt(id));
               }
            }
        }, throwable -> {
        }));
    }

    @Override
    public void getAppPic() {
        addDisposable(userCase.getAppPic().subscribe(baseResponse -> {
            if (baseResponse.isSuccess()) {
                SplashUtil.handlePics(baseResponse.getData());
            }
        }, throwable -> {
        }));
    }

    @Override
    public void getUserInfo() {
        addDisposable(userCase.getUserInfo().subscribe(baseResponse -> {
            if (baseResponse.isSuccess()) {
                PersonalBean bean = baseResponse.getData();
                if(bean !=null){
                    String empNo = bean.getEmpNo();
                    // A null or empty employee number leaves any previously saved value in place.
                    if(!TextUtils.isEmpty(empNo)){
                        CommonHelper.saveEmpNo(empNo);
                    }
                }
            }else{
                XLog.e(TAG,baseResponse.getMessage());
            }
        }, throwable -> {
            XLog.e(TAG,throwable);
        }));
    }

    @Override
    public void loginInfo() {
        addDisposable(userCase.loginInfo().subscribe(baseResponse -> {
            // The response data is not used here; only a failure message is logged.
            if (!baseResponse.isSuccess()) {
                XLog.e(TAG,baseResponse.getMessage());
            }
        }, throwable -> {
            XLog.e(TAG,throwable);
        }));
    }
}
