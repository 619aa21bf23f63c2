/*
 * Runs a course detail screen: a player area on top, and below it a two-page ViewPager with
 * introduction and review tabs. The course id injected by ARouter drives a presenter that verifies
 * access. The presenter then calls back through the CourseDetailView methods to fill the header,
 * play a video or open a document, while CourseVideoHolder reports progress and timing through the
 * listener methods. Like and collect state live in fields that showGreat and showColleciton
 * refresh, so each click sends the latest state. A floating player window is handed off both ways:
 * its URL, speed and progress are taken back on creation or on event bus messages, and a new one
 * is opened in onDestroy when needShowFloatView is set.
 */
package com.jallaza.module_course.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_course.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.file.FileConfig;
import com.jallaza.lib.utils.CountUtil;
import com.jallaza.lib.utils.NetworkUtils;
import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.lib.utils.ToastUtils;
import com.jallaza.lib.utils.XLog;
import com.jallaza.lib.utils.eventbus.EventBusUtil;
import com.jallaza.lib.utils.eventbus.EventMessage;
import com.jallaza.lib.view.adapter.CommonFragmentPagerAdapter;
import com.jallaza.lib.view.commondialog.CommonDialogUtil;
import com.jallaza.lib.view.commondialog.IDialog;
import com.jallaza.module_course.bean.CourseDetailBean;
import com.jallaza.module_course.bean.CourseOlConfig;
import com.jallaza.module_course.bean.CourseVideoInfo;
import com.jallaza.module_course.bean.CourseWare;
import com.jallaza.module_course.bean.LearnCourseTime;
import com.jallaza.module_course.bean.PlayInfo;
import com.jallaza.module_course.detail.introduction.CourseIntroductionFragment;
import com.jallaza.module_course.detail.progresscontrol.CourseWareProgress;
import com.jallaza.module_course.detail.progresscontrol.CourseWareProgressManager;
import com.jallaza.module_course.detail.review.CourseReviewFragment;
import com.jallaza.module_course.utils.PermissionUtil;
import com.jallaza.module_course.view.floatplayer.FloatPlayerView;
import com.jallaza.module_course.view.floatplayer.FloatWindow;
import com.jallaza.module_course.vo.Ware;
import com.jallaza.service.data.WebCourseWare;
import com.jallaza.service.service.CommonWebRout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情页
 */
@Route(path = "/course/CourseDetailActivity")
public final class CourseDetailActivity extends BaseActivity implements CourseDetailPresenter.CourseDetailView, CourseVideoHolder.VideoHolderListener {
    public static final String TAG = CourseDetailActivity.class.getSimpleName();

    //    由ARouter注入 注意：属性不能为private
    public long id_2 = -1;

    private ViewPager vpCourseDetail;
    private ArrayList<Fragment> mFragmentList;
    private ArrayList<TextView> mTextViewList;
    private TextView tvCourseIntroduction, tvCourseReview, tvCourseName, tvViewCount, tvPraiseCount, tvCollectCount;
    private View vIndicator;
    private CourseVideoHolder mVideoHolder;
    private CommonFragmentPagerAdapter mAdapter;

