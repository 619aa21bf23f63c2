// Stand-in for GSYVideoPlayer (not served by any registry): keeps the player-manager class the app
// chooses; no player is built here.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<?> playManager;

    public static void setPlayManager(Class<?> playManagerClass) {
        playManager = playManagerClass;
    }
}
