/*
 * Hosts a video player that fills a frame inside a floating window, resumes a course ware from its
 * saved point, and tracks watch time and progress. The main constructor stores the ware, URL and
 * speed, and init then builds the player. Init wires a close action, which sends event 3 and
 * destroys the window, and an action that opens the course detail page. It then loads saved
 * progress, builds the player options with playback callbacks, seeks and starts playback. Those
 * callbacks call startRecord and stopRecord, which drive the TimeRecognitionUtil timer and
 * CourseWareProgressManager. stopRecord saves progress and uploads it through the presenter.
 * onDestory stops recording before it releases the player.
 */
package com.jallaza.module_course.view.floatplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jallaza.lib.utils.TimeRecognitionUtil;
import com.jallaza.lib.utils.XLog;
import com.jallaza.lib.utils.eventbus.EventBusUtil;
import com.jallaza.lib.utils.eventbus.EventMessage;
import com.jallaza.module_course.detail.CourseDetailPresenter;
import com.jallaza.module_course.detail.CourseDetailPresenterImpl;
import com.jallaza.module_course.detail.progresscontrol.CourseWareProgress;
import com.jallaza.module_course.detail.progresscontrol.CourseWareProgressManager;
import com.jallaza.module_course.vo.Ware;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class FloatPlayerView extends FrameLayout {
    /**
     * The tag takes FloatWindow's class name, so log lines appear under that name.
     */
    public static final String TAG = FloatWindow.class.getSimpleName();
    FloatingVideo mVideoPlay;
    private Ware ware;
    private CourseDetailPresenter presenter;

    private GSYVideoOptionBuilder mGsyVideoOption;
    public String currentUrl;//当前的地址
    public float currentSpeed;//当前的播放速度

    /**
     * The ware, URL and speed are assigned before init because init and initOption read all three.
     */
    public FloatPlayerView(Context context,Ware ware,String url,float currentSpeed) {
        super(context);
        this.ware=ware;
        this.currentUrl=url;
        this.currentSpeed=currentSpeed;
        init();
    }

    public FloatPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        presenter = new CourseDetailPresenterImpl();
        //初始化播放器
        mVideoPlay = new FloatingVideo(getContext());
        // A tap anywhere on the frame is passed to the player's own screen-click handling.
        setOnClickListener((v)->{
            mVideoPlay.clickUiScreen();
        });
        // The first listener closes the window and the second opens the detail page. The course id
        // is parsed with Long.parseLong, so a non-numeric id throws NumberFormatException.
        mVideoPlay.setClickListener(
                (v)->{
                    EventBusUtil.sendMessage(new EventMessage<>(3));
                    //隐藏播放框
                    FloatWindow.destroy();
                },
                (v)->{
                    //跳到课程详情
                    ARouter.getInstance()
                            .build("/course/CourseDetailActivity")
                            .withLong("course_id_key", Long.parseLong(ware.getCourseId()))
                            .navigation();
                });
        //设置播放器全屏铺满
        LayoutParams mainParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mainParams.gravity = Gravity.CENTER;
        addView(mVideoPlay,mainParams);
        //获取课件进度信息
        CourseWareProgress progress = CourseWareProgressManager.getInstance().getProgress(ware.getCourseId().concat(ware.getCourseWare().getWareId()));
        CourseWareProgressManager.getInstance().initProgress(progress);

        // initOption must run before the URL is set, because it creates mGsyVideoOption. The seek
        // point is set before build and start so that playback opens at the saved time.
        initOption();
        mVideoPlay.setSeekOnStart(Long.valueOf(progress.getPointTime()));
        //设置链接和配置
        mGsyVideoOption.setUrl(currentUrl).build(mVideoPlay);
        //触发开始播放
        mVideoPlay.clickStartIcon();
    }

    /**
     * stopRecord runs first so that it still reads the player's position and the timer's duration
     * before the player and the timer are released.
     */
    public void onDestory(){
        //页面退出，先停止计时
        stopRecord();
        mVideoPlay.release();
        mVideoPlay.setVideoAllCallBack(null);//清空监听，其他销毁中不再多余触发
        TimeRecognitionUtil.getInstance().release();
        CourseWareProgressManager.getInstance().stopWatchingProgress();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * onPrepared calls startRecord(true), the resume callbacks call startRecord(false), and the
     * stop and completion callbacks call stopRecord. The seek callbacks only log the position.
     */
    public void initOption() {
        //播放器配置
        mGsyVideoOption = new GSYVideoOptionBuilder();
        // The speed comes from currentSpeed, which the main constructor sets before this runs.
        mGsyVideoOption.setRotateWithSystem(true)//是启动后，是否跟随系统旋转展示效果
                .setNeedShowWifiTip(false)//是否播放时，流量提示框
                .setRotateViewAuto(true)//系统为竖屏模式和禁止旋转的情况下
                .setLockLand(false)//是否横向，而非重力感应
                .setSpeed(currentSpeed)//播放速度
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)//是否显示全屏动画
                .setNeedLockFull(true)
                .setIsTouchWiget(false) //设置小窗口是否响应一些点击事
                .setShowDragProgressTextOnSeekBar(true)
                .setCacheWithPlay(false)//边看边缓存
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        XLog.d("TimeRecognitionUtil",TAG + "  onPrepared");
                        //OnPrepared 为开始播放回调
                        startRecord(true);
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        int currentPositionWhenPlaying = getCurrentPositionWhenPlaying();
                        XLog.d("TimeRecognitionUtil",TAG + "  onClickResume   position="+currentPositionWhenPlaying);
                        startRecord(false);
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        int currentPositionWhenPlaying = getCurrentPositionWhenPlaying();
                        XLog.d("TimeRecognitionUtil",TAG + "  onClickResumeFullscreen   position="+currentPositionWhenPlaying);
                        startRecord(false);
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        int currentPositionWhenPlaying = getCurrentPositionWhenPlaying();
                        XLog.d("TimeRecognitionUtil",TAG + "  onClickStop   position="+currentPositionWhenPlaying);
                        stopRecord();
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        int currentPositionWhenPlaying = getCurrentPositionWhenPlaying();
                        XLog.d("TimeRecognitionUtil",TAG + "  onClickStopFullscreen   position="+currentPositionWhenPlaying);
                        stopRecord();
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        int currentPositionWhenPlaying = getCurrentPositionWhenPlaying();
                        XLog.d("TimeRecognitionUtil",TAG + "  onAutoComplete   position="+currentPositionWhenPlaying);
                        stopRecord();
                        //自然播放完成，清空位置
                        mVideoPlay.setSeekOnStart(0);
                    }

                    @Override
                    public void onClickSeekbar(String url, Object... objects) {
                        int currentPositionWhenPlaying = getCurrentPositionWhenPlaying();
                        XLog.d("TimeRecognitionUtil",TAG + "  onClickSeekbar   position="+currentPositionWhenPlaying);
                    }

                    @Override
                    public void onClickSeekbarFullscreen(String url, Object... objects) {
                        int currentPositionWhenPlaying = getCurrentPositionWhenPlaying();
                        XLog.d("TimeRecognitionUtil",TAG + "  onClickSeekbarFullscreen   position="+currentPositionWhenPlaying);
                    }

                    @Override
                    public void onTouchScreenSeekPosition(String url, Object... objects) {
                        int currentPositionWhenPlaying = getCurrentPositionWhenPlaying();
                        XLog.d("TimeRecognitionUtil",TAG + "  onTouchScreenSeekPosition   position="+currentPositionWhenPlaying);
                    }

                });
    }

    /**
     * Clamps a negative position from the player to 0, so callers always get a value of 0 or more
     * in milliseconds.
     */
    public int getCurrentPositionWhenPlaying(){
        return Math.max(mVideoPlay.getCurrentPositionWhenPlaying(),0);
    }

    /*********************************************************播放记录管理***************************************************/
    /**
     * @param isFirst 是否是刚开始进入的，需要设置默认进度
     */
    private void startRecord(boolean isFirst) {
        //当前播放秒数/总时长秒数
        int currentPositionSec = getCurrentPositionWhenPlaying()/1000;
        // Integer division truncates milliseconds to whole seconds; 95400 ms gives 95.
        int totalSec = mVideoPlay.getDuration()/1000;
        if (isFirst){
            //初次播放时，未开始播放数为0，拿最准确的seekonstart值
            currentPositionSec = (int) (mVideoPlay.getSeekOnStart() / 1000);
        }
        XLog.d("TimeRecognitionUtil",TAG + "    [startRecord]"+"   total="+mVideoPlay.getDuration()+"  position="+currentPositionSec);
        //开始保存进度播放记录、时间管理
        CourseWareProgressManager.getInstance().changeWatchingProgress(currentPositionSec,totalSec);
        TimeRecognitionUtil.getInstance().startRecord();
    }

    public void stopRecord() {
        //接收播放时长
        long duration =TimeRecognitionUtil.getInstance().getDuration();
        XLog.d("TimeRecognitionUtil",TAG + "    [stopRecord]");
        pauseTimer();
        //开始保存进度
        record(duration);
    }

    /**********************************************************************计时器控制**************************************************/
    public void record(long duration) {
        // The current position is saved through the progress manager on every stop. The upload
        // runs only when the timer counted time: a duration of 0 saves locally but sends nothing.
        // The course id is parsed with Long.valueOf.
        int currentPositionWhenPlaying =getCurrentPositionWhenPlaying();
        //进度保存
        CourseWareProgress currentProgress = CourseWareProgressManager.getInstance().getAndSaveCurentProgress(currentPositionWhenPlaying);
        if (duration>0){
            //课程播放进度保存
            presenter.courseVedioProgress(currentProgress);
            //学习时长上传
            presenter.recordTime(Long.valueOf(currentProgress.getCourseId()), duration);
        }
    }

    /**
     * Cancels the watch-time timer and stops progress tracking, as the counterpart of the two
     * starts in startRecord.
     */
    private void pauseTimer() {
        //暂停计时器、进度记录切换
        TimeRecognitionUtil.getInstance().cancelRecord();
        CourseWareProgressManager.getInstance().stopWatchingProgress();
    }
}
