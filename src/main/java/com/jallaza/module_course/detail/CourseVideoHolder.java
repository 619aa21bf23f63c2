/*
 * Runs the media area of the course detail screen: it either shows the video player, built through
 * a GSY option builder, or hides it and shows a document panel. showVideo loads any saved progress
 * for the course and ware on an IO thread, merges it with the incoming progress in afterAction,
 * then sets the seek position, quality, speed and thumbnail, builds the player and starts
 * playback, possibly after a Wi-Fi prompt. Player callbacks and lifecycle methods start and stop
 * the shared TimeRecognitionUtil timer and the CourseWareProgressManager watching progress, and
 * stopping reports position and elapsed time through VideoHolderListener. The listener must be set
 * before any click or callback, because each use calls it without a null check.
 */
package com.jallaza.module_course.detail;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module_course.R;
import com.jallaza.lib.constant.Global;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.NumberBaseConversion;
import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.lib.utils.TimeRecognitionUtil;
import com.jallaza.lib.utils.XLog;
import com.jallaza.lib.view.commondialog.CommonDialogUtil;
import com.jallaza.lib.view.commondialog.IDialog;
import com.jallaza.module_course.bean.LearnCourseTime;
import com.jallaza.module_course.bean.PlayInfo;
import com.jallaza.module_course.detail.progresscontrol.CourseWareProgress;
import com.jallaza.module_course.detail.progresscontrol.CourseWareProgressManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 课件视频说明：
 * 显示视频，需要传入 PlayInfo列表，课件名称，封面地址
 * 进度条拖动，需要通知一次回传
 * 视频播放，切换清晰度，切换播放速度
 */
public class CourseVideoHolder implements TimeRecognitionUtil.VideoTimeRecordListener {
    public static final String TAG = CourseVideoHolder.class.getSimpleName();
    //宽高比，仅支持9:16
    private static final float SCALE = 9 / 16f;
    private static final long MIN_INTERVAL = 700;
    public CustomGSYVideoPlayer mVideoPlay;
    //需要记录，但不需要显示的字段，切换视频时，不丢失
    public String currentPointTime;
    /**
     * Passed with currentUrl to setPlayInfos each time a video is set up, so the chosen source and
     * speed carry over to the next video.
     */
    public float currentSpeed;
    public String currentUrl;
    //暂停前是否处于播放状态
    public boolean isOnPauseAndBeforeIsPlaying;
    private CourseDetailActivity mContext;
    /**
     * Set once the player reports prepared; it gates orientation handling in
     * onConfigurationChanged and the player release in onDestroy.
     */
    private boolean isPlay;
    /**
     * True between onPause or changeVedioStatus and the next onResume; while true, configuration
     * changes are not forwarded to the player.
     */
    private boolean isPause;
    private GSYVideoOptionBuilder mGsyVideoOption;
    private OrientationUtils mOrientationUtils;
    private ImageView mImageView;
    private RelativeLayout documentRL;
    /**
     * path, warename and wareId are stored by showDocument so that the open button can reopen the
     * same document later.
     */
    private String path;
    private String warename;
    private String wareId;
    private TextView title;
    private VideoHolderListener listener;
    /**
     * Holds the subscription of the latest progress lookup in showVideo, so onDestroy can cancel a
     * lookup still in flight.
     */
    private Disposable progressDisposable;

    /**
     * Registers this holder as the listener of the TimeRecognitionUtil singleton, so record and
     * changeVedioStatus are called back by the timer; initView must run before initOption because
     * initOption uses mVideoPlay.
     */
    public CourseVideoHolder(CourseDetailActivity context) {
        this.mContext = context;
        TimeRecognitionUtil.getInstance().setTimeRecordListener(this);
        initView(context);
        initOption();
    }

