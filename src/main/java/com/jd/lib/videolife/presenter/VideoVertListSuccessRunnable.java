/*
 * Delivers a vert list response to the view. A successful entity goes to onSuccess after firstLoad
 * is cleared, and a null or unsuccessful one goes to onFail.
 */
package com.jd.lib.videolife.presenter;

import com.jd.lib.videolife.model.VideoVertListEntity;

/**
 * @Description vert list 列表主线程更新界面
 *
 */
final class VideoVertListSuccessRunnable implements Runnable {
    final VideoVertListHttpListener listener;
    final VideoVertListEntity entity;

    VideoVertListSuccessRunnable(VideoVertListHttpListener listener, VideoVertListEntity entity) {
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    public final void run() {
        if (entity != null && entity.isSuccess()) {
            // Cleared before onSuccess, so any loadData the view starts from onSuccess already
            // sends effect 0.
            listener.presenter.firstLoad = false;
            listener.ui.onSuccess(entity);
        } else {
            listener.ui.onFail();
        }
    }
}
