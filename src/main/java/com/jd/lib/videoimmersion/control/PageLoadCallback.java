/*
 * Network listener for one video-page request. Both outcomes become Runnables posted through the
 * ui rather than being handled inside the network callback: errors become FailTask, and a finished
 * response becomes DeliverResultTask, which then chooses between success, subCode and failure.
 */
package com.jd.lib.videoimmersion.control;

import com.jd.lib.common.store.FavoriteView;
import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class PageLoadCallback implements HttpGroup.OnCommonNewListener<VideoImmersionEntity> {
    final VideoImmersionPresenter presenter;
    final FavoriteView ui;

    PageLoadCallback(VideoImmersionPresenter presenter, FavoriteView ui) {
        this.presenter = presenter;
        this.ui = ui;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParam) {

    }

    @Override
    public final void onError(HttpError error) {
        // 回调到主线程中去
        this.ui.post(new FailTask(this));
    }

    @Override
    public final void onEnd(HttpResponse httpResponse, Object jsonResult) {
        // A null result is posted as-is, and DeliverResultTask turns it into onFail.
        final VideoImmersionEntity videoImmersionEntity = (VideoImmersionEntity) jsonResult;
        // 数据没拿到时，这里是 null
        if (Log.D) {
            Log.d("VideoImmersionPresenter", "onEnd: videoImmersionEntity = " + videoImmersionEntity);
        }

        // 回调到主线程中去
        this.ui.post(new DeliverResultTask(this, videoImmersionEntity));
    }
}
