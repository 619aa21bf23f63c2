/*
 * Opens a course attachment file in a TbsReaderView below the top bar and, for course ware flagged
 * for timing, tracks viewing time as GWebViewActivity does. onCreate injects courseWare,
 * initTiming takes the file path and title from it and may enable recording, then
 * openOutAttachment checks the X5 core and the file type. It opens the file with a temp folder and
 * a watermark overlay. If the core is not ready or the type is unsupported, a toast is shown and
 * the activity finishes. Timer start, reporting and dialog handling run through onResume, onPause,
 * record and showDialog.
 */
package com.jallaza.module_web.x5filereview;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.constant.Global;
import com.jallaza.lib.utils.FileUtil;
import com.jallaza.lib.utils.TimeRecognitionUtil;
import com.jallaza.lib.utils.ToastUtils;
import com.jallaza.lib.utils.XLog;
import com.jallaza.lib.utils.eventbus.EventBusUtil;
import com.jallaza.lib.utils.eventbus.EventMessage;
import com.jallaza.lib.view.commondialog.CommonDialogUtil;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.module_web.R;
import com.jallaza.module_web.home.GWebViewPresenter;
import com.jallaza.module_web.home.GWebViewPresenterIplm;
import com.jallaza.service.data.WebCourseWare;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

@Route(path = "/web/X5FileDisplayActivity")
public class X5FileDisplayActivity extends BaseActivity implements GWebViewPresenter.GWebView, TimeRecognitionUtil.DocumentTimeRecordListener, TbsReaderView.ReaderCallback {

    private static String TAG = "X5FileDisplayActivity";
    private TbsReaderView mTbsReaderView;
    private TopBar2 topBar2;
    private RelativeLayout mContainer;
    /**
     * Only initTiming sets this, from the course ware URL, and it is the sole source of the file
     * opened.
     */
    private String path = "";
    private static final String FILE_PATH_KEY = "filePath";
    /**
     * Built once when the class loads, under the external storage root. It is passed to the reader
     * as its temp path and created when missing.
     */
    private static final String TEMP_FOLDER = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";
    private GWebViewPresenter presenter;
    @Autowired(name = "web_course")
    public WebCourseWare courseWare;
    /**
     * Set only with a non-null courseWare whose isTiming is true, so record can safely read
     * courseWare.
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
        setContentView(R.layout.course_x5_outattachment);
        // Must run before initTiming, which needs courseWare. initView must run before
        // openOutAttachment, which adds to mContainer.
        ARouter.getInstance().inject(this);
        initTop();
        initTiming();
        initView();
        openOutAttachment();
    }

    private void initTop() {
        topBar2 = TopBar2.inflate(this)
                .showBlackTop()
                .leftImg(R.drawable.top_close_blue, v -> dealfinish());
    }

    public void dealfinish() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initTiming() {
        if (courseWare != null) {
            topBar2.title(courseWare.getWareName());
            path = courseWare.getUrl();
            if (courseWare.isTiming()) {
                record = true;
                TimeRecognitionUtil.getInstance().setDocumentTimeRecordListener(this);
            }
        }
    }

    private void initView() {
        mTbsReaderView = new TbsReaderView(this, this);
        mContainer = findViewById(R.id.x5_root);
    }


    private void openOutAttachment() {
        // The extension handed to preOpen is derived from path by FileUtil.getFileType.
        String extension = FileUtil.getFileType(path);
        if (Global.isX5CoreInit()) {
            mTbsReaderView = new TbsReaderView(this, this);
            // Width starts as FILL_PARENT and height as 0, then both are set to MATCH_PARENT. The
            // BELOW rule keeps the reader under the x5_topbar view.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,0);
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.addRule(RelativeLayout.BELOW,R.id.x5_topbar);

            mContainer.addView(mTbsReaderView,params);
            // preOpen decides whether this file type can be shown, and a false result closes the
            // screen with a not-supported toast.
            boolean result = mTbsReaderView.preOpen(extension, false);
            if (result) {
                File file = new File(TEMP_FOLDER);
                // The temp folder is created only if it does not exist yet.
                if (!file.exists()) {
                    file.mkdirs();
                }
                Bundle bundle = new Bundle();
                bundle.putString(FILE_PATH_KEY, path);
                bundle.putString("tempPath", TEMP_FOLDER);
                mTbsReaderView.openFile(bundle);
                // Unlike GWebViewActivity, the watermark is added on top of the reader whether or
                // not timing is on.
                LayoutInflater.from(this).inflate(R.layout.x5_display_watermarkview, mTbsReaderView);
            } else {
                ToastUtils.showToast(getString(R.string.course_no_support));
                finish();
            }
        } else {
            ToastUtils.showToast(getString(R.string.course_attachment_fail));
            finish();
        }
    }

    /**
     * Reader actions are ignored.
     */
    @Override
    public void onCallBackAction(Integer actionType, Object o, Object o1) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader is stopped after super.onDestroy. The timer listener is released only if
        // initTiming registered it.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        if (record) {
            TimeRecognitionUtil.getInstance().releaseDocumentTimeRecordListener();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (record && !dialogIsShowing) {
            TimeRecognitionUtil.getInstance().startRecord();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (record && !cancleRecord) {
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never navigates within the document and always finishes with RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void register() {
        // presenter is created only here, and record relies on it whenever the duration is
        // positive.
        presenter = new GWebViewPresenterIplm();
        presenter.register(this);
    }

    @Override
    public void unregister() {
        presenter.unregister();
    }

    @Override
    public void record(long duration) {
        // Each call adds to the running total and posts it as event code 1. Only durations above
        // zero reach the presenter, so a 0 just reposts the old total.
        totalDuration += duration;
        EventBusUtil.sendMessage(new EventMessage<>(1, totalDuration));
        XLog.d("TimeRecognitionUtil", TAG + "  [record] duration=" + duration);
        if (duration > 0) {
            presenter.learningDetailPPT(courseWare.getCourseId(), courseWare.getWareId(), duration);
            presenter.recordTime(courseWare.getCourseId(), duration);
        }
    }

    @Override
    public void showDialog() {
        // Suppresses the restart in onResume until the user answers the dialog.
        dialogIsShowing = true;
        XLog.d("TimeRecognitionUtil", TAG + "  showTimeDialog");
        CommonDialogUtil.createTitleDialog(this, R.string.common_ware_video_10, R.string.common_confirm_btn, iDialog -> {
            dialogIsShowing = false;
            //重新计时
            TimeRecognitionUtil.getInstance().startRecord();
            iDialog.dismiss();
        }, R.string.common_cancel, iDialog -> {
            dialogIsShowing = false;
            // Stops onPause from reading and reporting the timer while the screen closes.
            cancleRecord = true;
            iDialog.dismiss();
            dealfinish();
        });
    }
}
