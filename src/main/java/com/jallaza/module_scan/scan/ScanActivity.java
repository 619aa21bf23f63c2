/*
 * Hosts a camera QR scanner and routes each decoded string. The scanner delegate hands text to
 * resolve: empty text shows an error toast, HTTP URLs go to resolveHttp, and anything else opens
 * ScanResultActivity. resolveHttp compares the URL's host with the configured backend host. A
 * backend link opens in the web view with login data, a link on the live-streaming host turns its
 * last path segment into a numeric id for the presenter, and any other link opens with no extra
 * data. The presenter answers through toLiveDetail. Camera preview follows onStart/onStop, while
 * recognition follows onResume/onPause.
 */
package com.jallaza.module_scan.scan;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.UrlUtil;
import com.jallaza.lib.view.commondialog.CommonDialogUtil;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.module_scan.R;
import com.jallaza.module_scan.code.QRCodeView;
import com.jallaza.module_scan.code.ZXingView;
import com.jallaza.service.service.CommonLivePresenter;
import com.jallaza.service.service.CommonLivePresenterIplm;
import com.jallaza.service.service.CommonWebRout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Registered under this router path so other modules can open the scanner by path rather than by
 * class.
 */
@Route(path = "/scan/ScanActivity")
public final class ScanActivity extends BaseActivity implements CommonLivePresenter.CommonLiveView {
    private ZXingView scannerView;
    private CommonLivePresenterIplm presenter;
    /**
     * Compared case-insensitively against the scanned host to detect live-stream links.
     */
    private static final String LIVE_HOST = "live.polyv.cn";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs ahead of
        // super.onCreate and setContentView; the keep-screen-on flag stops the display sleeping
        // while the user aims the camera.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_activity_scan);
        initTop();
        initView();
    }

    private void initTop() {
        TopBar2.inflate(this)
                .leftBack(view -> finish());
    }

    private void initView() {
        scannerView = findViewById(R.id.scannerView);
        // Only a successful decode acts; the brightness and camera-error callbacks are left empty,
        // so nothing happens on those events.
        scannerView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                resolve(result);
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {

            }

            @Override
            public void onScanQRCodeOpenCameraError() {

            }
        });
    }

    /**
     * For example, a scan of plain text such as "ABC123" is not an HTTP URL, so it is shown as
     * text in ScanResultActivity.
     */
    public void resolve(String result) {
        if (TextUtils.isEmpty(result)) {
            toast(R.string.scan_error);
        } else if (UrlUtil.isHttpUrl(result)) {//http
            resolveHttp(result);
        } else {//直接展示
            ScanResultActivity.start(this, result);
        }
    }

    /**
     * Returns null when HttpUrl.parse rejects the string, for example a value with no http or
     * https scheme.
     */
    private String getHost(String url) {
        HttpUrl parse = HttpUrl.parse(url);
        if (parse == null) {
            return null;
        }
        return parse.host();
    }

    private void resolveHttp(String url) {
        if (TextUtils.isEmpty(url)) {
            toast(R.string.scan_error);
            return;
        }
        String scanHost = getHost(url);
        String host = getHost(ConfigConstants.getBaseUrl());
        // If either host cannot be parsed, the method returns without a toast or navigation, so
        // the scan is silently ignored.
        if (TextUtils.isEmpty(scanHost) || TextUtils.isEmpty(host)) {
            return;
        }
        // An exact, case-sensitive match with the backend host marks the link as belonging to the
        // app's own server.
        if (scanHost.equals(host)) {//服务端域名
            Map<String, String> params = new HashMap<>();
            // Adds the login ticket, mobile number and encoded user name so the web page can
            // identify the signed-in user.
            params.put("token", CommonHelper.getLoginConfig().getUserTicket());
            params.put("phone", CommonHelper.getLoginConfig().getMobile());
            params.put("userNameInCurrentTenant", UrlUtil.cnToEncode(CommonHelper.getLoginConfig().getUserName()));
            CommonWebRout.JumpWebWithTicket(url, params);
        } else if (scanHost.equalsIgnoreCase(LIVE_HOST)) {
            String[] split = url.split("\\/");
            String id = split[split.length - 1];
            int liveId = Integer.parseInt(id);
            // presenter is only assigned in register(), and the answer arrives later in
            // toLiveDetail.
            presenter.getLiveWhite(liveId);
        } else {
            // Links to other hosts open without the login parameters.
            CommonWebRout.JumpWebWithTicket(url, null, false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The preview starts here, and recognition is also enabled by onResume, so scanning
        // resumes each time the screen returns to the foreground.
        scannerView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        scannerView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        // Stopping the camera in onStop releases it whenever the activity is hidden, pairing with
        // startCamera in onStart.
        scannerView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        scannerView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        scannerView.startSpot(); // 开始识别
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Recognition stops on pause while the preview keeps running until onStop.
        scannerView.stopSpot(); // 停止识别
        super.onPause();
    }

    @Override
    public void register() {
        // Creates and binds the presenter; the live-link branch of resolveHttp needs it.
        presenter = new CommonLivePresenterIplm();
        presenter.register(this);
    }

    @Override
    public void unregister() {
        presenter.unregister();
    }

    @Override
    public void toLiveDetail(String channelId, String userId, boolean normallive, String rtc_type) {
        // Closes the loading dialog and finishes the scanner before navigating, so the live page
        // replaces the scanner in the back stack.
        CommonDialogUtil.closeLoadingDialog(this);
        finish();
        ARouter.getInstance().build("/live/PolyvCloudClassHomeActivity")
                .withString("userid", userId)
                .withString("channelid", channelId)
                .withBoolean("normallive", normallive)
                .withBoolean("is_participant", false)
                .withString("rtc_type", rtc_type)
                .withInt("playtype", 1002)
                .navigation();
    }

    @Override
    public Context getContexts() {
        // Gives the presenter this activity as its Context.
        return this;
    }
}
