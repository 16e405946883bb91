/*
 * Presenter that issues the ranking list request for one popId and leaves the handling of the
 * answer to VideoRankHttpListener and its runnables. loadData builds a POST setting for the
 * discVideoPopularList function and queues it on the view's async HTTP pool. firstLoad, which the
 * success runnable clears, selects the request effect. Every lifecycle and event hook here is
 * empty.
 */
package com.jd.lib.videolife.presenter;

import com.jd.lib.common.store.FavoriteView;
import com.jd.lib.videolife.model.VideoRankEntity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * @Description 排行榜主类
 *
 */
public final class VideoRankPresenter extends BasePresenter<FavoriteView<VideoRankEntity>> {
    /**
     * Package-private so VideoRankSuccessRunnable can set it to false after the first usable
     * response, which switches later requests from effect 1 to effect 0.
     */
    boolean firstLoad = true; // 判断是否第一次加载列表
    private String popId; // 接口返回列表用到的参数

    public VideoRankPresenter(String popId) { this.popId = popId; }

    @Override protected IBaseUI createNullObject() { return null; }
    @Override protected void onAttach(IBaseUI ui) { }
    @Override protected void onDetach(IBaseUI ui) { }
    @Override public void onEvent(BaseEvent message) { }
    @Override public void onEventMainThread(BaseEvent message) { }
    @Override protected void onSuspend() { }

    public void loadData() {
        if (Log.D) {
            Log.d("VideoRankPresenter", "loadData: popid = " + popId + android.util.Log.getStackTraceString(new Throwable()));
        }
        FavoriteView<VideoRankEntity> ui = getUI();
        // With no view attached the call does nothing, since both the listener's target and the
        // async pool come from the view.
        if (ui != null) {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setFunctionId("discVideoPopularList"); // 接口名
            httpSetting.putJsonParam("popid", popId);
            httpSetting.setHost(Configuration.getPortalHost());
            // Sends 1 until a load has succeeded and 0 afterwards; a failed first load leaves it
            // at 1 for the retry.
            httpSetting.setEffect(firstLoad ? 1 : 0);
            httpSetting.setPost(true);
            // data handler
            httpSetting.setListener(new VideoRankHttpListener(this, ui));
            ui.getHttpGroupaAsynPool().add(httpSetting);
        }
    }

	public boolean getFirstLoad() { return firstLoad; }
}
