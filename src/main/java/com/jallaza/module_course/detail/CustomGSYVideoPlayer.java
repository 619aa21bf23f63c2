/*
 * Extends the standard GSY player with speed and quality selectors, a Wi-Fi confirmation before
 * playback, and a button that runs a caller-supplied action. setPlayInfos fills parallel arrays of
 * URLs and labels from a PlayInfo list and picks the current entries. changeUiAndSpeed then pushes
 * the chosen label and speed to the views and the player. The two indices are the shared state:
 * the selector popups change them, and they are copied between the inline and fullscreen instances
 * so a choice survives the switch. init must run before setPlayInfos, because init builds the
 * speed table.
 */
package com.jallaza.module_course.detail;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module_course.R;
import com.jallaza.lib.constant.Global;
import com.jallaza.lib.function.Action;
import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.lib.view.commondialog.CommonDialogUtil;
import com.jallaza.lib.view.commondialog.IDialog;
import com.jallaza.module_course.bean.PlayInfo;
import com.jallaza.module_course.view.VideoSetPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.List;

public class CustomGSYVideoPlayer extends StandardGSYVideoPlayer {

    private TextView speed, qualite;

    /**
     * speedList and speedListDes are parallel: currentSpeendIndex selects from both, so they must
     * keep the same length and order.
     */
    private float[] speedList;//播放速度
    private String[] speedListDes;//播放速度
    private int currentSpeendIndex = 0;

    /**
     * Filled only by setPlayInfos; until then both arrays are null, and getCurrentUrl or
     * changeUiAndSpeed would throw.
     */
    private String[] qualiteList;//画质url
    private String[] qualiteListDes;//画质des
    private int currentQualiteIndex = 0;
    /**
     * Kept so hideAllWidget can close whichever selector is open when the controls hide.
     */
    private  BasePopupView qualitePop,speedPop;
    private View toSmallView;

    public CustomGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGSYVideoPlayer(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_video_layout_standard;
    }

    public String getCurrentUrl() {
        return qualiteList[currentQualiteIndex];
    }

    public float getCurrentSpeed() {
        return speedList[currentSpeendIndex];
    }

    /**
     * No bounds check; the index is used as-is on the next changeUiAndSpeed or getCurrentSpeed.
     */
    public void setCurrentSpeendIndex(int currentSpeendIndex) {
        this.currentSpeendIndex = currentSpeendIndex;
    }

    public void setCurrentQualiteIndex(int currentQualiteIndex) {
        this.currentQualiteIndex = currentQualiteIndex;
    }

    @Override
    public void clearFullscreenLayout() {
        super.clearFullscreenLayout();
    }

    private Action toSmallAction;

    public void setSmallAction(Action toSmallAction) {
        this.toSmallAction = toSmallAction;
    }

    /**
     * Starts playback without asking when no network is available or the user has already accepted
     * non-Wi-Fi playback. Confirming sets that global flag so later calls start at once;
     * cancelling only closes the dialog.
     */
    @Override
    protected void showWifiDialog() {
        if (!NetworkUtils.isAvailable(mContext)
                || Global.isPlayWithoutWifi()) {
            startPlayLogic();
            return;
        }
        CommonDialogUtil.createTitleDialog(mContext,
                R.string.course_ware_video_wifi,
                R.string.common_confirm_btn,
                dialog -> {
                    dialog.dismiss();
                    startPlayLogic();
                    Global.setPlayWithoutWifi(true);
                }, R.string.common_cancel,
                IDialog::dismiss
        );
    }


    private List<PlayInfo> playInfos;



    /**
     * Builds one URL and one label per PlayInfo and selects the entry whose URL equals playUrl; if
     * several match, the last wins. An empty list yields empty arrays, and changeUiAndSpeed then
     * fails with ArrayIndexOutOfBoundsException.
     */
    public void setPlayInfos(List<PlayInfo> playInfos, String playUrl, float s) {
        this.playInfos = playInfos;
        qualiteList = new String[playInfos.size()];
        qualiteListDes = new String[playInfos.size()];
        boolean isExsit = false;
        for (int i = 0; i < playInfos.size(); i++) {
            PlayInfo playInfo = playInfos.get(i);
            String des = playInfo.getDefinition();
            qualiteList[i] = playInfo.getPlayURL();
            qualiteListDes[i] = checkQualiteName(des);
            if (playInfo.getPlayURL().equals(playUrl)) {
                isExsit = true;
                currentQualiteIndex = i;
            }
        }
        // Speed is matched only when playUrl was found, and the comparison is exact. So 1.25f
        // selects index 1, while a null playUrl or a value not in the table, such as -1f, leaves
        // both indices as they were.
        if (isExsit) {
            for (int i = 0; i < speedList.length; i++) {
                if (speedList[i] == s) {
                    currentSpeendIndex = i;
                    break;
                }
            }
        }
        changeUiAndSpeed();
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        speed = findViewById(R.id.speed);
        qualite = findViewById(R.id.qualite);

        // Fixed speed table; popup positions and currentSpeendIndex refer to this order.
        speedList = new float[]{1f, 1.25f, 1.5f, 2f};
        speedListDes = new String[]{"正常", "1.25倍", "1.5倍", "2.0倍"};

        speed.setOnClickListener(v -> showSpeedChoose());
        qualite.setOnClickListener(v -> showQualiteChoose());
        toSmallView = findViewById(R.id.iv_toSmallOrDetail);
        // A click does nothing until setSmallAction supplies an action.
        toSmallView.setOnClickListener(v -> {
            if(toSmallAction !=null){
                toSmallAction.run();
            }
        });
    }

