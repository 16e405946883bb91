/*
 * Builds and queues the paged request for the upcoming list. Its listener stores the returned
 * offset in this loader for the next page.
 */
package com.jd.lib.jdlivelist.request;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.Observable;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public final class LiveCommingListLoader {

    String offset;

    public void loadCommingList(BaseActivity activity, Observable observable, String tabId, boolean refresh) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("discoveryLiveCommingList");
        // A refresh sends an empty offset so the list restarts. A later page sends the offset
        // saved from the previous response, which is null before any response arrives.
        setting.putJsonParam("offset", refresh ? "" : offset);
        setting.putJsonParam("pageSize", 15);
        setting.putJsonParam("tabId", tabId);
        setting.setHost(Configuration.getPortalHost());
        setting.setEffect(refresh ? 1 : 0);
        setting.setUseFastJsonParser(true);
        setting.setListener(new LiveCommingListListener(this, observable, refresh, activity));
        // With a null activity nothing is queued, so no event is ever posted.
        if (activity != null) {
            activity.getHttpGroupaAsynPool().add(setting);
        }
    }
}
