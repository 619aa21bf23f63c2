// Stand-in for GSYVideoPlayer (not served by any registry): the one media session the players share.
// It decodes nothing. The host stands where the media would be: it reports when the media is
// prepared (with its duration) and how far playback has got, and the session passes that on to the
// player it plays for, which calls the app's callbacks.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class GSYVideoManager implements GSYVideoViewBridge {
    /** Id of a player shown fullscreen over an activity's content. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    private static GSYVideoManager videoManager;

    private GSYVideoView listener;
    private String url;
    private long duration;
    private long currentPosition;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** Leaves fullscreen if the activity shows a player fullscreen; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        View full = ((Activity) context).findViewById(FULLSCREEN_ID);
        if (full == null) {
            return false;
        }
        ((GSYBaseVideoPlayer) full.getTag()).clearFullscreenLayout();
        return true;
    }

    /** Ends the session and puts its player back to its first state. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        if (manager.listener != null) {
            manager.listener.onCompletion();
        }
        manager.releaseMediaPlayer();
    }

    /** A player starts its url: the media prepares until the host reports it prepared. */
    public void prepare(GSYVideoView player, String url) {
        listener = player;
        this.url = url;
        duration = 0;
        currentPosition = 0;
    }

    /** The player the session plays for, or null. */
    public GSYVideoView listener() {
        return listener;
    }

    /** Hands the session to another player of the same media (fullscreen and back). */
    public void setListener(GSYVideoView player) {
        listener = player;
    }

    public String getUrl() {
        return url;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void seekTo(long position) {
        currentPosition = Math.max(0, Math.min(position, duration));
    }

    @Override
    public void releaseMediaPlayer() {
        listener = null;
        url = null;
        duration = 0;
        currentPosition = 0;
    }

    // ---- the host's part: what the media reports ----

    /** The media is prepared and is this long (ms); its player starts playing. */
    public void prepared(long durationMs) {
        duration = durationMs;
        if (listener != null) {
            listener.onPrepared();
        }
    }

    /** Playback has reached this position (ms); at the end the player completes. */
    public void playTo(long positionMs) {
        seekTo(positionMs);
        if (listener != null && duration > 0 && currentPosition >= duration) {
            listener.onAutoCompletion();
        }
    }
}
