// Stand-in for the absent in-house ijkplayer addition tv.danmaku.ijk.media.example.widget.media.LiveDnsManager
// (pre-resolves live stream hosts). The stand-in resolves nothing; it only counts the requests.
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;

public class LiveDnsManager {

    private static final LiveDnsManager INSTANCE = new LiveDnsManager();

    private int analysisCount;

    public static LiveDnsManager getInstance() {
        return INSTANCE;
    }

    public void startDnsAnalysis(Context context) {
        analysisCount++;
    }
}
