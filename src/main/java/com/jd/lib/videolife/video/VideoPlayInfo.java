package com.jd.lib.videolife.video;

import com.jd.lib.common.model.entity.BaseTEntity;

/**
 * The playable address of one article's video.
 */
public class VideoPlayInfo extends BaseTEntity {
    public String articleId;
    public String videoUrl;
}
