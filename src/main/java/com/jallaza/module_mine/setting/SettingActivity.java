/*
 * Runs the settings screen: it shows the cache size, and its rows open customer service, clear the
 * cache, open other screens through ARouter, check for updates, switch language or log out.
 * Network work goes through a SettingPresenter created in register and released in unregister,
 * which answers through the dialog methods and showUser. Building the view asks the presenter for
 * the user, and showUser passes that profile to the Unicorn customer-service SDK. A Handler
 * redraws the cache size shortly after a clear.
 */
package com.jallaza.module_mine.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_mine.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.constant.Global;
import com.jallaza.lib.net.KickOffUtil;
import com.jallaza.lib.utils.CleanDataUtils;
import com.jallaza.lib.utils.GkeSPUtils;
import com.jallaza.lib.view.commondialog.CommonDialog;
import com.jallaza.lib.view.commondialog.CommonDialogUtil;
import com.jallaza.lib.view.dialog.ProgressDialogUtils;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.service.data.PersonalBean;
import com.jallaza.service.data.UpgradeVersionResponse;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.util.Locale;

@Route(path = "/mine/SettingActivity")
public class SettingActivity extends BaseActivity implements SettingPresenter.SettingView {

    /**
     * Assigned in register; initView calls getUserInfo on it directly, so register must have run
     * before initView.
     */
    private SettingPresenter presenter;
    /**
     * Cache-size label, filled when the view is built and again by the handler after a clear.
     */
    public TextView tvCache;

    /**
     * Supplies this activity as the Context the SettingView contract asks for; the
     * customer-service click also uses it.
     */
    public Context getContext() {
        return this;
    }

    @Override
    public void register() {
        // A fresh presenter is made on each register, and register(this) attaches the view so
        // results reach the dialogs below.
        presenter = new SettingPresenterIplm();
        presenter.register(this);
    }

