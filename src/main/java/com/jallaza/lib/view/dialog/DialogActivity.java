/*
 * Activity, routed by ARouter, that tells the user their session has ended. Its title comes from
 * the errorCode extra, and its only exit is the confirm button, which runs KickOffUtil.logout and
 * then finishes.
 */
package com.jallaza.lib.view.dialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.TextView;

import com.example.base_lib.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.net.KickOffUtil;

/**
 * 被退出弹框
 */
@Route(path = "/lib/DialogActivity")
public class DialogActivity extends BaseActivity {
    private TextView confirm, title;
    public String errorCode = "";
    public static final String ERRORCODE = "errorCode";

    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }

    /**
     * Left empty so the back key cannot close the screen. With touch outside also disabled, the
     * confirm button is the only way out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_dialog_for_others);
        //不允许用户点击取消
        setFinishOnTouchOutside(false);
        confirm = findViewById(R.id.dialog_bt_ok);
        title = findViewById(R.id.dialog_default_title);
        confirm.setOnClickListener(view -> logout());
        // The extra may be absent, leaving errorCode null. equals is called on the literals, so
        // null is handled, and any unknown code keeps the layout's default title.
        errorCode = getIntent().getStringExtra(ERRORCODE);
        if ("users-login-elsewhere".equals(errorCode)) {
            title.setText(getString(R.string.common_login_alert1));
        }else if ("user-not-login".equals(errorCode)) {
            title.setText(getString(R.string.common_login_alert2));
        }
    }

    private void logout() {
        KickOffUtil.logout();
        finish();
    }

}
