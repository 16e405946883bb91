/*
 * Callback for the live list's pop-up XView: once shown it records the url with PopXViewRecorder
 * and sends an exposure event, and a close-button tap sends a close event; both events carry the
 * url.
 */
package com.jd.lib.jdlivelist.view.activity;

import com.jd.lib.jdlivelist.view.util.PopXViewRecorder;
import com.weltetia.common.XView.XViewCallBackAdapter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FaxianLiveXViewCallback extends XViewCallBackAdapter {
    final FaxianLiveListActivity activity;
    private final String url;

    FaxianLiveXViewCallback(FaxianLiveListActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onXViewDisplayed() {
        super.onXViewDisplayed();
        // The recorded url is what PopXViewAction later checks through canShow.
        PopXViewRecorder.record(url);
        JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "LiveVideo_ListXviewExpo", "SHVPFinderListViewController", url, "Live_List");
    }

    @Override
    public final void onCloseButtonClicked() {
        super.onCloseButtonClicked();
        JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "LiveVideo_ListCloseXview", "SHVPFinderListViewController", url, "Live_List");
    }
}
