/*
 * Stores the "shareInfo" result on the live list page, replacing any earlier value; a null result
 * clears it, so the share button then opens no panel.
 */
package com.jd.lib.jdlivelist.view.activity;

import com.jd.lib.jdlivelist.model.entity.ShareInfoEntity;
import com.weltetia.common.listui.Observable;

final class ShareInfoAction implements Observable.Action<ShareInfoEntity> {
    private final FaxianLiveListActivity activity;
    ShareInfoAction(FaxianLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(ShareInfoEntity shareInfoEntity) {
        activity.shareInfo = shareInfoEntity;
    }
}
