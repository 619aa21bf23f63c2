// Stand-in for GSYVideoPlayer (not served by any registry): keeps the cache-manager class the app
// chooses; nothing is cached here.
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {

    private static Class<?> cacheManager;

    public static void setCacheManager(Class<?> cacheManagerClass) {
        cacheManager = cacheManagerClass;
    }
}
