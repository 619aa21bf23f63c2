/*
 * Screen where a logged-in user changes the password: one field for the old password and two for
 * the new one, each with an eye icon that toggles masking. Every text change shows or hides that
 * field's icon and re-checks whether the top bar offers the save action, which needs all three
 * fields non-empty. Saving validates locally, then passes the plain passwords and the stored
 * mobile number to the presenter, which encrypts and submits them. The presenter's success
 * callback opens a dialog that ends the session.
 */
package com.jallaza.login.modify;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.module_login.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.net.KickOffUtil;
import com.jallaza.lib.utils.XLog;
import com.jallaza.lib.view.topbar.TopBar2;

import kotlin.text.Regex;

/**
 * @destribe 修改密码
 */
@Route(path = "/login/ModifyPasswordActivity")
public final class ModifyPasswordActivity extends BaseActivity implements ModifyPasswordPresenter.ModifyPasswordView {

    private final String TAG = ModifyPasswordActivity.class.getName();
    String reg = "(.)\\1+";
    private TopBar2 topBar2;
    private ModifyPasswordPresenter mPresenter;
    private EditText etOldPassword;
    private EditText etNewPassword1;
    private EditText etNewPassword2;
    private ImageView ivShowPassword1;
    private ImageView ivShowPassword2;
    private ImageView ivShowPassword3;
    private TextView tvSavePassword;

