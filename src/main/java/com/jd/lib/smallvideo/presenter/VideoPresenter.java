/*
 * Loads pages of the small-video list for one VideoView and hands each result back on the view's
 * own thread. loadVideos sends a POST request into the view's HTTP pool; a response and a network
 * error both flow into deliver, which posts to the view and then shows the page or a failure. Once
 * release clears the view, new loads are ignored and results still in flight are dropped.
 */
package com.jd.lib.smallvideo.presenter;

import android.text.TextUtils;

import com.jd.lib.smallvideo.model.entity.SmallVideoEntity;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public final class VideoPresenter extends BasePresenter<VideoView> {
    /**
     * Cleared by release; loadVideos and the posted runnable both read it to tell whether the
     * presenter is still attached.
     */
    private VideoView view;

    public VideoPresenter(VideoView view) {
        this.view = view;
    }

    /**
     * 请求一页视频，offset 为空时请求第一页
     */
    public void loadVideos(String id, String tagId, String channel, String offset) {
        VideoView ui = view;
        if (ui == null) {
            return;
        }
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("discSmallVideoList");
        setting.putJsonParam("id", id);
        setting.putJsonParam("tagId", tagId);
        setting.putJsonParam("channel", channel);
        setting.putJsonParam("offset", offset);
        setting.setPost(true);
        // TextUtils.isEmpty treats null and "" alike, so either offset sends effect 1, and any
        // other offset sends 0.
        setting.setEffect(TextUtils.isEmpty(offset) ? 1 : 0);
        setting.setHost(Configuration.getPortalHost());
        setting.setListener(new HttpGroup.OnCommonNewListener<SmallVideoEntity>() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onEnd(HttpResponse response, Object entity) {
                // entity may be null here, and deliver then reports it as a failure.
                deliver((SmallVideoEntity) entity);
            }

            @Override
            public void onError(HttpError error) {
                deliver(null);
            }
        });
        ui.getHttpGroupaAsynPool().add(setting);
    }

    // 回到主线程；release 之后返回的结果丢弃
    private void deliver(final SmallVideoEntity entity) {
        final VideoView ui = view;
        if (ui == null) {
            return;
        }
        ui.post(new Runnable() {
            @Override
            public void run() {
                if (ui != view) {
                    return;
                }
                if (entity != null && entity.isSuccess() && entity.list != null) {
                    ui.showVideos(entity);
                } else {
                    ui.onLoadFailed();
                }
            }
        });
    }

    public void release() {
        view = null;
        detachUI();
    }
}
