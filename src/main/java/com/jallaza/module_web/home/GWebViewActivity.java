/*
 * Shows a web page or courseware URL in an X5WebView and, for course ware flagged for timing,
 * tracks how long it is viewed. ARouter fills the intent fields, initTiming lets a course ware
 * override the title and URL and turns on recording, then the page loads. While recording,
 * onResume starts the shared TimeRecognitionUtil timer and onPause reads, cancels and reports it
 * through record, which sums the total, posts it on the event bus and sends positive durations to
 * the presenter. The timer can call showDialog, whose answer either restarts timing or stops it
 * and closes the page.
 */
package com.jallaza.module_web.home;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.utils.TimeRecognitionUtil;
import com.jallaza.lib.utils.XLog;
import com.jallaza.lib.utils.eventbus.EventBusUtil;
import com.jallaza.lib.utils.eventbus.EventMessage;
import com.jallaza.lib.view.commondialog.CommonDialogUtil;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.lib.view.widget.WaterMarkView;
import com.jallaza.module_web.R;
import com.jallaza.module_web.x5.X5WebView;
import com.jallaza.service.data.WebCourseWare;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

@Route(path = "/web/GWebViewActivity")
public final class GWebViewActivity extends BaseActivity implements GWebViewPresenter.GWebView, TimeRecognitionUtil.DocumentTimeRecordListener {
    public static final String TAG=GWebViewActivity.class.getSimpleName();
    @Autowired(name = "web_course")
    public WebCourseWare courseWare;
    private GWebViewPresenter presenter;

    @Autowired(name = "web_uri")
    public String mUri = "";
    @Autowired(name = "web_token")
    public String mToken = "";
    @Autowired(name = "web_type")
    public String mTitle = "";

    private TopBar2 topBar2;
    private X5WebView mWebView;
    private RelativeLayout rlWeb;
    /**
     * True only when courseWare is non-null and isTiming is true. It gates the timer calls, the
     * watermark and the listener release, and it ensures courseWare is non-null whenever record
     * uses it.
     */
    private boolean record = false;

    //    总时长
    private long totalDuration;
    //    弹窗标记
    private boolean dialogIsShowing;
    //    取消记时
    private boolean cancleRecord = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_gweb_view);
        // Injection must run before initTiming and initView, which read courseWare, mUri and
        // mTitle. initTiming must run before initData so that a course ware URL replaces mUri
        // before loadUrl.
        ARouter.getInstance().inject(this);
        initTop();
        initTiming();
        initView();
        initData();
    }

    private void initTiming() {
        if (courseWare != null) {
            topBar2.title(courseWare.getWareName());
            // When a course ware is passed, its URL always wins over the web_uri extra.
            mUri = courseWare.getUrl();
            if (courseWare.isTiming()){
                record=true;
                // Registers this activity on the shared singleton, and onDestroy releases it under
                // the same record flag.
                TimeRecognitionUtil.getInstance().setDocumentTimeRecordListener(this);
            }
        }
    }

    private void initTop() {
        topBar2 = TopBar2.inflate(this)
                .showBlackTop()
                .leftImg(R.drawable.top_close_blue, v -> dealfinish());
    }

    /**
     * Every exit goes through here: the top bar close, back with no history left, and the dialog's
     * cancel. Each returns RESULT_OK with an empty intent.
     */
    public void dealfinish() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initView() {
        rlWeb = findViewById(R.id.rlWeb);
        mWebView = new X5WebView(this);
        rlWeb.addView(mWebView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Pages with a certificate error are not loaded, because the request is cancelled
                // rather than allowed to proceed.
                sslErrorHandler.cancel();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // A non-empty web_type extra takes priority over the page's own title. Either one
                // replaces the course ware name set in initTiming once a title arrives.
                if (mTitle != null && !mTitle.equals("")) {
                    topBar2.title(mTitle);
                } else {
                    topBar2.title(s);
                }
            }
        });
    }

    private void initData() {
        mWebView.loadUrl(mUri);
        WaterMarkView waterMarkView = findViewById(R.id.watermarkview);
        // The watermark overlay is visible only while time recording is on.
        if (record){
            waterMarkView.setVisibility(View.VISIBLE);
        }else {
            waterMarkView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web history, and with no history left it closes the screen, so
        // super only ever sees other keys.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !mWebView.canGoBack()) {
            dealfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {

        // The web view is detached from rlWeb before destroy is called on it.
        mWebView.clearHistory();
        rlWeb.removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
        if (record){
            TimeRecognitionUtil.getInstance().releaseDocumentTimeRecordListener();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Timing does not restart while the dialog is up, since the dialog's confirm button
        // restarts it instead.
        if (record&&!dialogIsShowing){
            TimeRecognitionUtil.getInstance().startRecord();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The duration is read before cancelRecord, then reported. Once the dialog's cancel sets
        // cancleRecord, later pauses report nothing.
        if (record&&!cancleRecord) {
            long rTime;
            //获取记时状况
            rTime = TimeRecognitionUtil.getInstance().getDuration();
            //取消记时
            TimeRecognitionUtil.getInstance().cancelRecord();
            //记录时长并刷新总时间
            record(rTime);
        }
    }

    @Override
    public void register() {
        // presenter exists only after this runs, and record dereferences it for any positive
        // duration.
        presenter=new GWebViewPresenterIplm();
        presenter.register(this);
    }

    @Override
    public void unregister() {
        presenter.unregister();
    }

    /**
     * Example: pauses with durations 30 and 45 post totals of 30 and then 75 as event code 1. A
     * zero duration still posts the unchanged total but sends nothing to the presenter.
     */
    @Override
    public void record(long duration) {
        totalDuration += duration;
        EventBusUtil.sendMessage(new EventMessage<>(1, totalDuration));
        XLog.d("TimeRecognitionUtil",TAG+"  [record] duration="+duration);
        if (duration>0){
            presenter.learningDetailPPT(courseWare.getCourseId(),courseWare.getWareId(),duration);
            presenter.recordTime(courseWare.getCourseId(),duration);
        }
    }

    @Override
    public void showDialog() {
        // Set before the dialog opens so that an onResume in the meantime skips startRecord.
        dialogIsShowing=true;
        XLog.d("TimeRecognitionUtil",TAG+"  showTimeDialog");
        CommonDialogUtil.createTitleDialog(this, R.string.common_ware_video_10, R.string.common_confirm_btn, iDialog -> {
            dialogIsShowing=false;
            //重新计时
            TimeRecognitionUtil.getInstance().startRecord();
            iDialog.dismiss();
        }, R.string.common_cancel, iDialog -> {
            dialogIsShowing=false;
            // Keeps the onPause that follows finishing from reading and reporting the timer again.
            cancleRecord=true;
            iDialog.dismiss();
            dealfinish();
        });
    }
}
