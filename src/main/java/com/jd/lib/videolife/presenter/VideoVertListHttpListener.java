/*
 * Receives the vert list request's outcome from the HTTP layer and passes it to the view through
 * ui.post rather than calling the view from the callback. A finished response is cast to
 * VideoVertListEntity and wrapped in VideoVertListSuccessRunnable. An error is logged and becomes
 * VideoVertListFailRunnable. onReady does nothing.
 */
package com.jd.lib.videolife.presenter;

import com.jd.lib.common.store.StoreBaseView;
import com.jd.lib.videolife.model.VideoVertListEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * @Description vert list 列表数据请求封装
 *
 */
final class VideoVertListHttpListener implements HttpGroup.OnCommonNewListener<VideoVertListEntity> {
    final VideoVertListPresenter presenter;
    final StoreBaseView<VideoVertListEntity> ui;

    VideoVertListHttpListener(VideoVertListPresenter presenter, StoreBaseView<VideoVertListEntity> ui) {
        this.presenter = presenter;
        this.ui = ui;
    }

    @Override public void onReady(HttpGroup.HttpSettingParams httpSettingParams) { }
    
    @Override
    public void onEnd(HttpResponse httpResponse, Object o) {
        // The cast does no type check; a null result is passed on and turns into onFail in the
        // success runnable.
        ui.post(new VideoVertListSuccessRunnable(this, (VideoVertListEntity) o));
    }

    @Override
    public void onError(HttpError httpError) {
        if (Log.D) {
            Log.d("VideoVertListPresenter", "onError: httpError = " + httpError);
        }
        ui.post(new VideoVertListFailRunnable(this));
    }
}
