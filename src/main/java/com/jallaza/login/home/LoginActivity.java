/*
 * Login screen: the user types an account and password, ticks the agreement checkbox and taps
 * login, which shows a loading dialog and hands account, password and captcha to LoginPresenter.
 * The login button is enabled only while both fields are non-empty and the agreement flag is set.
 * Both text watchers and the checkbox recompute that same condition. The agreement flag is kept in
 * shared preferences, and the fields are prefilled from the saved login config. A captcha row
 * appears when loadCaptcha is invoked through the LoginView interface, and toMain opens the main
 * screen.
 */
package com.jallaza.login.home;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_login.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.GkeSPUtils;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.view.commondialog.CommonDialogUtil;
import com.jallaza.service.service.CommonWebRout;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 登录模块
 */
@Route(path = "/login/LoginActivity")
public final class LoginActivity extends BaseActivity implements LoginPresenter.LoginView {
    /**
     * Window in milliseconds during which throttleFirst drops further login taps after the first
     * one.
     */
    public static final long CLICK_TOUCH_TIME = 600L;
    /**
     * When true, the next tap on ivShowPassword switches the field to visible text; the flag flips
     * after every tap.
     */
    private boolean mShowPassword = true;
    /**
     * Agreement checkbox state: read from the "protocal_check" preference in init and written back
     * on every toggle.
     */
    private boolean mAgree = false;
    private EditText etAccount;
    private EditText etPassword;
    private ImageView ivClearAccount;
    private ImageView ivShowPassword;
    private Button btLogin;
    private ImageView ivProtocol;
    private TextView tvProtocol;
    private TextView tvFindPassword;


    private View v_diver2;
    private TextView etCode;
    private ImageView ivCode;

