// Stand-in for GSYVideoPlayer (not served by any registry): the player's controls (start button, seek
// bar, back and fullscreen buttons, found by the ids of the player's layout) and fullscreen, where a
// second player of the same class lies over the activity's content.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;

public abstract class GSYBaseVideoPlayer extends GSYVideoView {
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTopContainer;
    protected View mStartButton;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected SeekBar mProgressBar;
    protected TextView mTitleTextView;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = findViewById(id("start"));
        mTopContainer = findViewById(id("layout_top"));
        mBottomContainer = findViewById(id("layout_bottom"));
        mBackButton = findViewById(id("back"));
        mFullscreenButton = findViewById(id("fullscreen"));
        mProgressBar = findViewById(id("progress"));
        mTitleTextView = findViewById(id("title"));
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                        GSYVideoManager.instance().seekTo((long) getDuration() * seekBar.getProgress() / seekBar.getMax());
                    }
                    if (mVideoAllCallBack == null) {
                        return;
                    }
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickSeekbarFullscreen(mUrl, mTitle, GSYBaseVideoPlayer.this);
                    } else {
                        mVideoAllCallBack.onClickSeekbar(mUrl, mTitle, GSYBaseVideoPlayer.this);
                    }
                }
            });
        }
    }

    /** A view of the player's layout by its id name (the layout belongs to the app's resources). */
    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        return super.setUp(url, cacheWithPlay, cachePath, title);
    }

    /** Start: plays, pauses or resumes as the state asks, and tells the app of a pause or resume. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mNeedShowWifiTip && !CommonUtil.isWifiConnected(getContext())) {
                showWifiDialog();
            } else {
                startPlayLogic();
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                }
            }
        }
    }

    /** Asks before playing over a mobile network; this player does not ask and plays. */
    protected void showWifiDialog() {
        startPlayLogic();
    }

    protected void hideAllWidget() {
        for (View widget : new View[]{mTopContainer, mBottomContainer, mStartButton}) {
            if (widget != null) {
                setViewShowState(widget, INVISIBLE);
            }
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** No progress timer runs here: the position moves only when the media reports it. */
    protected void cancelProgressTimer() {
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    /** Lays a player of this class over the activity's content; it takes over the playback. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.setId(GSYVideoManager.FULLSCREEN_ID);
        full.setTag(this);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        full.setUp(mUrl, mCache, mCachePath, mTitle);
        full.mCurrentState = mCurrentState;
        full.mSeekOnStart = mSeekOnStart;
        full.mSpeed = mSpeed;
        full.mVideoAllCallBack = mVideoAllCallBack;
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setListener(full);
        }
        return full;
    }

    /** Takes the fullscreen player away and plays on in this one. */
    public void clearFullscreenLayout() {
        GSYBaseVideoPlayer full = fullscreenPlayer();
        if (full == null) {
            return;
        }
        ViewGroup content = (ViewGroup) full.getParent();
        content.removeView(full);
        resolveNormalVideoShow(null, content, (GSYVideoPlayer) full);
    }

    /** Back from fullscreen: this player takes the playback state over from the fullscreen one. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer == null) {
            return;
        }
        mCurrentState = gsyVideoPlayer.mCurrentState;
        if (gsyVideoPlayer.isCurrentMediaListener()) {
            GSYVideoManager.instance().setListener(this);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen || fullscreenPlayer() != null;
    }

    /** Landscape shows the player fullscreen, portrait leaves fullscreen. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils, boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (fullscreenPlayer() == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else {
            clearFullscreenLayout();
        }
    }

    /** The fullscreen player laid over the activity for this player, or null. */
    protected GSYBaseVideoPlayer fullscreenPlayer() {
        if (!(getContext() instanceof Activity)) {
            return null;
        }
        View full = ((Activity) getContext()).findViewById(GSYVideoManager.FULLSCREEN_ID);
        return full != null && full.getTag() == this ? (GSYBaseVideoPlayer) full : null;
    }
}
