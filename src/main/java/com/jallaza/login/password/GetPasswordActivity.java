/*
 * Password-reset screen: the user gives an 11-digit account, requests a verification code, then
 * types a new password twice. onCreate sets the layout, lets ARouter fill mAccount, then init
 * binds views and listeners and prefills the account field. Text watchers keep the confirm button
 * enabled only while all four fields are non-empty. Send and confirm check formats locally before
 * handing off to the presenter, which reports back through countTime, setSendState,
 * comfirmSuccess, showError and toast. mPresenter is assigned only in register(), so that must
 * have run before a send or confirm tap.
 */
package com.jallaza.login.password;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_login.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.net.KickOffUtil;
import com.jallaza.lib.utils.KeyboardUtils;
import com.jallaza.lib.utils.ToastUtils;
import com.jallaza.login.modify.ModifyPasswordActivity;

import kotlin.text.Regex;

@Route(path = "/login/GetPasswordActivity")
public class GetPasswordActivity extends BaseActivity implements GetPasswordPresenter.GetPasswordView {

    /**
     * Prefilled into etAccount at the end of init; injection may replace the default with the
     * intent extra.
     */
    public String mAccount = "";

    private ImageView ivClearAccount;
    private ImageView ivShowPassword1;
    private ImageView ivShowPassword2;
    private EditText etAccount;
    private EditText etVerification;
    private EditText etPassword1;
    private EditText etPassword2;
    private TextView tvSendVerification;
    private Button btConfirm;
    private TextView tvReturn;

    private GetPasswordPresenter mPresenter;

