// Stand-in for the absent in-house ijkplayer addition tv.danmaku.ijk.media.example.widget.media.PlayDurationStatistics
// (play-time reporting). The listener only adds up the played time the stand-in player tells it.
package tv.danmaku.ijk.media.example.widget.media;

public class PlayDurationStatistics {

    public static class PlayDurationStatisticsListener {

        private long playedMillis;

        /** Called by the player each time a stretch of playback ends. */
        public void addPlayDuration(long millis) {
            playedMillis += millis;
        }
    }
}