    /**
     * Maps a definition code to its display label; any other code, including null, falls through
     * to the last label.
     */
    private String checkQualiteName(String des) {
        if ("FD".equals(des)) {
            return "流畅";
        } else if ("LD".equals(des)) {
            return "标清";
        } else if ("SD".equals(des)) {
            return "高清";
        }
        return "超清";
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        if(speedPop !=null && speedPop.isShow()){
            speedPop.dismiss();
        }
        if(qualitePop !=null && qualitePop.isShow()){
            qualitePop.dismiss();
        }
    }

    /**
     * The to-small button takes the bottom control bar's visibility, so it shows and hides
     * together with the other controls.
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        super.setViewShowState(view, visibility);
        if (view.equals(mBottomContainer)) {
            toSmallView.setVisibility(visibility);
        }
    }

    /**
     * The superclass creates a new instance of this class for fullscreen. Its indices are copied
     * first, then setPlayInfos runs with a null URL, so the copied indices survive while arrays
     * and views are rebuilt.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        CustomGSYVideoPlayer customGSYVideoPlayer = (CustomGSYVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        customGSYVideoPlayer.currentQualiteIndex = currentQualiteIndex;
        customGSYVideoPlayer.currentSpeendIndex = currentSpeendIndex;
        customGSYVideoPlayer.setPlayInfos(playInfos, null, -1f);
        return customGSYVideoPlayer;
    }

    /**
     * On leaving fullscreen, takes back the speed and quality chosen there and sets the source
     * again to that quality's URL.
     */
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (null != gsyVideoPlayer) {
            CustomGSYVideoPlayer customGSYVideoPlayer = (CustomGSYVideoPlayer) gsyVideoPlayer;
            currentQualiteIndex = customGSYVideoPlayer.currentQualiteIndex;
            currentSpeendIndex = customGSYVideoPlayer.currentSpeendIndex;
            setUp(qualiteList[currentQualiteIndex], mCache, mCachePath, mTitle);
            changeUiAndSpeed();
        }
    }

    /**
     * Posting defers both updates to the views' message queue, so they run on the UI thread after
     * any pending layout.
     */
    private void changeUiAndSpeed() {
        qualite.post(()->{qualite.setText(qualiteListDes[currentQualiteIndex]);});
        speed.post(() -> setSpeed(speedList[currentSpeendIndex]));
    }

    /**
     * The switch happens only while the player is playing or paused; in other states a tap in the
     * popup has no effect.
     */
    private void showQualiteChoose() {
        qualitePop = null;
        VideoSetPopup popup = new VideoSetPopup(getContext(), currentQualiteIndex, qualiteListDes);
        popup.setClickCallBack(position -> {
            if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING || mCurrentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                onVideoPause();
                String url = qualiteList[position];
                // The position is captured before the player is released, so the new source can
                // seek back to it.
                long time = mCurrentPosition;
                getGSYVideoManager().releaseMediaPlayer();
                cancelProgressTimer();
                hideAllWidget();
                // Restarts after a 500 ms delay following the release. The label and index update
                // at once, before the new source loads.
                new Handler().postDelayed(() -> {
                    setUp(url, mCache, mCachePath, mTitle);
                    setSeekOnStart(time);
                    startPlayLogic();
                    cancelProgressTimer();
                    hideAllWidget();
                }, 500);
                currentQualiteIndex = position;
                changeUiAndSpeed();
            }
        });

        qualitePop = new XPopup.Builder(getContext())
                .atView(qualite)
                .hasShadowBg(false)
                .popupPosition(PopupPosition.Top)
                .offsetY(ScreenUtils.dp2px(5))
                .offsetX(ScreenUtils.dp2px(-20))
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(popup).show();
    }

    /**
     * Speed changes apply in any player state, because changeUiAndSpeed sets the speed directly.
     */
    private void showSpeedChoose() {
        speedPop = null;
        VideoSetPopup popup = new VideoSetPopup(getContext(), currentSpeendIndex, speedListDes);
        popup.setClickCallBack(position -> {
            currentSpeendIndex = position;
            changeUiAndSpeed();
        });

        speedPop = new XPopup.Builder(getContext())
                .atView(speed)
                .hasShadowBg(false)
                .popupPosition(PopupPosition.Top)
                .offsetY(ScreenUtils.dp2px(5))
                .offsetX(ScreenUtils.dp2px(-20))
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(popup).show();
    }
}
