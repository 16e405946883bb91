/*
 * Loads the tab list for the video life activity. The constructor sends the floor list request at
 * once, so creating the presenter starts a network call. The answer comes back through
 * VideoLifeTabListener, whose posted tasks call showTabList or showNetFail on the activity field.
 */
package com.jd.lib.videolife.presenter;

import com.jd.lib.videolife.view.activity.VideoLifeActivity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public final class VideoLifePresenter extends BasePresenter<VideoLifeTabView> {
    /**
     * Package-visible so the posted tasks can reach the activity; it must be non-null before
     * loadFloorList runs.
     */
    VideoLifeActivity activity;

    @Override
    protected IBaseUI createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(IBaseUI ui) {

    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {

    }

    @Override
    protected void onDetach(IBaseUI ui) {

    }

    @Override
    protected void onSuspend() {

    }

    public VideoLifePresenter(VideoLifeActivity activity) {
        this.activity = activity;
        // activity is assigned first because loadFloorList queues on its HTTP pool.
        loadFloorList();
    }

    /**
     * Each call queues a new POST request with fixed parameters and effect 1, so calling it again
     * repeats the load.
     */
    public final void loadFloorList() {
        HttpSetting localHttpSetting = new HttpSetting();
        localHttpSetting.setFunctionId("jdDiscoveryFloorWithList");
        localHttpSetting.putJsonParam("deviceId", "12308120313hjhkasjhdiuweh2341");
        localHttpSetting.putJsonParam("action", 2);
        localHttpSetting.setHost(Configuration.getPortalHost());
        localHttpSetting.setEffect(1);
        localHttpSetting.setPost(true);
        localHttpSetting.setHost(Configuration.getPortalHost());
        // A fresh listener per request carries this presenter to the posted tasks.
        localHttpSetting.setListener(new VideoLifeTabListener(this));
        activity.getHttpGroupaAsynPool().add(localHttpSetting);
    }

}
