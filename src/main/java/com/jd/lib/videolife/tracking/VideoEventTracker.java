package com.jd.lib.videolife.tracking;

/**
 * @Description Tracking 多功能接口
 *
 */
public interface VideoEventTracker {
    /**
     * 点击视频item
     */
    void clickItem(String vid, int position);

    /**
     * 曝光视频item
     */
    void exposeItem(String vid, int appearance);

    /**
     * 曝光视频item
     */
    void exposeItemAt(String vid, int appearance, int position);
}
