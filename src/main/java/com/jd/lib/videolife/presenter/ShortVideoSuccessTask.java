/*
 * Runnable posted to the fragment with a parsed list answer. A non-null successful entity clears
 * the presenter's firstLoad flag and goes to onSuccess, while null or a failed entity leads to
 * onFail.
 */
package com.jd.lib.videolife.presenter;

import com.jd.lib.videolife.model.ShortVideoListEntity;

final class ShortVideoSuccessTask implements Runnable {
    final ShortVideoListListener listener;
    final ShortVideoListEntity entity;

    ShortVideoSuccessTask(ShortVideoListListener listener, ShortVideoListEntity entity) {
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    public void run() {
        if (entity != null && entity.isSuccess()) {
            listener.presenter.firstLoad = false;
            listener.presenter.fragment.onSuccess(entity);
        } else {
            listener.presenter.fragment.onFail();
        }
    }
}
