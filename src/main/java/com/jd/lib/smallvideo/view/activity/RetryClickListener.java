/*
 * Keeps no state of its own; each click just calls showPageOne on the activity's videoLoader.
 */
package com.jd.lib.smallvideo.view.activity;

import android.view.View;

/**
 * 网络错误页的重新加载：重新请求第一页
 */
final class RetryClickListener implements View.OnClickListener {
    final SmallVideoActivity activity;

    RetryClickListener(SmallVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.videoLoader.showPageOne();
    }
}
