package com.jd.lib.jdlivelist.view.video;

/**
 * Owner of the video played inside the live list. The list pages release it when they are
 * destroyed. No list row plays video in this version, so there is never a player to free.
 */
public final class LiveVideoManager {

    private static final LiveVideoManager INSTANCE = new LiveVideoManager();

    private LiveVideoManager() {
    }

    public static LiveVideoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stops and frees the list's video; nothing to do while no row plays one.
     */
    public void release() {
    }
}
