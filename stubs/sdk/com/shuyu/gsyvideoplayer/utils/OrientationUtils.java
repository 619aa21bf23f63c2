// Stand-in for GSYVideoPlayer (not served by any registry): turns the activity between portrait and
// landscape for a player. No orientation sensor is watched here.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private boolean land;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
    }

    /** Whether the screen follows the sensor: no sensor is watched here, so there is nothing to switch. */
    public void setEnable(boolean enable) {
    }

    /** Landscape when portrait, portrait when landscape. */
    public void resolveByClick() {
        land = !land;
        activity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back to portrait; returns the delay before the player may leave fullscreen (none here). */
    public int backToProtVideo() {
        if (land) {
            land = false;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return 0;
    }

    /** No sensor listener was registered, so there is none to release. */
    public void releaseListener() {
    }
}
