/*
 * A Runnable holding the parameters of one favorite operation. When run, it builds a storeContent
 * request against the portal host and queues it on the activity's asynchronous HttpGroup.
 * StoreResponseListener then turns the reply into a StoreResultToast.
 */
package com.jd.lib.common.store;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

final class StoreRequest implements Runnable {

    final int subChannelId;
    final String contentId;
    final int operate;
    final IMyActivity activity;
    final FavoriteHelper.ResultCallback callback;

    StoreRequest(int subChannelId, String contentId, int operate, IMyActivity activity, FavoriteHelper.ResultCallback callback) {
        this.subChannelId = subChannelId;
        this.contentId = contentId;
        this.operate = operate;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("storeContent");
        httpSetting.putJsonParam("subChannelId", subChannelId);
        httpSetting.putJsonParam("contentId", contentId);
        httpSetting.putJsonParam("operate", operate);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setAttempts(1);
        httpSetting.setEffect(0);
        // StoreResponseListener reads the reply only through getFastJsonObject and treats a null
        // there as a failure.
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setListener(new StoreResponseListener(this));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