    /**
     * True while the first password is masked, so the next tap on its eye icon reveals it.
     */
    private boolean mShowPassword1 = true;
    private boolean mShowPassword2 = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_get_password);

        // Injection must come before init, because init copies mAccount into the account field.
        ARouter.getInstance().inject(this);
        init();
    }

    private void init() {
        ivClearAccount = findViewById(R.id.ivClearAccount);
        ivShowPassword1 = findViewById(R.id.ivShowPassword1);
        ivShowPassword2 = findViewById(R.id.ivShowPassword2);
        etAccount = findViewById(R.id.etAccount);
        etVerification = findViewById(R.id.etVerification);
        etPassword1 = findViewById(R.id.etPassword1);
        etPassword2 = findViewById(R.id.etPassword2);
        tvSendVerification = findViewById(R.id.tvSendVerification);
        btConfirm = findViewById(R.id.btConfirm);
        tvReturn = findViewById(R.id.tvReturn);

        // Shows the clear icon only when there is text (INVISIBLE keeps its layout space), and
        // re-evaluates the confirm button.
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
                btConfirm.setEnabled(enable());
            }
        });
        etVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code field has no icon, so only the confirm button state needs updating.
                btConfirm.setEnabled(enable());
            }
        });
        etPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The eye icon is GONE for an empty field, so it takes no room until something is
                // typed.
                if (TextUtils.isEmpty(s)) {
                    ivShowPassword1.setVisibility(View.GONE);
                } else {
                    ivShowPassword1.setVisibility(View.VISIBLE);
                }
                btConfirm.setEnabled(enable());
            }
        });
        etPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    ivShowPassword2.setVisibility(View.GONE);
                } else {
                    ivShowPassword2.setVisibility(View.VISIBLE);
                }
                btConfirm.setEnabled(enable());
            }
        });
        // Clearing the field fires the watcher above, which hides this icon and disables confirm.
        ivClearAccount.setOnClickListener((v) -> etAccount.setText(""));
        ivShowPassword1.setOnClickListener((v) -> {
            if (mShowPassword1) {
                ivShowPassword1.setImageResource(R.drawable.login_hide_password);
                // TYPE_CLASS_TEXT is kept in both branches so only the masking variation changes.
                etPassword1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                ivShowPassword1.setImageResource(R.drawable.login_show_password);
                etPassword1.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
            // Changing the input type can move the caret, so it is put back at the end of the
            // text.
            etPassword1.setSelection(etPassword1.getText().length());
            // Flipped after the switch so the next tap reverses it; e.g. true → shown, icon
            // becomes hide, flag false.
            mShowPassword1 = !mShowPassword1;
        });
        ivShowPassword2.setOnClickListener((v) -> {
            if (mShowPassword2) {
                ivShowPassword2.setImageResource(R.drawable.login_hide_password);
                etPassword2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                ivShowPassword2.setImageResource(R.drawable.login_show_password);
                etPassword2.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
            etPassword2.setSelection(etPassword2.getText().length());
            mShowPassword2 = !mShowPassword2;
        });
        tvSendVerification.setOnClickListener((v) -> doSend());
        btConfirm.setOnClickListener((v) -> doConfirm());
        tvReturn.setOnClickListener((v) -> finish());

        // Runs after the watchers are attached, so a prefilled account shows the clear icon and
        // updates the button.
        etAccount.setText(mAccount);
    }

    /**
     * Only tests for non-empty fields; format rules are checked on confirm in checkRegex.
     */
    private boolean enable() {
        return TextUtils.isEmpty(etAccount.getText()) == false && TextUtils.isEmpty(etVerification.getText()) == false
                && TextUtils.isEmpty(etPassword1.getText()) == false && TextUtils.isEmpty(etPassword2.getText()) == false;
    }

    private void doSend() {
        // The account must be exactly 11 digits; e.g. "1234567890" (10 digits) only shows a hint
        // and sends no request.
        if (new Regex(REGEX_11).matches(etAccount.getText()) == false) {
            toast(R.string.login_mobile_check_tip);
            return;
        }
        mPresenter.sendCode(etAccount.getText().toString());
    }

    @Override
    public void countTime(String time) {
        // Called once per countdown tick; e.g. time "42" gives the resend label followed by 42 and
        // a disabled, hint-coloured button.
        tvSendVerification.setEnabled(false);
        tvSendVerification.setTextColor(getResources().getColor(R.color.common_edit_hint));
        tvSendVerification.setText(this.getString(R.string.login_resend_verification) + time);
    }

    @Override
    public void setSendState() {
        // Re-enables sending and restores the main colour and original label when the countdown
        // reaches zero.
        tvSendVerification.setEnabled(true);
        tvSendVerification.setTextColor(getResources().getColor(R.color.common_main_color));
        tvSendVerification.setText(R.string.login_send_verification);
    }

    private void doConfirm() {
        // checkRegex returns true on failure, so the request starts only when every check passes.
        // The presenter first fetches a public key, encrypts the password with it, then submits
        // the reset.
        if (checkRegex() == false) {
            mPresenter.getPuplicKey(etAccount.getText().toString(),
                    etVerification.getText().toString(),
                    etPassword1.getText().toString());
        }
    }

    /**
     * Validates the form and shows a hint for the first invalid field.
     *
     * @return true if any field is invalid
     */
    private boolean checkRegex() {
        // Checks run in a fixed order (account, password rule, match, code) and stop at the first
        // failure, so just one hint is shown.
        if (new Regex(REGEX_11).matches(etAccount.getText()) == false) {
            toast(R.string.login_mobile_check_tip);
            return true;
        }
        // Only the first password is checked against the rule; the second just has to equal it.
        if (ModifyPasswordActivity.passwordCheck(etPassword1.getText().toString())==false) {
            toast(R.string.login_password_check_tip2);
            return true;
        }

        if (etPassword1.getText().toString().equals(etPassword2.getText().toString()) == false) {
            toast(R.string.login_password_check_tip);
            return true;
        }
        // The code must be exactly 6 digits; e.g. "12345" fails here even when everything else is
        // valid.
        if (new Regex(REGEX_6).matches(etVerification.getText()) == false) {
            toast(R.string.login_code_check_tip);
            return true;
        }
        return false;
    }

    @Override
    public void comfirmSuccess() {
        toast(R.string.login_set_password_success);
        // Clears stored user info for this account, then logs out.
        CommonHelper.clearUserInfo(true, etAccount.getText().toString());
        KickOffUtil.logout();
    }

    @Override
    public void showError(int msgId) {
        toast(msgId);
    }

    @Override
    public void register() {
        // A new presenter is created and bound to this view each time register runs.
        mPresenter = new GetPasswordPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }

    @Override
    public void toast(int msgId) {
        ToastUtils.showToastLong(getString(msgId));
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showToastLong(msg);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down events are checked; the event is always passed on to the superclass
        // afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // KeyboardUtils decides from the focused view and the touch whether the keyboard
            // should close.
            if (KeyboardUtils.isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideKeyboard(GetPasswordActivity.this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Instance constants set up at construction, so they exist before onCreate despite being
     * declared last.
     */
    private final String REGEX_6 = "^\\d{6}$";
    private final String REGEX_11 = "^\\d{11}$";
    /**
     * At least one digit, one uppercase and one lowercase letter, 6 to 18 characters in total.
     */
    private final String REGEX_PASSWORD = "^(?=.*[0-9].*)(?=.*[A-Z].*)(?=.*[a-z].*).{6,18}$";

}
