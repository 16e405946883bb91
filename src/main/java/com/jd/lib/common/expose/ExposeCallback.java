package com.jd.lib.common.expose;

/**
 * Receives what a list shows: the deepest position reached and each item seen.
 */
public interface ExposeCallback {

    void onExposePosition(int position);

    void onExposeItem(String id, String vid, String articleId, String authorId);
}
