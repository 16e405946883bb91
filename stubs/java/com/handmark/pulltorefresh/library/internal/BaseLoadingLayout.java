// Stand-in for the absent in-house PullToRefresh fork: com.handmark.pulltorefresh.library.internal.BaseLoadingLayout
// (the pull header shown above the refreshable view; PullToRefreshBase drives it through the methods below).
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class BaseLoadingLayout extends FrameLayout {
    private int contentSize;

    public BaseLoadingLayout(Context context) {
        super(context);
    }

    /**
     * Height of the header when fully shown (the pull distance needed to trigger a refresh).
     */
    public int getContentSize() {
        if (contentSize <= 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            measure(unspecified, unspecified);
            contentSize = getMeasuredHeight();
        }
        return contentSize;
    }

    /**
     * Called while the header is pulled: its visible height and the pull distance.
     */
    public void onScroll(int height, int amountOfChange) {
    }

    /**
     * Called when the refresh starts.
     */
    public void refreshing() {
    }

    /**
     * Called when the header goes back to its idle state.
     */
    public void reset() {
    }
}
