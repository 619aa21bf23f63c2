/*
 * Runs the launch screen. It first checks the app's signing certificate against an expected
 * fingerprint, then asks once for consent to the privacy policy before init plays the animated
 * background and starts the presenter's countdown, logout watch and silent login. When the
 * countdown ends or the user taps skip, it opens the login or main screen depending on whether a
 * user ticket is stored, or only shows a notice if the certificate check failed, and then closes.
 */
package com.jallaza.login.splash;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_login.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.base.BaseApplication;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.utils.GkeSPUtils;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.UrlUtil;
import com.jallaza.lib.view.dialog.SammboAlertDialog;
import com.jallaza.login.dialog.UserPolicyDialog;
import com.jallaza.service.service.SplashUtil;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public final class SplashActivity extends BaseActivity implements SplashPresenter.SplashView {
    // 是否验签通过
    boolean isSignature = true;
    private GifImageView mGifImageView;
    private SplashPresenter mPresenter;
    private TextView tvCountTime;
    /**
     * Passed through UrlUtil.convertString before comparison, so the value actually compared is
     * that method's output, not this literal.
     */
    private final String SHA1 = "A64134CD6A09F1DF29120B1D02DA517F8A2CA13A";
    ImageView pic;
    ImageView pics;
    LinearLayout llSkip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_splash);
        comparedSha1();
        // The flag is written only when the user accepts the policy, so every launch before that
        // shows the dialog again.
        boolean isFirst = GkeSPUtils.getBoolean("first_policy", false);
        if (isFirst) {
            init();
        } else {
            showPolicyDialog();
        }
    }

    /**
     * Accepting stores the flag, starts third-party setup through the application and continues
     * with init; declining opens a non-cancelable prompt whose confirm reopens this dialog and
     * whose cancel finishes the activity.
     */
    private void showPolicyDialog() {
        UserPolicyDialog.createDialog(this, () -> {
            //同意隐私政策，初始化第三方
            GkeSPUtils.setBoolean("first_policy", true);
            BaseApplication.application.initThridPart();
            init();
        }, () -> {
            //不同意隐私政策
            new SammboAlertDialog.Builder(this)
                    .hide(0)
                    .setContent("需同意《软件隐私协议》、《软件用户协议》后我们才能继续为您提供完整服务。我们尊重您的选择权，如果您不同意向我们提供必要的授权，很遗憾，您将无法继续使用。")
                    .setConfirm("返回查看协议")
                    .setCancel("退出应用")
                    .setCancelable(false)
                    .setConfirmListener((dialog, which) -> {
                        dialog.dismiss();
                        showPolicyDialog();
                    }).setOnCancelListener((dialog, which) -> {
                finish();
            }).create()
                    .show();
        });
    }

    /**
     * Calls mPresenter, which register() creates, so register must have run first. countTime is
     * started before initMonitor because the monitor's handler disposes the subscription that
     * countTime stores.
     */
    private void init() {
        mGifImageView = findViewById(R.id.gif_pic);
        tvCountTime = findViewById(R.id.tvCountTime);
        pic = findViewById(R.id.pic);
        pics = findViewById(R.id.pics);
        llSkip = findViewById(R.id.llSkip);
        findViewById(R.id.llSkip).setOnClickListener(v -> skip());
        GifDrawable gifFromAssets;
        try {
            // An unreadable asset only logs the IOException; the countdown and login still start.
            gifFromAssets = new GifDrawable(getAssets(), "splash_bg_s.gif");
            gifFromAssets.setSpeed(2f);
            mGifImageView.setBackground(gifFromAssets);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mPresenter.countTime();
        mPresenter.initMonitor();
        mPresenter.aotuLogin();
    }

    /**
     * Called once per second for 3, 2 and 1 only when an ad image exists; the skip button stays
     * hidden until the first call.
     */
    @Override
    public void countTime(String second) {
        //展示跳过按钮
        llSkip.setVisibility(View.VISIBLE);
        tvCountTime.setText(second);
    }

    /**
     * A stored ticket selects the main screen, an empty or null one the login screen; a failed
     * certificate check navigates nowhere. The activity finishes in every case.
     */
    @Override
    public void skip() {
        String userId = CommonHelper.getLoginConfig().getUserTicket();
        if (isSignature) {
            if (TextUtils.isEmpty(userId)) {
                ARouter.getInstance().build("/login/LoginActivity").navigation();
            } else {
                ARouter.getInstance().build("/main/MainActivity").navigation();
            }
        } else {
            Toast.makeText(this, R.string.login_modify_tips, Toast.LENGTH_SHORT).show();

        }
        finish();
    }

    @Override
    public void showPic() {
        String url = SplashUtil.getLocalImage();
        if (!TextUtils.isEmpty(url))
            GlideUtils.setImageView(url, pic);
    }

    /**
     * Hashes the first signing certificate with SHA-1 and renders it in base 16 through a positive
     * BigInteger, which yields lowercase digits without leading zeros. Returns null if the package
     * lookup or algorithm fails or no signature is present.
     */
    private String getSha1() {
        PackageManager packageManager = getPackageManager();
        String key = null;
        try {
            Signature[] signatures = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;

            if (signatures != null && signatures.length > 0) {
                Signature signature = signatures[0];
                MessageDigest digest = MessageDigest.getInstance("SHA1");
                digest.update(signature.toByteArray());
                BigInteger bigInteger = new BigInteger(1, digest.digest());
                key = bigInteger.toString(16);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return key;
    }

    private void comparedSha1() {
        String sha1 = UrlUtil.convertString(SHA1, false);
        String localSha1 = getSha1();
        // A null localSha1 compares unequal, so an unreadable signature counts as a failed check.
        if (sha1.equals(localSha1)) {
            isSignature = true;
        } else {
            isSignature = false;
        }
    }

    @Override
    public void register() {
        mPresenter = new SplashPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }

}
