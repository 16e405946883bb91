/*
 * Handles a tap on one live-list row by reading the owning LiveItemListItem's fields at click
 * time. It first runs the entry's jump, if there is one, and then sends a click event. The page
 * id, event id and parameter string of that event are chosen by listType and the entry status. The
 * position is fixed when the listener is built, so each bind attaches a new listener with that
 * bind's position.
 */
package com.jd.lib.jdlivelist.view.goodproduct;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 单个直播条目的点击事件监听
 */
final class LiveItemClickListener implements View.OnClickListener {

    final LiveItemListItem listItem;
    final int position;

    LiveItemClickListener(LiveItemListItem listItem, int position) {
        this.listItem = listItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The reported position is the adapter position minus the row's offset; for example,
        // position 5 with indexOffset 2 reports 3.
        int clickPosition = position - listItem.indexOffset;
        if (listItem.data != null) {
            String pageId = "";
            String eventId = "";
            String orderParam = "";
            // A missing jump only skips navigation; the click is still reported below.
            if (listItem.data.jump != null) {
                JumpUtil.execJump(listItem.context, listItem.data.jump, 0);
            }

            pageId = listItem.listType == 1?
                "Live_List" :
                "Live_DiscoverList";

            // Only status 1 and status 3 fill in an event id and a parameter. Any other status
            // still reports, but with both left as empty strings.
            if (listItem.data.status == 1) {
                eventId = listItem.listType == 1 ?
                        "LiveVideo_ListLiveTrailer" :
                        "Live_DiscoverListLiveTrailer";
                // Only the main list (listType 1) adds the tab name and click position for status
                // 1.
                orderParam = listItem.listType == 1 ?
                        CustomMtaUtil.zuhe(listItem.data.id, listItem.data.title, listItem.data.type, "1", "1",
                                listItem.tabName, clickPosition) :
                        CustomMtaUtil.zuhe(listItem.data.id, listItem.data.title, listItem.data.type, "1", "1");
            } else if (listItem.data.status == 3) {
                eventId = listItem.listType == 1 ?
                        "LiveVideo_ListReplayTrailer" :
                        "Live_DiscoverListReplayTrailer";
                // For status 3 the main list adds the tab name but no click position.
                orderParam = listItem.listType == 1 ?
                        CustomMtaUtil.zuhe(listItem.data.id, listItem.data.title, listItem.data.type, "3", "1",
                                listItem.tabName) :
                        CustomMtaUtil.zuhe(listItem.data.id, listItem.data.title, listItem.data.type, "3", "1");
            }

            JDMtaUtils.onClickWithPageId(listItem.context, eventId, "SHVPFinderListViewController", orderParam, pageId);
        }
    }
}
