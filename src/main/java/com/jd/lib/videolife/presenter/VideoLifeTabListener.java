/*
 * Receives the tab list request's result and posts it to the activity. A parsed entity goes into a
 * success task and an error into an error task, and both reach the activity through the presenter
 * field.
 */
package com.jd.lib.videolife.presenter;

import com.jd.lib.videolife.model.VideoLifeTabListEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class VideoLifeTabListener implements HttpGroup.OnCommonNewListener<VideoLifeTabListEntity> {
    final VideoLifePresenter presenter;

    VideoLifeTabListener(VideoLifePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEnd(HttpResponse response, Object paramObject) {
        // The cast assumes a VideoLifeTabListEntity or null; the success task treats null as a
        // failure.
        presenter.activity.post(new VideoLifeTabSuccessTask(this, (VideoLifeTabListEntity) paramObject));
    }

    @Override
    public void onError(HttpError error) {
        presenter.activity.post(new VideoLifeTabErrorTask(this));
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settings) {

    }

}
