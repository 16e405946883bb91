/*
 * Measures how long each video plays and sends that time as an exposure event. onPlay first closes
 * any open session and then stores the context, video id and start time. onPause sends the elapsed
 * seconds and clears the id, so a second pause sends nothing until the next onPlay.
 */
package com.jd.lib.smallvideo.model.manager;

import android.content.Context;

import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 播放时长上报：记录当前播放的视频，页面暂停时上报已播放的秒数
 */
public final class VideoPlayTracker {
    private String subPosition = "";
    private Context context;
    private String videoId;
    private long startTime;

    public void setSubPosition(String subPosition) {
        this.subPosition = subPosition;
    }

    // 开始播放新视频前先上报上一个视频
    void onPlay(Context context, String videoId) {
        onPause();
        this.context = context;
        this.videoId = videoId;
        this.startTime = System.currentTimeMillis();
    }

    public void onPause() {
        if (videoId != null) {
            // Whole seconds, rounded down: for example, 2999 ms gives 2.
            long seconds = (System.currentTimeMillis() - startTime) / 1000;
            // subPosition here is this object's own field, set through setSubPosition, not the one
            // in VideoPageParams.
            JDMtaUtils.sendExposureData(context, "SmallVideoActivity", "Live_DemoVideo", VideoPageParams.getPageParam(),
                    "Live_DemoVideo_PlayTime", CustomMtaUtil.zuhe(videoId, subPosition, seconds), "", "", "");
            videoId = null;
        }
    }
}
