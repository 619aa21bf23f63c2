// Stand-in for GSYVideoPlayer's exo2 module (not served by any registry): the ExoPlayer kernel
// that BaseApplication names to PlayerFactory; it decodes nothing here.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
