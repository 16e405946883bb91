package com.jd.lib.videolife.listener;

/**
 * @Description 氛围背景监听，接收列表的滑动回调
 *
 */
public interface AtmosphereBgListener {
    /**
     * 列表顶部高度变化
     */
    void onHeightChanged(String tabId, int height);

    /**
     * 下拉刷新头的拉动距离
     */
    void onPull(String tabId, int pullDistance);

    /**
     * 列表滑动
     */
    void onScrolled(String tabId, int dy, int scrollRange);
}
