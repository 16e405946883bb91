/*
 * Sends the video list request. doLoadingRequest builds a POST for the function
 * discVideoDetailList with eight JSON parameters and queues it on the attached ui's async pool,
 * with a fresh PageLoadCallback for each request. The BasePresenter hooks here do nothing, and
 * createNullObject returns null.
 */
package com.jd.lib.videoimmersion.control;

import android.text.TextUtils;

import com.jd.lib.common.store.FavoriteView;
import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public final class VideoImmersionPresenter extends BasePresenter<FavoriteView<VideoImmersionEntity>> {
    @Override
    protected final IBaseUI createNullObject() {
        return null;
    }

    @Override
    protected final void onAttach(IBaseUI iBaseUI) {
    }

    @Override
    protected final void onDetach(IBaseUI iBaseUI) {
    }

    @Override
    protected final void onSuspend() {

    }

    @Override
    public final void onEvent(BaseEvent baseEvent) {

    }

    @Override
    public final void onEventMainThread(BaseEvent baseEvent) {

    }

    /**
     * 请求一页视频数据
     */
    public final void doLoadingRequest(String id, String offset, String referPageId, String playType,
                                       String projectId, String adId, String style, String modeId) {
        // With no ui attached nothing is sent and no callback follows, so PageLoader stays in
        // STATE_INIT and onPageScrolled does not request again until reset() is called.
        FavoriteView<VideoImmersionEntity> ui = getUI();
        if (ui != null) {
            if (Log.D) {
                Log.d("VideoImmersionPresenter",
                        "loadData: id = " + id + ", offset = " + offset + ", referpageid = " + referPageId + ", playtype = " + playType
                        + ", projectid = " + projectId + ", adid = " + adId + ", style = " + style + ", modeid = " + modeId);
            }
            HttpSetting setting = new HttpSetting();
            setting.setFunctionId("discVideoDetailList");
            setting.putJsonParam("id", id);
            setting.putJsonParam("offset", offset);
            setting.putJsonParam("referpageid", referPageId);
            setting.putJsonParam("playtype", playType);
            setting.putJsonParam("projectid", projectId);
            setting.putJsonParam("adid", adId);
            setting.putJsonParam("style", style);
            setting.putJsonParam("modeid", modeId);
            setting.setPost(true);
            // 只有首次加载（offset 为空）时开启 effect
            setting.setEffect(!TextUtils.isEmpty(offset) ? 0 : 1);
            setting.setHost(Configuration.getPortalHost());
            // The callback captures this ui, so the result is delivered to the ui that was
            // attached when the request was made.
            setting.setListener(new PageLoadCallback(this, ui));
            ui.getHttpGroupaAsynPool().add(setting);
        }
    }
}
