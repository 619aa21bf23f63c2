// Stand-in for GSYVideoPlayer (not served by any registry): a player that is either shown itself or
// through its fullscreen player.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The player on screen: the fullscreen one while it shows, else this. */
    public GSYVideoPlayer getCurrentPlayer() {
        GSYBaseVideoPlayer full = fullscreenPlayer();
        return full != null ? (GSYVideoPlayer) full : this;
    }
}
