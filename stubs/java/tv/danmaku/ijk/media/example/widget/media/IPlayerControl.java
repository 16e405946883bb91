// Stand-in for the absent in-house ijkplayer addition tv.danmaku.ijk.media.example.widget.media.IPlayerControl:
// the player state callback interface and the player options the project sets.
package tv.danmaku.ijk.media.example.widget.media;

public interface IPlayerControl {

    /** Player events, delivered on the main thread by the stand-in players. */
    interface OnPlayerStateListener {

        void onCreatePlayer();

        void onPrepared(long duration);

        void onCompletion();

        boolean onError(int frameworkErr, int implErr);

        boolean onInfo(int what, int extra);

        void onSeekComplete();
    }

    /** Options handed to a player; the stand-in keeps them as given. */
    class PlayerOptions {

        private final boolean isLive;
        private int aspectRatio;
        private boolean debugLog;
        private boolean ipv6VideoPlay;
        private boolean requestAudioFocus = true;
        private float volume = 1.0f;

        public PlayerOptions(boolean isLive) {
            this.isLive = isLive;
        }

        public void setAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
        }

        public void setDebugLog(boolean debugLog) {
            this.debugLog = debugLog;
        }

        public void setIpv6VideoPlay(boolean ipv6VideoPlay) {
            this.ipv6VideoPlay = ipv6VideoPlay;
        }

        public void setIsRequestAudioFocus(boolean requestAudioFocus) {
            this.requestAudioFocus = requestAudioFocus;
        }

        public void setVolume(float volume) {
            this.volume = volume;
        }
    }
}
