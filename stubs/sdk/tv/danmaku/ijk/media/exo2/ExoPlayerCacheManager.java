// Stand-in for GSYVideoPlayer's exo2 module (not served by any registry): the ExoPlayer cache that
// BaseApplication names to CacheFactory; it caches nothing here.
package tv.danmaku.ijk.media.exo2;

public class ExoPlayerCacheManager {
}
