/*
 * Runnable posted to the activity with the tab list answer: a non-null successful entity goes to
 * showTabList, and anything else, including null, shows the network failure state.
 */
package com.jd.lib.videolife.presenter;

import com.jd.lib.videolife.model.VideoLifeTabListEntity;

final class VideoLifeTabSuccessTask implements Runnable {
    final VideoLifeTabListener listener;
    final VideoLifeTabListEntity entity;

    VideoLifeTabSuccessTask(VideoLifeTabListener listener, VideoLifeTabListEntity entity) {
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    public void run() {
        if (entity != null && entity.isSuccess()) {
            listener.presenter.activity.showTabList(entity);
        } else {
            listener.presenter.activity.showNetFail();
        }
    }
}
