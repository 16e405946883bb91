/*
 * Loading header that passes each scroll report it receives, a height and an amount of change, on
 * to one registered listener.
 */
package com.jd.lib.common.widget.recyclerrefresh;

import android.content.Context;

import com.weltetia.common.widget.LoadingHead;

/**
 * ScrollNotifyLoadingHead.java
 * description: 通知滑动距离
 */
public final class ScrollNotifyLoadingHead extends LoadingHead {

    private OnScrollListener scrollListener;

    public ScrollNotifyLoadingHead(Context context) {
        super(context);
    }


    @Override
    public final void onScroll(int height, int amountOfChange) {
        // Forwards both values unchanged; with no listener set, the report is dropped.
        if (scrollListener != null) {
            scrollListener.onScroll(height, amountOfChange);
        }
    }

    /**
     * Holds a single listener: a later call replaces it and null clears it.
     */
    public final void setScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface OnScrollListener {
        public void onScroll(int height, int amountOfChange);
    }

}
