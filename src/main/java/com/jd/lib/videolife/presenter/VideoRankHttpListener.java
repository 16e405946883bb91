/*
 * Receives the ranking request's outcome from the HTTP layer and passes it to the view by posting
 * a runnable through ui.post, so the view is not called from the callback itself. A finished
 * response is cast to VideoRankEntity and wrapped in VideoRankSuccessRunnable. An error is logged
 * and becomes VideoRankFailRunnable. onReady does nothing.
 */
package com.jd.lib.videolife.presenter;

import com.jd.lib.common.store.FavoriteView;
import com.jd.lib.videolife.model.VideoRankEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * @Description 排行榜http请求处理
 *
 */
final class VideoRankHttpListener implements HttpGroup.OnCommonNewListener<VideoRankEntity> {
    final VideoRankPresenter presenter;
    final FavoriteView ui;

    VideoRankHttpListener(VideoRankPresenter presenter, FavoriteView ui) {
        this.presenter = presenter;
        this.ui = ui;
    }

    @Override public void onReady(HttpGroup.HttpSettingParams httpSettingParams) { }
    
    @Override
    public void onEnd(HttpResponse httpResponse, Object o) {
        // The cast does no type check, and a null result is passed on; the success runnable treats
        // null as a failure.
        ui.post(new VideoRankSuccessRunnable(this, (VideoRankEntity) o));
    }

    @Override
    public void onError(HttpError httpError) {
        if (Log.D) {
            Log.d("VideoRankPresenter", "onError: httpError = " + httpError);
        }
        ui.post(new VideoRankFailRunnable(this));
    }
}
