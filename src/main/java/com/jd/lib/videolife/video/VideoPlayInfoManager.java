/*
 * Caches play info per article id in one process-wide instance. requestPlayInfo answers a cached
 * id at once; otherwise it sends a POST through the view's activity pool, and PlayInfoCallback
 * stores a good result. onPlayError evicts an entry so the next request fetches again.
 */
package com.jd.lib.videolife.video;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fetches the video address of an article (discVideoPlayInfo) and keeps it until playing it
 * fails.
 */
final class VideoPlayInfoManager {

    /**
     * Holder idiom: the JVM builds INSTANCE when Holder is first used.
     */
    static final class Holder {
        static final VideoPlayInfoManager INSTANCE = new VideoPlayInfoManager();
    }

    final Map<String, VideoPlayInfo> playInfos = new ConcurrentHashMap<>();

    void requestPlayInfo(String articleId, PlayInfoCallback callback) {
        VideoPlayInfo info = playInfos.get(articleId);
        if (info != null) {
            callback.onPlayInfo(info);
            return;
        }
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("discVideoPlayInfo");
        setting.putJsonParam("articleId", articleId);
        setting.setHost(Configuration.getPortalHost());
        setting.setEffect(0);
        setting.setPost(true);
        setting.setListener(callback);
        ((BaseActivity) callback.view.getContext()).getHttpGroupaAsynPool().add(setting);
    }

    void onPlayError(String articleId) {
        // ConcurrentHashMap.remove throws on a null key, hence the guard.
        if (articleId != null) {
            playInfos.remove(articleId);
        }
    }
}