    private CourseIntroductionFragment mIntroduction;
    private CourseReviewFragment mReview;
    private CourseDetailPresenter mPresenter;
    private long collectCount;
    private boolean isCollected;
    private long greatCount;
    private boolean isSupport;
    private int hours2;
    private int otherHours;
    private long totalDuration;
    private CourseWare currentWare;
    private CourseVideoInfo videoInfo;
    private boolean auto;
    private boolean isBackgroundCloseWindow;
    public CourseWareProgress floatViewProgress;
    private BroadcastReceiver mNetworkStatusReceiver;
    /**
     * Set while the study-time dialog is up, so that onResume does not restart playback behind it.
     */
    private boolean dialogIsShowing;  //时间够了 显示dialog 未选择选项前 不恢复播放
    private Ware mWare;
    /**
     * Set by the small-window action or by the back path after overlay permission is granted;
     * onDestroy reads it to open the floating player.
     */
    private boolean needShowFloatView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2002 with RESULT_OK reloads reviews; other results are ignored here.
        if (RESULT_OK == resultCode && 2002 == requestCode) {
            refreshCourseReviewFragment();
        }
    }

    private void refreshCourseReviewFragment() {
        if (null != mReview) {
            mReview.refresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mStatusMode = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_activity_course_detail);
        // Must run before initFragment and initData, which both read id_2; otherwise they would
        // see -1.
        ARouter.getInstance().inject(this);
        EventBusUtil.register(this);
        initView();
        // initView has already created mVideoHolder, which the hand-off below writes into, so this
        // check has to follow it.
        if (FloatWindow.get() != null) {
            destoryFloatAndSetProgress();
        }
        initFragment();
        initAdapter();
        initData();
        registerNetWork();
    }

    private void destoryFloatAndSetProgress() {
        // The view is fetched before destroy so that its URL and speed can still be copied. The
        // holder then resumes at the floating player's URL, speed and progress point.
        FloatPlayerView playerView = (FloatPlayerView) FloatWindow.get().getView();
        FloatWindow.destroy();
        floatViewProgress = CourseWareProgressManager.getInstance().getCurentProgress();
        mVideoHolder.currentUrl = playerView.currentUrl;
        mVideoHolder.currentSpeed = playerView.currentSpeed;
        mVideoHolder.currentPointTime = floatViewProgress.getPointTime();
    }

    /**
     * 注册网络广播
     */
    private void registerNetWork() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetworkStatusReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                setNetWorkStatus();
            }
        };
        registerReceiver(mNetworkStatusReceiver, mFilter);
    }

    /**
     * 取消注册网络广播
     */
    private void unRegisterNetWork() {
        // Guards against unregistering when registerNetWork never ran, which would throw.
        if (mNetworkStatusReceiver != null) {
            unregisterReceiver(mNetworkStatusReceiver);
        }
    }

    /**
     * 设置网络状态
     */
    public void setNetWorkStatus() {
        if (!NetworkUtils.isNetworkAvailable()) {
            toast(R.string.common_net_error);
            mVideoHolder.onPause();
        }
    }

    private void initView() {
        vpCourseDetail = findViewById(R.id.vpCourseDetail);
        vIndicator = findViewById(R.id.vIndicator);
        tvCourseName = findViewById(R.id.tvCourseName);
        tvViewCount = findViewById(R.id.tvViewCount);
        tvPraiseCount = findViewById(R.id.tvPraiseCount);
        tvCollectCount = findViewById(R.id.tvCollectCount);
        ImageView vFinish = findViewById(R.id.left_img_white);
        vFinish.setOnClickListener(view -> {
            onBackPressed();
        });
        mVideoHolder = new CourseVideoHolder(this);
        mVideoHolder.setListener(this);
        tvCourseIntroduction = findViewById(R.id.tvCourseIntroduction);
        setClick(tvCourseIntroduction, 0);
        tvCourseReview = findViewById(R.id.tvCourseReview);
        setClick(tvCourseReview, 1);

        // After overlay permission is granted, the activity finishes with needShowFloatView set so
        // onDestroy opens the floating player; a denied permission does nothing.
        mVideoHolder.mVideoPlay.setSmallAction(() -> {
            PermissionUtil.windowPermissionCheck(this, () -> {
                needShowFloatView = true;
                finish();
            }, () -> {

            });
        });
    }

    private void initFragment() {
        mFragmentList = new ArrayList<>();
        mTextViewList = new ArrayList<>();
        // Tabs are added in the same order as the fragments, so tab i highlights page i in
        // setSelectTab.
        mTextViewList.add(tvCourseIntroduction);
        mTextViewList.add(tvCourseReview);
        mIntroduction = (CourseIntroductionFragment) ARouter.getInstance().build("/course/CourseIntroductionFragment").navigation();
        mReview = CourseReviewFragment.getInstance(id_2);
        mFragmentList.add(mIntroduction);
        mFragmentList.add(mReview);
    }

    private void initAdapter() {
        mAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        vpCourseDetail.setAdapter(mAdapter);
        vpCourseDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                setIndicator(i, i1);
            }

            @Override
            public void onPageSelected(int i) {
                setSelectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    private void setIndicator(int i, int i1) {
        int screenWidth = ScreenUtils.getScreenWidth();
        RelativeLayout.LayoutParams linearLayoutBottom = (RelativeLayout.LayoutParams) vIndicator.getLayoutParams();
        // Places the indicator under the centre of tab i of two: (2i+1)/4 of the screen width,
        // shifted left by 10dp. Half the scroll offset is added so it slides between tabs. For
        // example, with a width of 1080 it starts at 270px minus 10dp on page 0. If the pager
        // spans the screen, a full offset of 1080 adds 540 and reaches 810px minus 10dp, the
        // centre of the second tab.
        linearLayoutBottom.leftMargin = (i * 2 + 1) * screenWidth / 4 - ScreenUtils.dp2px(10) + i1 / 2;
        vIndicator.setLayoutParams(linearLayoutBottom);
    }

    private void setClick(TextView textView, int position) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpCourseDetail.setCurrentItem(position);
                // Called directly as well, because ViewPager reports no page selection when the
                // clicked page is already current.
                setSelectTab(position);
            }
        });
    }

    private void setSelectTab(int position) {
        for (int i = 0; i < mTextViewList.size(); i++) {
            mTextViewList.get(i).setSelected(i == position);
        }
    }

    private void initData() {
        // mPresenter is only assigned in register(), so this requires register() to have run
        // before onCreate gets here.
        mPresenter.verification(id_2);
    }

    @Override
    public void showDetail(CourseDetailBean detail) {
        showHeader(detail);
        showIntroduction(detail);
    }

    private void showHeader(CourseDetailBean detail) {
        CourseOlConfig courseOlConfig = detail.getCourseOlConfig();
        tvCourseName.setText(courseOlConfig.getCourseName());

        long count = courseOlConfig.getViews();
        tvViewCount.setText(CountUtil.getCount(count));

//        赞
        isSupport = courseOlConfig.getIsGreat() != 0;
        greatCount = courseOlConfig.getGreat();
        showGreat(isSupport, greatCount);
            //点击 切换赞
        tvPraiseCount.setOnClickListener(l -> mPresenter.changeGreat(isSupport, courseOlConfig.getCourseId(), greatCount));

//        收藏
        isCollected = courseOlConfig.getIsCollect() != 0;
        collectCount = courseOlConfig.getCollect();
        showColleciton(isCollected, collectCount);

        //点击 切换收藏
        tvCollectCount.setOnClickListener(l -> mPresenter.changeCollect(isCollected, courseOlConfig.getCourseId(), collectCount));

        // Without a course setting, hours2 and otherHours stay 0, and every back-dialog percent
        // counts as reaching the threshold.
        if (detail.getCourseSetting() != null) {
            otherHours = detail.getCourseSetting().getOtherHours();
            hours2 = detail.getCourseSetting().getHours2();
        }
    }

    private void showIntroduction(CourseDetailBean detail) {
        mIntroduction.showIntroduction(detail);
    }

    @Override
    public void showGreat(boolean great, long greatCount) {
        // Updating the fields here keeps the next like click in step with what is displayed.
        this.greatCount = greatCount;
        tvPraiseCount.setText(CountUtil.getCount(greatCount));
        if (great) {
            isSupport = true;
            tvPraiseCount.setTextColor(getResources().getColor(R.color.common_main_color));
            Drawable src = getResources().getDrawable(R.drawable.common_great_blue);
            //画布大小
            src.setBounds(0, 0, src.getMinimumWidth(), src.getMinimumHeight());
            tvPraiseCount.setCompoundDrawables(src, null, null, null);
        } else {
            isSupport = false;
            tvPraiseCount.setTextColor(getResources().getColor(R.color.common_text_9));
            Drawable src = getResources().getDrawable(R.drawable.common_support_grey);
            //画布大小
            src.setBounds(0, 0, src.getMinimumWidth(), src.getMinimumHeight());
            tvPraiseCount.setCompoundDrawables(src, null, null, null);
        }
    }

    @Override
    public void showColleciton(boolean isCollect, long collectCount) {
        // Same pattern as showGreat: the fields are refreshed so the collect click sends the
        // current state.
        this.collectCount = collectCount;
        tvCollectCount.setText(CountUtil.getCount(collectCount));
        if (isCollect) {
            isCollected = true;
            tvCollectCount.setTextColor(getResources().getColor(R.color.common_main_color));
            Drawable src = getResources().getDrawable(R.drawable.common_star_blue);
            //画布大小
            src.setBounds(0, 0, src.getMinimumWidth(), src.getMinimumHeight());
            tvCollectCount.setCompoundDrawables(src, null, null, null);
        } else {
            isCollected = false;
            tvCollectCount.setTextColor(getResources().getColor(R.color.common_text_9));
            Drawable src = getResources().getDrawable(R.drawable.common_star_grey);
            //画布大小
            src.setBounds(0, 0, src.getMinimumWidth(), src.getMinimumHeight());
            tvCollectCount.setCompoundDrawables(src, null, null, null);

        }
    }

    @Override
    public void showAttachment(String fileUrl, String courseId, String wareId, String wareName) {
        // Passes on the auto flag stored by the latest dealWareItem call.
        mVideoHolder.showDocument(wareId, fileUrl, wareName, auto);
    }

    @Override
    public void showVideo(CourseVideoInfo video) {
        if (video == null) return;
        // Kept so the video can be shown again after a floating window is closed (event code 2).
        this.videoInfo = video;
        String coverUrl = video.getVideoBase().getCoverURL();
        String title = video.getWareName();
        List<PlayInfo> playInfoList = video.getPlayInfos();
        // Nothing is shown unless the first play entry has a non-empty URL; the holder then keeps
        // whatever it showed before.
        if (playInfoList != null && 0 != playInfoList.size() && !TextUtils.isEmpty(playInfoList.get(0).getPlayURL())) {
            LearnCourseTime currentHour = video.getCourseTime();
            mVideoHolder.showVideo(playInfoList, title, coverUrl, currentHour);
        }
    }

    @Override
    public void quitDetail() {
        toast(R.string.course_verification_error);
        finish();
    }

    public void dealWareItem(Ware bean, boolean auto) {
        if (bean == null) return;
        // An automatic switch clears the resume URL, speed and point time, so the new ware starts
        // from its defaults instead of a floating player's state.
        if (auto) {
            mVideoHolder.currentUrl = null;
            mVideoHolder.currentSpeed = 1f;
            mVideoHolder.currentPointTime = null;
        }
        CourseWare courseWare = bean.getCourseWare();
        currentWare = courseWare;
        mWare = bean;
        // Reset so that document viewing time from the previous ware is not counted toward this
        // one in onBackPressed.
        totalDuration = 0;
        // currentWare is already null at this point, so onBackPressed skips the completion check;
        // this.auto keeps its old value.
        if (courseWare == null) return;
        this.auto = auto;
        int fileType = courseWare.getFileType();
        String filePath = courseWare.getFilePath();
        switch (fileType) {
            // 视频
            case 3:
            case 9:
                // Video types with non-empty voice content are treated as unsupported.
                // Long.parseLong throws NumberFormatException for non-numeric ids.
                if (TextUtils.isEmpty(courseWare.getVoiceContent())) {
                    mPresenter.getVedioInfo(Long.parseLong(bean.getCourseId()), Long.parseLong(courseWare.getWareId()), filePath, courseWare.getWareName());
                } else {
                    dealUnsupportType(courseWare.getWareName());
                }
                break;
            // 文档
            case 1:
                mPresenter.getFileUrl(filePath, bean.getCourseId(), courseWare.getWareId(), courseWare.getWareName());
                break;
            // 链接
            case 10:
                // Link wares skip the presenter and use the file path directly as the URL.
                showAttachment(courseWare.getFilePath(), bean.getCourseId(), courseWare.getWareId(), courseWare.getWareName());
                break;
            default:
                dealUnsupportType(courseWare.getWareName());
                break;
        }
    }

    private void checkFiledownloaded(String fileName, Ware bean) {
        String courseId = bean.getCourseId();
        CourseWare courseWare = bean.getCourseWare();
        String wareId = courseWare.getWareId();
        String wareName = courseWare.getWareName();
        File f = new File(FileConfig.getDownLoadPath(), fileName);
        // A copy already in the download folder is opened from its absolute path; otherwise the
        // presenter is asked to download it.
        if (f.exists()) {//文件存在
            showAttachment(f.getAbsolutePath(), courseId, wareId, wareName);
        } else {
            mPresenter.downLoadPDF(fileName, bean.getCourseId(), courseWare.getWareId(), courseWare.getWareName());
        }
    }

    private void dealUnsupportType(String wareName) {
        mVideoHolder.showUnsupport(wareName);
        ToastUtils.showToast(getString(R.string.course_ware_unsupport));
    }

    /**
     * 返回时 当前课件未学完则弹窗
     */
    @Override
    public void onBackPressed() {
        //当前课件的 完成率
        double percent_0 = 0.0;
        //完成率是否取自视频课时
        boolean currentRateIsHour = false;
        //当前课件未完成时 计算完成率
        if (currentWare != null && 2 != currentWare.getCompleteState()) {
            // A completeState of 2 skips this block, leaving the percent at 0, so no dialog is
            // shown.
            int fileType = currentWare.getFileType();
            if (fileType == 3 || fileType == 9) {
                percent_0 = CourseWareProgressManager.getInstance().getCurrentHour();
                currentRateIsHour = true;
            } else if (fileType == 1 || fileType == 10) {
                int spend = currentWare.getViewingTime() * 60;
                if (totalDuration > 0 && spend > 0) {
                    // Treats totalDuration as milliseconds and viewingTime as minutes. For
                    // example, a viewingTime of 5 gives spend = 300 seconds; a totalDuration of
                    // 150000 gives 150 seconds and a percent of 50.
                    percent_0 = (totalDuration / 1000.0) * 100 / spend;
                }
            }
        }

        // The dialog appears only for partial progress; a percent of 0 or of 100 and above leaves
        // directly.
        if (percent_0 > 0.0 && percent_0 < 100.0) {
            showBackDialog(currentRateIsHour, percent_0);
        } else {
            //视频播放中 需要显示悬浮
            boolean showFloatWindow = currentWare != null && currentWare.getFileType() == 3;
            // Only file type 3 in player state 2 offers the floating window. Either permission
            // result still leaves the screen; only a grant also sets needShowFloatView.
            if (showFloatWindow && mVideoHolder.mVideoPlay.getCurrentState() == 2) {
                PermissionUtil.windowPermissionCheck(this, () -> {
                    needShowFloatView = true;
                    mVideoHolder.onBack();
                    super.onBackPressed();
                }, () -> {
                    mVideoHolder.onBack();
                    super.onBackPressed();
                });
            } else {
                mVideoHolder.onBack();
                super.onBackPressed();
            }

        }
    }

    private void showFloatWindow() {
        // Returns early so that a second floating window is never stacked on an existing one.
        if (FloatWindow.get() != null) {
            return;
        }
        FloatPlayerView playerView = new FloatPlayerView(getApplicationContext(), mWare, mVideoHolder.mVideoPlay.getCurrentUrl(), mVideoHolder.mVideoPlay.getCurrentSpeed());
        // Built with the application context so that it can outlive this activity. The window is
        // 240x135dp and sits at the top-right corner: its x is the screen width minus 240dp, and
        // its y is 0.
        FloatWindow.with(getApplicationContext()).setView(playerView).setWidth(ScreenUtils.dp2px(240)).setHeight(ScreenUtils.dp2px(135)).setX(ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(240)).setY(0).setMoveType(2).setFilter(false).build();
        FloatWindow.get().show();

    }

    private void showBackDialog(boolean isCurrentHour, double percent) {
        String content, btnLeft, btnRight;
        if (isCurrentHour) {
            // The threshold is hours2 for video progress and otherHours otherwise. For example,
            // with hours2 at 80, a percent of 85 picks the "1" strings and 50 picks the "2"
            // strings.
            content = getString(percent >= hours2 ? R.string.course_back_content1 : R.string.course_back_content2);
            btnLeft = getString(percent >= hours2 ? R.string.course_back_cancel1 : R.string.course_back_cancel2);
            btnRight = getString(percent >= hours2 ? R.string.course_back_sure1 : R.string.course_back_sure2);
        } else {
            content = getString(percent >= otherHours ? R.string.course_back_content1 : R.string.course_back_content2);
            btnLeft = getString(percent >= otherHours ? R.string.course_back_cancel1 : R.string.course_back_cancel2);
            btnRight = getString(percent >= otherHours ? R.string.course_back_sure1 : R.string.course_back_sure2);
        }


        // The right button leaves the screen after stopping the holder; the left one only closes
        // the dialog and stays.
        CommonDialogUtil.createDefaultDialog(this, getString(R.string.course_back_title), content, btnRight, dialog -> {
            dialog.dismiss();
            mVideoHolder.onBack();
            super.onBackPressed();
        }, btnLeft, IDialog::dismiss);
    }

    @Override
    protected void onPause() {
        mVideoHolder.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (!dialogIsShowing) {
            mVideoHolder.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        unRegisterNetWork();
        mVideoHolder.onDestroy();
        EventBusUtil.unRegister(this);
        // Runs after unregistering and the holder's teardown. The new floating window reads the
        // URL and speed from mVideoPlay.
        if (needShowFloatView) {
            showFloatWindow();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mVideoHolder.onConfigurationChanged(newConfig);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void register() {
        mPresenter = new CourseDetailPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }

    @Override
    public void recordProgress(CourseWareProgress progress) {
        mPresenter.courseVedioProgress(progress);
        // Long.parseLong throws if the progress carries a non-numeric ware id.
        mIntroduction.showTime(Long.parseLong(progress.getWareId()), progress.getHour());

    }

    @Override
    public void recordTime(long currentPosition) {
        mPresenter.recordTime(id_2, currentPosition);
    }

    @Override
    public void showTimeDialog() {
        // Both dialog buttons clear the flag, but only confirm resumes playback; cancel leaves the
        // video paused.
        dialogIsShowing = true;
        XLog.d("TimeRecognitionUtil", TAG + "  showTimeDialog");
        CommonDialogUtil.createTitleDialog(this, R.string.course_ware_video_10, R.string.common_confirm_btn, dialog -> {
            dialogIsShowing = false;
            mVideoHolder.onResume();
            dialog.dismiss();
        }, R.string.common_cancel, dialog -> {
            dialogIsShowing = false;
            dialog.dismiss();
        });
    }

    @Override
    public void openDucoment(String url, String wareName, String wareId) {
        XLog.d("TimeRecognitionUtil", TAG + "  openDucoment");
        // Does nothing unless the URL and ware id are non-empty and a course id was injected.
        if (!TextUtils.isEmpty(url) && -1 != id_2 && !TextUtils.isEmpty(wareId)) {
            WebCourseWare webCourseWare = new WebCourseWare();
            webCourseWare.setCourseId(id_2);
            webCourseWare.setWareId(Long.parseLong(wareId));
            webCourseWare.setUrl(url);
            webCourseWare.setTiming(true);
            webCourseWare.setWareName(wareName);
            // HttpUrl.parse returns null for anything that is not an http or https URL; such URLs
            // go to the X5 display route, the rest to the web route.
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl == null) {
                CommonWebRout.jumpX5DisplayWithResult(this, 111, webCourseWare);
            } else {
                CommonWebRout.jumpWebWithResult(this, 111, webCourseWare);
            }
        }
    }

    @Override
    public void logDrag() {
        mPresenter.dragLog(id_2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEventBus(EventMessage event) {
        if (event != null && event.getCode() == 1) {
            // The event data must be a Long, or this cast throws ClassCastException; it feeds the
            // document progress percent in onBackPressed.
            totalDuration = (long) event.getData();
        } else if (event != null && event.getCode() == 2) {
            boolean onlyShowFloatWindow = (boolean) event.getData();
            if (currentWare == null || mWare == null) {
                return;
            }
            boolean showFloatWindow = currentWare.getFileType() == 3;
            if (onlyShowFloatWindow) {
                // Shown only for type 3 wares that the holder flags as paused after playing, and
                // only with overlay permission.
                if (showFloatWindow && mVideoHolder.isOnPauseAndBeforeIsPlaying && PermissionUtil.permissionCheck(this)) {
                    if (mVideoHolder.mVideoPlay.isIfCurrentIsFullscreen()) {
                        mVideoHolder.mVideoPlay.clearFullscreenLayout();
                        // Posted so that the floating window opens after the player has left its
                        // fullscreen layout.
                        mVideoHolder.mVideoPlay.post(() -> showFloatWindow());
                    } else {
                        showFloatWindow();
                    }
                }
            } else {
                // A floating window that is still present hands its progress back before the video
                // is shown again. Otherwise, the video is reloaded only if a code 3 event closed
                // the window in the background.
                if (FloatWindow.get() != null) {
                    destoryFloatAndSetProgress();
                    showVideo(videoInfo);
                } else if (isBackgroundCloseWindow) {
                    isBackgroundCloseWindow = false;
                    showVideo(videoInfo);
                }

            }
        } else if (event != null && event.getCode() == 3) {
            // Sets the flag so that the next code 2 event with false reloads the video even though
            // no window remains.
            destoryFloatAndSetProgress();
            isBackgroundCloseWindow = true;
        }

    }
}
