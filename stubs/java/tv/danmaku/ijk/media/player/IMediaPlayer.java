// Stand-in for the absent ijkplayer interface tv.danmaku.ijk.media.player.IMediaPlayer: only the
// info codes the project reads (same values as ijkplayer).
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
}
