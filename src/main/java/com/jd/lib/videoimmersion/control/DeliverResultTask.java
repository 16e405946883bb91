/*
 * Runnable that hands one page-load result to the callback's ui, choosing among three outcomes:
 * failure, a non-zero subCode, or the full entity on success.
 */
package com.jd.lib.videoimmersion.control;

import com.jd.lib.videoimmersion.model.VideoImmersionEntity;

final class DeliverResultTask implements Runnable {
    final PageLoadCallback callback;
    /**
     * May be null when no data arrived; run() then reports failure.
     */
    final VideoImmersionEntity entity;

    DeliverResultTask(PageLoadCallback callback, VideoImmersionEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public final void run() {
        // 成功拿到 item 数据进行处理
        if (entity !=null && entity.isSuccess()) {
            // 当 subCode 不为 0 时按 subCode 处理
            if (entity.subCode != 0) {
                callback.ui.showResult(entity.subCode);
            } else {
                callback.ui.onSuccess(entity);
            }
        } else {
            callback.ui.onFail();
        }
    }
}