    /**
     * Assigned only in register, and the login tap dereferences it, so register must run before
     * any click reaches the button.
     */
    private LoginPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_login);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest one rather than
        // the launch intent.
        setIntent(intent);

    }

    private void init() {
        v_diver2 = findViewById(R.id.v_diver2);
        etAccount = findViewById(R.id.etAccount);
        etPassword = findViewById(R.id.etPassword);
        // The watchers read ivClearAccount, ivShowPassword and btLogin, which are assigned further
        // down. They work because the first text change, from the setText calls near the end of
        // init, happens after those assignments.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    ivClearAccount.setVisibility(View.INVISIBLE);
                } else {
                    ivClearAccount.setVisibility(View.VISIBLE);
                }
                // Example: account "a", empty password and agreement ticked gives false, so the
                // button stays disabled until both fields have text.
                boolean enable = !TextUtils.isEmpty(etAccount.getText()) && !TextUtils.isEmpty(etPassword.getText()) && mAgree;
                btLogin.setEnabled(enable);
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    ivShowPassword.setVisibility(View.INVISIBLE);
                } else {
                    ivShowPassword.setVisibility(View.VISIBLE);
                }
                boolean enable = !TextUtils.isEmpty(etAccount.getText()) && !TextUtils.isEmpty(etPassword.getText()) && mAgree;
                btLogin.setEnabled(enable);
            }
        });

        ivClearAccount = findViewById(R.id.ivClearAccount);
        ivClearAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                etAccount.setText("");
            }
        });

        ivShowPassword = findViewById(R.id.ivShowPassword);
        ivShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (mShowPassword) {
                    ivShowPassword.setImageResource(R.drawable.login_hide_password);
                    // Adding the class and the variation equals OR-ing them, because they occupy
                    // separate bits of the input type.
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    ivShowPassword.setImageResource(R.drawable.login_show_password);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor after the last character so typing continues at the end after
                // the switch.
                etPassword.setSelection(etPassword.getText().length());
                mShowPassword = !mShowPassword;
            }
        });
        btLogin = findViewById(R.id.btLogin);
        ivProtocol = findViewById(R.id.ivProtocol);
        ivProtocol.setOnClickListener((v) -> {
            // Toggles the flag, redraws the icon, saves it under the key read below, then
            // recomputes the button so that unticking disables login at once.
            mAgree = !mAgree;
            checkProtocal();
            GkeSPUtils.setBoolean("protocal_check", mAgree);
            boolean enable = !TextUtils.isEmpty(etAccount.getText()) && !TextUtils.isEmpty(etPassword.getText()) && mAgree;
            btLogin.setEnabled(enable);
        });
        // Loaded before the fields are prefilled, so the watchers fired by setText already see the
        // stored agreement.
        mAgree = GkeSPUtils.getBoolean("protocal_check", false);
        checkProtocal();
        tvProtocol = findViewById(R.id.tvProtocol);
        tvFindPassword = findViewById(R.id.tvFindPassword);
        etCode = findViewById(R.id.etCode);
        ivCode = findViewById(R.id.ivCode);

        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebRout.JumpWebWithTicket(ConfigConstants.getSignUrl(), null, true, getString(R.string.login_protocol3));
            }
        });
        findViewById(R.id.tvUserProtocol).setOnClickListener(v -> CommonWebRout.JumpWebWithTicket(ConfigConstants.getUserAgreementUrl(), null,
                true, getString(R.string.login_user_protocol3)));
        tvFindPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                toGetPassword();
            }
        });
        ivCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The current time in milliseconds appended to the captcha URL makes each request
                // URL distinct, so every tap fetches a new image.
                GlideUtils.setImageViewNoCache(ConfigConstants.getCaptchaUrl().concat(String.valueOf(System.currentTimeMillis())), ivCode);
            }
        });
        // Prefilling fires both watchers, which set the icon visibility and the initial enabled
        // state of the login button.
        etAccount.setText(CommonHelper.getLoginConfig().getAccount());
        etPassword.setText(CommonHelper.getLoginConfig().getPassword());
        // throttleFirst passes the first tap and ignores further taps for 600 ms, so a double tap
        // starts only one login attempt.
        RxView.clicks(btLogin).throttleFirst(CLICK_TOUCH_TIME, TimeUnit.MILLISECONDS).
                subscribe(unit -> {
                    showProgressDialog();
                    String account = etAccount.getText().toString();
                    String password = etPassword.getText().toString();
                    // The captcha field is read even while it is hidden; LoginUserCase leaves an
                    // empty value out of the request.
                    String captcha = etCode.getText().toString();
                    // The loading dialog shown above is closed by the presenter on every path that
                    // ends the attempt.
                    mPresenter.getPuplicKey(account, password, captcha);

                });
    }

    private void checkProtocal() {
        if (mAgree) {
            ivProtocol.setImageResource(R.drawable.login_check_protocol);
        } else {
            ivProtocol.setImageResource(R.drawable.login_uncheck_protocol);
        }
    }


    @Override
    public void loadCaptcha() {
        // Reveals the divider, input and image of the captcha row, then loads a fresh image using
        // the same timestamp suffix as the tap handler.
        v_diver2.setVisibility(View.VISIBLE);
        etCode.setVisibility(View.VISIBLE);
        ivCode.setVisibility(View.VISIBLE);
        GlideUtils.setImageViewNoCache(ConfigConstants.getCaptchaUrl().concat(String.valueOf(System.currentTimeMillis())), ivCode);
    }

    /**
     * 跳转到找回密码页面
     */

    private void toGetPassword() {
        // Passes the typed account under the "login_account" key.
        ARouter.getInstance()
                .build("/login/GetPasswordActivity")
                .withString("login_account", etAccount.getText().toString())
                .navigation();
    }

    /**
     * 跳转到主界面
     */
    @Override
    public void toMain() {
        ARouter.getInstance().build("/main/MainActivity").navigation();
        // finish removes the login screen from the back stack, so pressing back on the main screen
        // does not return here.
        finish();
    }

    @Override
    public void closeProgressDialog() {
        CommonDialogUtil.closeLoadingDialog(this);
    }

    @Override
    public void showProgressDialog() {
        CommonDialogUtil.createLoadingDialog(this, R.string.login_logining, false);
    }

    @Override
    public void register() {
        // Creates a fresh presenter and binds this view to it; unregister releases that binding.
        mPresenter = new LoginPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }
}
