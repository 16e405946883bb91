/*
 * Screen side of VideoPresenter: it shows a loaded page or a failure, runs posted work, and
 * provides the HTTP pool that requests join.
 */
package com.jd.lib.smallvideo.presenter;

import com.jd.lib.smallvideo.model.entity.SmallVideoEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

/**
 * 小视频页面
 */
public interface VideoView extends IBaseUI {

    // 一页视频加载成功
    void showVideos(SmallVideoEntity entity);

    // 加载失败
    void onLoadFailed();

    void post(Runnable runnable);

    HttpGroup getHttpGroupaAsynPool();
}
