// Stand-in for GSYVideoPlayer (not served by any registry): the media session as a player sees it.
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {

    /** Ends the session's media; the player that played it hears nothing more. */
    void releaseMediaPlayer();
}
