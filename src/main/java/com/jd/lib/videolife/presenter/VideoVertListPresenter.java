/*
 * Presenter that requests one page of the vert list for a fixed innerLink, list type, scene id and
 * banner type, with the paging offset supplied on each call by VideoVertListPageLoader. loadData
 * builds a POST setting for the discVideoVertList function, attaches a VideoVertListHttpListener
 * and queues the request on the view's async HTTP pool. firstLoad, which the success runnable
 * clears, selects the request effect. The lifecycle and event hooks are empty.
 */
package com.jd.lib.videolife.presenter;

import com.jd.lib.common.store.StoreBaseView;
import com.jd.lib.videolife.model.VideoVertListEntity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * @Description vert list 列表容器 主类
 *
 */
public final class VideoVertListPresenter extends BasePresenter<StoreBaseView<VideoVertListEntity>> {
    /**
     * Package-private so VideoVertListSuccessRunnable can clear it after the first successful
     * response.
     */
    boolean firstLoad = true; // 判断是否第一次加载列表
    private String innerLink; // 接口返回列表用到的参数
    private String vertListType; // 接口返回列表用到的参数
    private int pid; // 推荐场景id
    private int bannerType; // banner类型，-1时不上传

    public VideoVertListPresenter(String innerLink, String vertListType, int pid, int bannerType) {
        this.innerLink = innerLink;
        this.vertListType = vertListType;
        this.pid = pid;
        this.bannerType = bannerType;
    }

    @Override protected IBaseUI createNullObject() { return null; }
    @Override protected void onAttach(IBaseUI ui) { }
    @Override protected void onDetach(IBaseUI ui) { }
    @Override public void onEvent(BaseEvent message) { }
    @Override public void onEventMainThread(BaseEvent message) { }
    @Override protected void onSuspend() { }
    
    public void loadData(String offset) {
        if (Log.D) {
            Log.d("VideoVertListPresenter", "loadData: offset = " + offset
                    + ", stack = " + android.util.Log.getStackTraceString(new Throwable()));
        }
        StoreBaseView<VideoVertListEntity> ui = getUI();
        // With no view attached the request is skipped without notice, even though the page loader
        // has already incremented its counter and set state 1.
        if (ui != null) {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setFunctionId("discVideoVertList"); // 接口名
            httpSetting.putJsonParam("innerLink", innerLink);
            httpSetting.putJsonParam("vertlisttype", vertListType);
            httpSetting.putJsonParam("pid", pid);
            // Any value other than -1, including 0, is sent unchanged.
            if (bannerType != -1) {
                httpSetting.putJsonParam("bannertype", bannerType);
            }
            // Sent on every page, including the empty string for a first page after reset.
            httpSetting.putJsonParam("offset", offset);
            httpSetting.setHost(Configuration.getPortalHost());
            // 1 until a response has succeeded and 0 afterwards; a failed first response keeps it
            // at 1.
            httpSetting.setEffect(firstLoad ? 1 : 0);
            httpSetting.setPost(true);
            // data handler
            httpSetting.setListener(new VideoVertListHttpListener(this, ui));
            ui.getHttpGroupaAsynPool().add(httpSetting);
        }
    }
}