    private void initView(Activity mActivity) {
        mVideoPlay = mActivity.findViewById(R.id.videoPlayer);
        documentRL = mActivity.findViewById(R.id.documentRL);
        ImageView openBtn = mActivity.findViewById(R.id.head_play);
        // The listener is read when the button is tapped, so it only has to be set by then, not at
        // construction.
        openBtn.setOnClickListener(v -> listener.openDucoment(path, warename, wareId));

        title = mActivity.findViewById(R.id.top_bar_title_white);

        ViewGroup.LayoutParams layoutParams = mVideoPlay.getLayoutParams();
        // The height is the screen width times 9/16, for example 1080 px wide gives 607.5, cast to
        // 607.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth() * SCALE);
        mOrientationUtils = new OrientationUtils(mActivity, mVideoPlay);
        //关闭自动旋转
        mOrientationUtils.setEnable(false);
        //封面
        mImageView = new ImageView(mActivity);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * 设置视频配置
     */
    public void initOption() {
        // Kept in a field so that afterAction can set the URL, title and thumbnail and build onto
        // mVideoPlay again for each video.
        mGsyVideoOption = new GSYVideoOptionBuilder();
        mGsyVideoOption
                .setRotateWithSystem(true)
                .setNeedShowWifiTip(false)
                .setRotateViewAuto(true)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setIsTouchWiget(true)
                .setShowDragProgressTextOnSeekBar(true)
                .setCacheWithPlay(false)
                //视频播放回调
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        isPlay = true;
                        XLog.d("TimeRecognitionUtil", TAG + "  onPrepared");
                        // With reset true, the starting position comes from the seek-on-start
                        // value set in afterAction rather than the player's current position.
                        startRecord(true);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        mOrientationUtils.backToProtVideo();
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        int positon = getCurrentPositionWhenPlaying();
                        XLog.d("TimeRecognitionUtil", TAG + "  onClickResume   position=" + positon);
                        // Resuming restarts the timer and the watching progress from the current
                        // playback position.
                        startRecord(false);
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        int positon = getCurrentPositionWhenPlaying();
                        XLog.d("TimeRecognitionUtil", TAG + "  onClickResumeFullscreen   position=" + positon);
                        startRecord(false);
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        int positon = getCurrentPositionWhenPlaying();
                        XLog.d("TimeRecognitionUtil", TAG + "  onClickStop   position=" + positon);
                        // Stopping cancels the timer and reports the elapsed time and current
                        // position through record.
                        stopRecord();
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        int positon = getCurrentPositionWhenPlaying();
                        XLog.d("TimeRecognitionUtil", TAG + "  onClickStopFullscreen   position=" + positon);
                        stopRecord();
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        int positon = getCurrentPositionWhenPlaying();
                        XLog.d("TimeRecognitionUtil", TAG + "  onAutoComplete   position=" + positon);
                        stopRecord();
                        // Resets the start offset so that playing again after completion begins at
                        // zero.
                        mVideoPlay.setSeekOnStart(0);
                    }

                    @Override
                    public void onClickSeekbar(String url, Object... objects) {
                        int positon = getCurrentPositionWhenPlaying();
                        XLog.d("TimeRecognitionUtil", TAG + "  onClickSeekbar   position=" + positon);
                        // A seekbar drag is logged first, then onPause stops recording and pauses
                        // the player, so time watched before the drag is reported up to that
                        // point.
                        listener.logDrag();
                        onPause();
                    }

                    @Override
                    public void onClickSeekbarFullscreen(String url, Object... objects) {
                        int positon = getCurrentPositionWhenPlaying();
                        XLog.d("TimeRecognitionUtil", TAG + "  onClickSeekbarFullscreen   position=" + positon);
                        listener.logDrag();
                        onPause();
                    }

                    @Override
                    public void onTouchScreenSeekPosition(String url, Object... objects) {
                        int positon = getCurrentPositionWhenPlaying();
                        XLog.d("TimeRecognitionUtil", TAG + "  onTouchScreenSeekPosition   position=" + positon);
                        // A touch-screen seek pauses and records the same way, but is not reported
                        // as a drag.
                        onPause();
                    }
                });
        //增加全屏按钮
        mVideoPlay.getFullscreenButton()
                .setOnClickListener(v -> {
                    //直接横屏
                    mOrientationUtils.resolveByClick();
                    //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                    mVideoPlay.startWindowFullscreen(mContext, true, true);
                });
        //返回
        mVideoPlay.getBackButton().setOnClickListener(v -> mContext.onBackPressed());
    }

    /**
     * Pausing first reports the current video's watched time before the player is hidden and
     * released; with open true the document is opened at once through the listener.
     */
    public void showDocument(String wareId, String path, String warename, boolean open) {
        onPause();
        mVideoPlay.setVisibility(View.GONE);
        mVideoPlay.getCurrentPlayer().release();

        documentRL.setVisibility(View.VISIBLE);
        this.path = path;
        this.warename = warename;
        this.wareId = wareId;
        title.setText(warename);
        if (open) {
            listener.openDucoment(path, warename, wareId);
        }
    }

    /**
     * Same teardown as showDocument, but path, warename and wareId keep their earlier values, so
     * the open button reopens the previous document.
     */
    public void showUnsupport(String warename) {
        onPause();
        mVideoPlay.setVisibility(View.GONE);
        mVideoPlay.getCurrentPlayer().release();
        documentRL.setVisibility(View.VISIBLE);
        title.setText(warename);

    }

    /**
     * Returns without touching the views when courseTime is null; otherwise the saved progress is
     * looked up by the course id joined with the ware id, for example "12" and "34" give the key
     * "1234".
     */
    public void showVideo(List<PlayInfo> infos, String warename, String imageUrl, LearnCourseTime courseTime) {
        if (courseTime == null)
            return;
        // Pausing before release records the time of the video being left while the player can
        // still report its position.
        onPause();
        documentRL.setVisibility(View.GONE);
        mVideoPlay.setVisibility(View.VISIBLE);
        mVideoPlay.getCurrentPlayer().release();
        //获取已有的进度
        progressDisposable = Single.create((SingleEmitter<CourseWareProgress> emitter) -> {
            CourseWareProgress courseWareProgress = CourseWareProgressManager.getInstance().
                    getProgress(courseTime.getCourseId().concat(courseTime.getWareId()));
            if (courseWareProgress != null) {
                emitter.onSuccess(courseWareProgress);
            } else {
                // A missing record ends the Single with an error, and the error handler calls
                // afterAction with null, so both outcomes go on to play the video.
                emitter.onError(new NullPointerException());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        courseWareProgress -> afterAction(courseWareProgress, infos, warename, imageUrl, courseTime),
                        throwable -> afterAction(null, infos, warename, imageUrl, courseTime)
                );
    }

    /**
     * Runs on the main thread after the progress lookup; lastProgress is null when nothing was
     * saved.
     */
    private void afterAction(CourseWareProgress lastProgress, List<PlayInfo> infos, String warename, String imageUrl, LearnCourseTime courseTime) {
        CourseWareProgress incomingProgress = CourseWareProgress.toCourseWareProgress(courseTime);
        //1、防止进度更新时，刚好进入课件
        //2、保证进度不重复计算
        //3、每次设置的值，都有可能覆盖上一次，所以只能合并
        //4、已经首次或是当前进度是100%，则这个进度不合并
        if (lastProgress != null
                && incomingProgress.getHour() < 100
                && lastProgress.getUpdateDate() != incomingProgress.getUpdateDate()) {
            //得到之前最大长度
            String mergeFragment = CourseWareProgressManager.getInstance().getFragment2New(lastProgress.getFragment(), lastProgress.getTotal());
            //加上新传过来的进度
            String newFragment = CourseWareProgressManager.getInstance().getFragment2New(incomingProgress.getFragment(), lastProgress.getTotal());
            //合并
            String fragment = NumberBaseConversion.mergeFragments(mergeFragment, newFragment);
            //保存fragment
            incomingProgress.setFragment(CourseWareProgressManager.getInstance().getFragment32New(fragment));
            //计算百分比：消除0后剩余的长度/总长
            int hour = fragment.replace("0", "").length() * 100 / fragment.length();
            // Worked example: a merged fragment "1101" keeps "111" after removing zeros, so hour =
            // 3 * 100 / 4 = 75.
            incomingProgress.setHour(hour);
        }
        // Stays 0 when no point time is available, so playback starts from the beginning.
        long startTime = 0;
        String pointTime = courseTime.getPointTime();
        if (currentPointTime != null) {
            pointTime = currentPointTime;
        }

        if (!TextUtils.isEmpty(pointTime)) {
            //转数字
            startTime = Math.max((int) Float.parseFloat(pointTime), 0);
        }
        // Writes the normalized start back so that later readers of courseTime see the same value
        // the player seeks to.
        courseTime.setPointTime(String.valueOf(startTime));
        // The merged progress is handed to the manager before the player is built, ahead of the
        // prepared callback that calls changeWatchingProgress.
        CourseWareProgressManager.getInstance().initProgress(incomingProgress);
        XLog.d("showVideo", "  startTime=" + startTime);
        //需要小于总时长
        mVideoPlay.setSeekOnStart(startTime);
        //重置当前清晰度和播放速度,currentUrl
        mVideoPlay.setCurrentQualiteIndex(0);
        mVideoPlay.setCurrentSpeendIndex(0);
        mVideoPlay.setPlayInfos(infos,currentUrl,currentSpeed);

        GlideUtils.setImageView(imageUrl, mImageView);
        mGsyVideoOption.setThumbImageView(mImageView);
        // The first PlayInfo supplies the initial URL, so infos must hold at least one entry or
        // get(0) throws IndexOutOfBoundsException.
        mGsyVideoOption.setUrl(infos.get(0).getPlayURL())
                .setVideoTitle(warename)
                .build(mVideoPlay);
        showWifiDialog();
    }


    /**
     * Starts playback at once when restoring a position or when on Wi-Fi or already allowed on
     * mobile data; otherwise it asks first.
     */
    private void showWifiDialog() {
        //播放从点进去或播放器状态恢复
        if (currentPointTime != null) {
            mVideoPlay.startPlayLogic();
        } else if (!CommonUtil.isWifiConnected(mContext) && !Global.isPlayWithoutWifi()) {
            // Confirming starts playback and sets the global flag so later videos skip the prompt;
            // cancelling only dismisses, leaving the video unstarted.
            CommonDialogUtil.createTitleDialog(mContext, R.string.course_ware_video_wifi,
                    R.string.common_confirm_btn, (mIDialog) -> {
                        mIDialog.dismiss();
                        mVideoPlay.startPlayLogic();
                        Global.setPlayWithoutWifi(true);
                    }, R.string.common_cancel, IDialog::dismiss);
        } else {
            mVideoPlay.startPlayLogic();
        }
    }


    /**
     * Negative positions from the player are clamped to 0, so callers always get a non-negative
     * millisecond value.
     */
    public int getCurrentPositionWhenPlaying() {
        return Math.max(mVideoPlay.getCurrentPositionWhenPlaying(), 0);
    }

    /**
     * 屏幕转向触发
     */
    public final void onConfigurationChanged(Configuration newConfig) {
        // Orientation changes are only passed on while a video has been prepared and is not
        // paused.
        if (isPlay && !isPause) {
            mVideoPlay.onConfigurationChanged(mContext, newConfig, mOrientationUtils, true, true);
        }
    }

    /**
     * Positions and duration are converted from milliseconds to whole seconds, for example 65432
     * ms becomes 65.
     */
    private void startRecord(boolean reset) {
        int position = (int) (getCurrentPositionWhenPlaying() / 1000);
        int total = (int) (mVideoPlay.getDuration() / 1000);
        if (reset) {
            position = (int) (mVideoPlay.getSeekOnStart() / 1000);
        }
        XLog.d("TimeRecognitionUtil", TAG + "    [startRecord]   total=" + mVideoPlay.getDuration() + "  position=" + position);
        CourseWareProgressManager.getInstance().changeWatchingProgress(position, total);
        TimeRecognitionUtil.getInstance().startRecord();
    }


    /**
     * The elapsed time is read before pauseTimer cancels the timer, and record then reports it
     * together with the current position.
     */
    public void stopRecord() {
        long duration = TimeRecognitionUtil.getInstance().getDuration();
        XLog.d("TimeRecognitionUtil", TAG + "    [stopRecord]");
        pauseTimer();
        record(duration);
    }

    private void pauseTimer() {
        TimeRecognitionUtil.getInstance().cancelRecord();
        CourseWareProgressManager.getInstance().stopWatchingProgress();
    }

    /**
     * Returns the player to portrait first, then leaves window fullscreen if the player was in it.
     */
    public final void onBack() {
        //先返回正常状态
        mOrientationUtils.backToProtVideo();
        if (GSYVideoManager.backFromWindowFull(mContext)) {
            return;
        }

    }

    /**
     * 暂停
     */
    public final void onPause() {
        // The timer is only stopped and reported when the player is playing or paused, while the
        // player pause call runs in every state.
        XLog.d("TimeRecognitionUtil", TAG + "  [onPause]    getCurrentState=" + mVideoPlay.getCurrentState());
        //2：播放中，5：已暂停
        if (2 == mVideoPlay.getCurrentState()
                || 5 == mVideoPlay.getCurrentState()) {
            if (2 == mVideoPlay.getCurrentState()) {
                isOnPauseAndBeforeIsPlaying = true;
            }
            stopRecord();
        }
        mVideoPlay.getCurrentPlayer().onVideoPause();
        isPause = true;
    }

    /**
     * 恢复暂停
     */
    public final void onResume() {
        // Recording restarts only when the player is playing or paused after the resume call.
        mVideoPlay.getCurrentPlayer().onVideoResume();
        isOnPauseAndBeforeIsPlaying = false;
        isPause = false;
        if (2 == mVideoPlay.getCurrentState()
                || 5 == mVideoPlay.getCurrentState()) {
            startRecord(false);
        }
        XLog.d("TimeRecognitionUtil", TAG + "  [onResume]   getCurrentState=" + mVideoPlay.getCurrentState());
    }

    /**
     * 释放播放资源
     */
    public final void onDestroy() {
        // Cancels a pending progress lookup so afterAction does not run on a destroyed screen,
        // then releases the player, callbacks, orientation listener, timer and watching progress.
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
        if (isPlay) {
            mVideoPlay.getCurrentPlayer().release();
        }
        mVideoPlay.setVideoAllCallBack(null);
        mOrientationUtils.releaseListener();
        TimeRecognitionUtil.getInstance().release();
        CourseWareProgressManager.getInstance().stopWatchingProgress();
        GSYVideoManager.releaseAllVideos();
    }

    public void setListener(VideoHolderListener listener) {
        this.listener = listener;
    }


    @Override
    public void record(long duration) {
        int positon = getCurrentPositionWhenPlaying();
        CourseWareProgress progress = CourseWareProgressManager.
                getInstance().getAndSaveCurentProgress(positon);
        if (duration > 0) {
            listener.recordProgress(progress);
            listener.recordTime(duration);
        }
        XLog.d("TimeRecognitionUtil", TAG + "   [record]  pointTime=" + positon + "   duration=" + duration);
    }

    @Override
    public void changeVedioStatus() {
        XLog.d("TimeRecognitionUtil", TAG + "   [changeVedioStatus]");
        pauseTimer();
        mVideoPlay.getCurrentPlayer().onVideoPause();
        isPause = true;
        listener.showTimeDialog();
    }

    /**
     * Callbacks to the hosting screen for drag logging, progress and time reporting, the time
     * dialog and opening documents.
     */
    interface VideoHolderListener {

        void logDrag();

        void recordProgress(CourseWareProgress progress);

        void recordTime(long duration);

        void showTimeDialog();

        void openDucoment(String path, String warename, String id);
    }
}
