/*
 * Receives the result of one short video list request and passes it to the fragment through post.
 * A parsed answer is wrapped in a success task and an error in an error task, and both tasks reach
 * the fragment through the presenter field.
 */
package com.jd.lib.videolife.presenter;

import com.jd.lib.videolife.model.ShortVideoListEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class ShortVideoListListener implements HttpGroup.OnCommonNewListener<ShortVideoListEntity> {
    final ShortVideoListPresenter presenter;

    ShortVideoListListener(ShortVideoListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEnd(HttpResponse response, Object paramObject) {
        // paramObject is cast without a type check, so the network layer must deliver a
        // ShortVideoListEntity or null; the success task treats null as a failure.
        presenter.fragment.post(new ShortVideoSuccessTask(this, (ShortVideoListEntity) paramObject));
    }

    @Override
    public void onError(HttpError error) {
        presenter.fragment.post(new ShortVideoErrorTask(this));
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settings) {

    }

}
