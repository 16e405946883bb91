/*
 * Holds the paging and reporting state of the live list and builds the requests that read and
 * update that state. loadHead fetches the tabs. loadTab fetches a tab page that
 * LiveTabListListener handles, and loadTabSimple calls the same endpoint but hands the response to
 * LiveFollowListListener. After each response, the listeners write offset and lastStatus back into
 * these fields. A non-refresh call therefore continues from the previous page, while a refresh
 * sends an empty offset and -1.
 */
package com.jd.lib.jdlivelist.request;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.Observable;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

public final class LiveListLoader {

    // status of the last floor of the previous page, sent back when loading more
    int lastStatus = -1;
    /**
     * Paging cursor returned by the last list response. It is sent only on non-refresh loads.
     */
    String offset = "";
    /**
     * LiveTabListListener sets this after its first non-empty page. Nothing here resets it.
     */
    boolean mtaReported = false;
    /**
     * Reset to 0 at the start of each tab page, and set to 1 once a gallery row is added. Each
     * later item row on that page is built with the current value.
     */
    int lastFloorType = 0;
    /**
     * Stored from the first non-empty tab page and reported as "0" when zero, otherwise "1".
     */
    int abTestValue;

    /**
     * The activity must be non-null, because its pool is used without a check.
     */
    public void loadHead(BaseActivity activity, Observable observable) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("discoveryLiveListHead");
        // Sends the time stored under this key, or "0" when none is saved.
        setting.putJsonParam("lastTime", SharedPreferencesUtil.getString("FAXIAN_LIVE_FOLLOWTAB_LASTTIME", "0"));
        setting.setHost(Configuration.getPortalHost());
        setting.setEffect(1);
        setting.setUseFastJsonParser(true);
        setting.setListener(new LiveHeadListener(this, observable));
        activity.getHttpGroupaAsynPool().add(setting);
    }


    public void loadTab(BaseActivity activity, Observable observable, boolean refresh, String tabId, String tabOrder, String type, String innerAnchor, String innerLink, int tabType, String tabName) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("discoveryLiveListWithTab");
        setting.putJsonParam("position", 0);
        setting.putJsonParam("lastStatus", refresh ? -1 : lastStatus);
        setting.putJsonParam("offset", refresh ? "" : offset);
        setting.putJsonParam("pageSize", 15);
        setting.putJsonParam("tabId", tabId);
        setting.putJsonParam("tabOrder", tabOrder);
        setting.putJsonParam("type", type);
        setting.setUseFastJsonParser(true);
        // Anchor and link are sent only when type is "1".
        if ("1".equals(type)) {
            setting.putJsonParam("innerAnchor", innerAnchor);
            setting.putJsonParam("innerLink", innerLink);
        }
        setting.setHost(Configuration.getPortalHost());
        setting.setEffect(0);
        // The progress bar is requested only on a refresh, and before the request is queued.
        if (refresh && observable != null) {
            observable.postMainThread("showJDProgressBar", null);
        }
        setting.setListener(new LiveTabListListener(this, observable, refresh, tabType, activity, type, tabId, tabName));
        activity.getHttpGroupaAsynPool().add(setting);
    }


    /**
     * Sends the same request as loadTab without the anchor and link parameters. The response is
     * parsed as followed authors instead of tab items.
     */
    public void loadTabSimple(BaseActivity activity, Observable observable, boolean refresh, String tabId, String tabOrder, String type) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("discoveryLiveListWithTab");
        setting.putJsonParam("position", 0);
        setting.putJsonParam("lastStatus", refresh ? -1 : lastStatus);
        setting.putJsonParam("offset", refresh ? "" : offset);
        setting.putJsonParam("pageSize", 15);
        setting.putJsonParam("tabId", tabId);
        setting.putJsonParam("tabOrder", tabOrder);
        setting.putJsonParam("type", type);
        setting.setHost(Configuration.getPortalHost());
        setting.setEffect(0);
        setting.setUseFastJsonParser(true);
        if (refresh && observable != null) {
            observable.postMainThread("showJDProgressBar", null);
        }
        setting.setListener(new LiveFollowListListener(this, observable, refresh, activity));
        activity.getHttpGroupaAsynPool().add(setting);
    }
}
