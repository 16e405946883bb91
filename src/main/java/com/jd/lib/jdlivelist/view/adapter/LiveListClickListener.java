/*
 * Handles a tap on a live list row. It picks the page id, event id and parameter string from the
 * adapter's listType, reports the click to analytics, then runs the item's jump if it has one.
 * listType 1 gives the list names and adds extraParam; any other value gives the discover names.
 */
package com.jd.lib.jdlivelist.view.adapter;

import android.view.View;

import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class LiveListClickListener implements View.OnClickListener {
    final LiveListAdapter adapter;
    final LiveItemEntity entity;

    LiveListClickListener(LiveListAdapter adapter, LiveItemEntity liveItemEntity) {
        this.adapter = adapter;
        this.entity = liveItemEntity;
    }

    @Override
    public void onClick(View v) {
        String page_id = "";
        if(adapter.listType == 1) {
            page_id = "Live_List";
        } else {
            page_id = "Live_DiscoverList";
        }

        String params = "";
        if(adapter.listType == 1) {
            // Passes id, title and type, then the fixed values "0" and "1"; only this branch
            // appends extraParam.
            params = CustomMtaUtil.zuhe(entity.id,
                    entity.title,
                    entity.type,
                    "0",
                    "1",
                    adapter.extraParam);
        } else {
            params = CustomMtaUtil.zuhe(entity.id,
                    entity.title,
                    entity.type,
                    "0",
                    "1");
        }

        String event_id = "";
        if (adapter.listType == 1) {
            event_id = "LiveVideo_ListRemindTrailer";
        } else {
            event_id = "Live_DiscoverListRemindTrailer";
        }
        JDMtaUtils.onClickWithPageId(adapter.context, event_id, "SHVPFinderListViewController",
                params, page_id);
        // Logs the chosen ids only in debug builds, where Log.D is set.
        if (Log.D) {
            Log.d("HHHMTA","event_id: " + event_id + ", page_id:" + page_id);
        }
        // Items without a jump are still counted in analytics but go nowhere.
        if(null != entity.jump) {
            JumpUtil.execJump(adapter.context, entity.jump, 0);
        }

    }
}
