/*
 * Share button of the live list title: builds a ShareInfo from the share data the page received
 * and opens the share panel, or opens nothing while none has arrived; the share click event is
 * sent in both cases.
 */
package com.jd.lib.jdlivelist.view.activity;

import android.view.View;

import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class LiveShareClickListener implements View.OnClickListener {
    private final FaxianLiveListActivity activity;

    LiveShareClickListener(FaxianLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ShareInfo shareInfo = null;
        if (activity.shareInfo != null) {
            // content is passed twice, and the unused slots get empty strings or null.
            shareInfo = new com.weltetia.common.entity.ShareInfo(activity.shareInfo.title, activity.shareInfo.content, activity.shareInfo.content,
                    activity.shareInfo.url, "", "", activity.shareInfo.avatar, null, "");
            shareInfo.setChannels("Wxfriends,Wxmoments,Sinaweibo,QQfriends,QQzone");
            shareInfo.setTitleTimeline(activity.shareInfo.title + " " + activity.shareInfo.content);
            // Mini-program fields are copied only when mpInfo exists and mpValid equals 1.
            if (activity.shareInfo.mpInfo != null && activity.shareInfo.mpInfo.mpValid == 1) {//小程序
                shareInfo.setMpIconUrl(activity.shareInfo.mpInfo.mpIconUrl);
                shareInfo.setMpPath(activity.shareInfo.mpInfo.mpPath);
                shareInfo.setMpId(activity.shareInfo.mpInfo.mpId);
            }
        }

        if (shareInfo != null) {
            ShareUtil.panel(activity.getThisActivity(), shareInfo);
        }
        JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "LiveVideo_ListShare", "SHVPFinderListViewController", "", "Live_List");
    }
}
