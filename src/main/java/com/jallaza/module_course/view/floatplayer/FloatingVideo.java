package com.jallaza.module_course.view.floatplayer;

import android.content.Context;
import android.view.View;

import com.example.module_course.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The player of the floating window: start, a close button and a button back to the course
 * detail. A tap on the window shows or hides them.
 */
public class FloatingVideo extends StandardGSYVideoPlayer {
    private View closeView;
    private View detailView;

    public FloatingVideo(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_float_video_layout;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        closeView = findViewById(R.id.small_close);
        detailView = findViewById(R.id.iv_toSmallOrDetail);
    }

    public void setClickListener(OnClickListener closeListener, OnClickListener detailListener) {
        closeView.setOnClickListener(closeListener);
        detailView.setOnClickListener(detailListener);
    }

    @Override
    public void clickStartIcon() {
        super.clickStartIcon();
    }

    /**
     * Shows the buttons when hidden, hides them when shown.
     */
    public void clickUiScreen() {
        if (mTopContainer.getVisibility() == VISIBLE) {
            hideAllWidget();
        } else {
            setViewShowState(mTopContainer, VISIBLE);
            setViewShowState(mStartButton, VISIBLE);
        }
    }
}
