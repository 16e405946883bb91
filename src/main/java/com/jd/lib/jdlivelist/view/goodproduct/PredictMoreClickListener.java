/*
 * Opens FaxianPredictListActivity for the tapped section, passing the section's tabId as the
 * "tabId" extra. It then reports the click with event and page ids chosen by listType: 1 means the
 * main list and any other value the discover list. The item's fields are read at click time, not
 * when the listener is built.
 */
package com.jd.lib.jdlivelist.view.goodproduct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jd.lib.jdlivelist.view.activity.FaxianPredictListActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 预告列表更多的点击事件
 */
final class PredictMoreClickListener implements View.OnClickListener {

    final PredictListItem predictItem;

    PredictMoreClickListener(PredictListItem predictItem) {
        this.predictItem = predictItem;
    }

    @Override
    public void onClick(View v) {
        // The Bundle carries only the tab id.
        Bundle bundle = new Bundle();
        bundle.putString("tabId", predictItem.tabId);
        Intent intent = new Intent(predictItem.context, FaxianPredictListActivity.class);
        intent.putExtras(bundle);
        // The screen is started before the click is reported.
        predictItem.context.startActivity(intent);

        // Both ids use the same listType test, so a click always pairs a main-list event with the
        // main-list page.
        String eventId = predictItem.listType == 1 ? "LiveVideo_ListCheckAllForeshow" : "Live_DiscoverListCheckAllForeshow";
        String pageId = predictItem.listType == 1 ? "Live_List" : "Live_DiscoverList";
        JDMtaUtils.onClickWithPageId(predictItem.context, eventId, "SHVPFinderListViewController", "", pageId);

        if (Log.D) {
            Log.d("HHHMTA", "event_id: ," + eventId + ", page_id: " + pageId);
        }
    }
}