    /**
     * Each flag is true while its field is masked, so the next icon click reveals the text; the
     * click handler flips the flag after switching the input type.
     */
    private boolean mShowPassword1 = true;
    private boolean mShowPassword2 = true;
    private boolean mShowPassword3 = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_modify_password);
        initTop();
        initView();
    }

    private void initTop() {
        // showSave later adds or hides the right-hand action on this same bar, so the bar must
        // exist before any text watcher fires.
        topBar2 = TopBar2.inflate(this)
                .showBlackTop()
                .title(R.string.login_modify_password)
                .leftBack(v -> finish());
    }

    private void initView() {
        etOldPassword = findViewById(R.id.etOldPassword);
        etNewPassword1 = findViewById(R.id.etNewPassword1);
        etNewPassword2 = findViewById(R.id.etNewPassword2);
        ivShowPassword1 = findViewById(R.id.ivShowPassword1);
        ivShowPassword2 = findViewById(R.id.ivShowPassword2);
        ivShowPassword3 = findViewById(R.id.ivShowPassword3);

        // All three watchers follow one pattern: an empty field hides its eye icon, and every
        // change re-runs showSave so the save action depends on all three fields together.
        etOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    ivShowPassword1.setVisibility(View.GONE);
                } else {
                    ivShowPassword1.setVisibility(View.VISIBLE);
                }
                showSave();
            }
        });
        etNewPassword1.addTextChangedListener(new TextWatcher() {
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
                showSave();
            }
        });
        etNewPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    ivShowPassword3.setVisibility(View.GONE);
                } else {
                    ivShowPassword3.setVisibility(View.VISIBLE);
                }
                showSave();
            }
        });

        ivShowPassword1.setOnClickListener(v -> {
            // Revealing uses the visible-password variation and masking restores the password
            // variation; the icon swaps to show the opposite action.
            if (mShowPassword1) {
                ivShowPassword1.setImageResource(R.drawable.login_hide_password);
                etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                ivShowPassword1.setImageResource(R.drawable.login_show_password);
                etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text.
            etOldPassword.setSelection(etOldPassword.getText().length());
            mShowPassword1 = !mShowPassword1;
        });
        ivShowPassword2.setOnClickListener(v -> {
            if (mShowPassword2) {
                ivShowPassword2.setImageResource(R.drawable.login_hide_password);
                etNewPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                ivShowPassword2.setImageResource(R.drawable.login_show_password);
                etNewPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            etNewPassword1.setSelection(etNewPassword1.getText().length());
            mShowPassword2 = !mShowPassword2;
        });
        ivShowPassword3.setOnClickListener(v -> {
            if (mShowPassword3) {
                ivShowPassword3.setImageResource(R.drawable.login_hide_password);
                etNewPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                ivShowPassword3.setImageResource(R.drawable.login_show_password);
                etNewPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            etNewPassword2.setSelection(etNewPassword2.getText().length());
            mShowPassword3 = !mShowPassword3;
        });

    }


    /**
     * Offers the save action only when the old, new and confirmation fields all hold text; if any
     * is empty, the bar's hide call is made with INVISIBLE instead. Runs on every keystroke in any
     * of the three fields.
     */
    private void showSave() {
        if (TextUtils.isEmpty(etOldPassword.getText())
                || TextUtils.isEmpty(etNewPassword1.getText())
                || TextUtils.isEmpty(etNewPassword2.getText())) {
            topBar2.hide(View.INVISIBLE);
        } else {
            topBar2.rightText(R.string.login_save_password, v -> doModify());
        }
    }
    /**
     * The lookaheads require at least one digit, one upper-case and one lower-case letter
     * anywhere; the whole string must be 6 to 18 characters.
     */
    private static final String REGEX_PASSWORD = "^(?=.*[0-9].*)(?=.*[A-Z].*)(?=.*[a-z].*).{6,18}$";
    private final String REGEX_CAPITAL = "'/[\\x{4e00}-\\x{9fa5}]{5}/u";

    /**
     * Checks stop at the first failure, each with its own toast: strength of the new password,
     * equality with the confirmation, then difference from the old password. Only after all three
     * pass is the mobile number from the login config used as the user name to fetch the
     * encryption key.
     */
    private void doModify() {
        Regex regex=new Regex(REGEX_PASSWORD);
        if (!passwordCheck(etNewPassword1.getText().toString())){
            toast(R.string.login_password_check_tip2);
            return;
        }
        if (!etNewPassword1.getText().toString().equals(etNewPassword2.getText().toString())) {
            toast(R.string.login_password_check_tip);
            return;
        }
        if (etNewPassword1.getText().toString().equals(etOldPassword.getText().toString())){
            toast(R.string.login_new_password_error);
            return;
        }
        mPresenter.getPuplicKey(CommonHelper.getLoginConfig().getMobile(), etOldPassword.getText().toString(), etNewPassword1.getText().toString());
    }

    /**
     * 密码至少8位，最多18位，必须包含大写字母、小写字母和数字；
     * 不能有3个及以上连续相同的字符，也不能有3个及以上依次递增的字符；
     * @param passwordStr
     * @return
     */
    public static boolean passwordCheck(String passwordStr) {
        // The length check rejects anything under 8 characters, so the regex's lower bound of 6
        // never decides and accepted lengths are 8 to 18. Example: "Qa7Qa7Qa" passes, while
        // "Abcd1357" has the right length and classes but fails because b, c, d rise by one each.
        char[] chars = passwordStr.toCharArray();
        Regex regex=new Regex(REGEX_PASSWORD);

        //长度不能小于8
        if (chars.length < 8) {
            return false;
        }
        // 3.6-18字符，包含大写字母、小写字母、数字
        if (!(regex.matches(passwordStr))) {
            return false;
        }
        // 4.不能有三位及以上相同的字符
        final boolean repeat = isRepeat(chars);
        if (repeat) {
            return false;
        }
        // 5.不能有三位及以上依次递增的字符
        final boolean continuous = isContinuous(chars);
        if (continuous) {
            return false;
        }

        return true;
    }

    /**
     * Returns true when a character is directly followed by two copies of itself. For "xaaa1", at
     * i=1 the inner loop sees 'a' at indexes 2 and 3, count reaches 2 and the method returns.
     * Arrays shorter than three characters always return false.
     */
    public static boolean isRepeat(char[] ch) {
        int m;
        int n;
        for (int i = 0; i < ch.length; ) {
            m = i + 1;
            int count = 0;
            for (n = m; n < ch.length && ch[n] == ch[i]; n++) {
                count++;
                if (count >= 2) {
                    XLog.d("ModifyPasswordActivity", "重复");
                    return true;
                }
            }
            i = m;
        }
        return false;
    }


    /**
     * Returns true when three characters in a row each have a char code one higher than the one
     * before, such as "123" or "abc"; descending runs like "cba" do not count, nor does "aBc".
     * word[i++] takes the start character and advances i, so the inner loop begins at the next
     * character and walks the run.
     */
    public static boolean isContinuous(char[] word) {
        for (int i = 0; i < word.length; ) {
            char second = word[i++];
            int count = 0;
            for (int j = i; j < word.length && word[j] == (second + 1); j++) {
                second = word[j];
                count++;
                if (count >= 2) {
                    XLog.d("ModifyPasswordActivity", "连续");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The dialog cannot be cancelled; confirming clears the stored user info and calls the logout
     * helper, which ends the current session.
     */
    @Override
    public void showSuccess() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.login_modify_password_success)
                .setCancelable(false)
                .setPositiveButton(R.string.common_confirm_btn, (dialog, which) -> {
                    CommonHelper.clearUserInfo(true);
                    KickOffUtil.logout();
                    dialog.dismiss();
                }).create().show();
    }

    /**
     * Creates the presenter and attaches this view; doModify calls mPresenter, so this must run
     * before the save action is tapped.
     */
    @Override
    public void register() {
        mPresenter = new ModifyPasswordPresenterImpl();
        mPresenter.register(this);
    }

    /**
     * Detaches from the presenter created in register.
     */
    @Override
    public void unregister() {
        mPresenter.unregister();
    }
}