    @Override
    public void unregister() {
        presenter.unregister();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_setting);
        initTop();
        initView();
    }


    private void initTop() {

        TopBar2.inflate(this)
                .showBlackTop()
        .title(R.string.mine_setting_title)
                .leftBack(view -> finish());


    }

    private final void initView() {
        this.tvCache = this.findViewById(R.id.tvCache);
        // Reading the cache size may throw; the error is only logged and the label keeps its
        // layout text.
        try {
            tvCache.setText(CleanDataUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

         findViewById(R.id.rlOnlineCustomer).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Opens the Unicorn customer-service screen with a fixed title string.
                 Unicorn.openServiceActivity(getContext(), "吉时学", null);

             }
         });


        this.findViewById(R.id.rlClearCache).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Clearing runs on the click thread; a success dialog is shown, and after 800 ms
                // an empty message wakes the handler, which dismisses it and re-reads the cache
                // size.
                CleanDataUtils.clearAllCache(SettingActivity.this);
                ProgressDialogUtils.showProgressDialog(SettingActivity.this, R.string.mine_clear_cache_complete, R.drawable.ic_correct);
                handler.sendMessageDelayed(new Message(), 800L);

            }
        });
        this.findViewById(R.id.rlAbout).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ARouter.getInstance().build("/mine/AboutActivity").navigation();
            }
        });

        this.findViewById(R.id.rlModify).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ARouter.getInstance().build("/login/ModifyPasswordActivity").navigation();

            }
        });

        this.findViewById(R.id.rlShareApp).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ARouter.getInstance().build("/mine/ShareQRCodeActivity").navigation();
            }
        });


        this.findViewById(R.id.rlUpdate).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // The presenter decides which of the three update dialogs, or a toast, to show.
                presenter.update();
            }
        });

        this.findViewById(R.id.rllanguage).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
               showLanguageDialog();

            }
        });


        this.findViewById(R.id.rlLoginOut).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                toLogin();
            }
        });


        // The reply arrives in showUser, which registers the user with the customer-service SDK.
        presenter.getUserInfo();

    }

    /**
     * Sheet order fixes the indexes clickEvent receives: 0 for Chinese, 1 for English.
     */
    private void showLanguageDialog() {
        new CommonDialog.Builder(SettingActivity.this)
                .addSheet(R.string.mine_chinese)
                .addSheet(R.string.mine_english)
                .createBottomLayout()
                .setBottomSheetListener(which -> clickEvent(which))
                .show();
    }

    /**
     * Any other index leaves the locale and the stored choice unchanged but still restarts into
     * MainActivity.
     */
    private void clickEvent(int which)  {

        switch(which) {
            case 0:
                Global.setsLocale(Locale.SIMPLIFIED_CHINESE);
                // The choice is stored under the key language as chinese or english, apart from
                // the in-memory locale set just above.
                GkeSPUtils.setString("language", "chinese");
                break;
            case 1:
                Global.setsLocale(Locale.ENGLISH);
                GkeSPUtils.setString("language", "english");
                break;

        }

        // This activity closes and MainActivity starts with NEW_TASK and CLEAR_TASK, which drops
        // the whole back stack so no screen from the old task remains.
        finish();
        ARouter.getInstance().build("/main/MainActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(this);
    }


    //吉时学清空用户缓存
    private void toLogin() {
        CommonHelper.clearUserInfo(false);//关闭时候清空用户数据
        KickOffUtil.logout();//集团踢人登出
        Unicorn.logout();//三方平台登出
        finish();
    }



    /**
     * Optional update: the description is appended to a prefix string, the update-now button
     * starts the APK download and the next-time button only dismisses.
     */
    @Override
    public void showUpdateDialog(UpgradeVersionResponse it) {
        // A null response shows nothing.
        if(it == null )return;

        String content = getString(R.string.common_update_content).concat(it.getUpdateDescript());
        CommonDialogUtil.createDefaultDialog(
                SettingActivity.this,
                getString(R.string.common_update_title),
                content,
                getString(R.string.common_update_now),
                dialog -> presenter.downloadApp(SettingActivity.this, it.getApkUrl()),
                getString(R.string.common_update_next),
                dialog -> dialog.dismiss());
    }

    @Override
    public void showNomoreDialog() {

        CommonDialogUtil.createConfirmDialog(
                SettingActivity.this,
                R.string.common_update_nomore,
                R.string.common_confirm_btn,
                dialog -> dialog.dismiss());
    }

    @Override
    public void showForceUpdateDialog(UpgradeVersionResponse it) {

        if(it == null )return;

        String content = getString(R.string.common_update_content).concat(it.getUpdateDescript());
        CommonDialogUtil.createConfirmDialog(
                SettingActivity.this,
                R.string.common_update_title,
                content,
                R.string.common_update_now,
                dialog -> presenter.downloadApp(SettingActivity.this, it.getApkUrl()));

    }

    /**
     * Builds the Unicorn user record: the employee number becomes the user id, the current login
     * ticket the auth token, and data a JSON array built by string concatenation.
     */
    public void showUser(PersonalBean it){
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = it.getEmpNo();
        userInfo.authToken = CommonHelper.getLoginConfig().getUserTicket();
        // real_name carries the profile name, while the mobile_phone and email entries are sent
        // only with hidden set to true.
        userInfo.data = "[ " +
                "{\"key\":\"real_name\", \"value\":\"" + it.getName() + "\"}, " +
                "{\"key\":\"mobile_phone\", \"hidden\":true}, " +
                "{\"key\":\"email\", \"hidden\":true}," +
                "{\"key\":\"avatar\", \"value\": \"+"+it.getEmail()+"+\"+}]";
        // All three callbacks are empty, so the outcome of the registration does not affect this
        // screen.
        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {}

            @Override
            public void onFailed(int code) {}

            @Override
            public void onException(Throwable exception) {}
        });
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, and it
     * treats any message as the end of a cache clear.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The outer try swallows errors from dismissing the dialog; the inner one logs
            // failures to read the cache size.
            try {
                ProgressDialogUtils.dismiss();
                try {
                    tvCache.setText(CleanDataUtils.getTotalCacheSize(SettingActivity.this));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }catch (Exception ignored){
            }
        }
    };

}
