/*
 * A click listener for list row cells that gets all it needs at construction: it opens the jump
 * target, then reports the click event with the page id.
 */
package com.jd.lib.jdlivelist.view.goodproduct;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Click of a list row cell: opens jump when there is one, then reports eventId when one is given.
 */
public final class JumpMtaClickListener implements View.OnClickListener {

    private final Context context;
    private final JumpEntity jump;
    private final String eventId;
    private final String param;
    private final String pageId;

    public JumpMtaClickListener(Context context, JumpEntity jump, String eventId, String param, String pageId) {
        this.context = context;
        this.jump = jump;
        this.eventId = eventId;
        this.param = param;
        this.pageId = pageId;
    }

    @Override
    public void onClick(View v) {
        // Either step can run alone: with no jump the click is still reported, and with an empty
        // eventId the jump still opens.
        if (jump != null) {
            JumpUtil.execJump(context, jump, -1);
        }
        if (!TextUtils.isEmpty(eventId)) {
            // The report uses a fixed page name; param and pageId are passed on as given.
            JDMtaUtils.onClickWithPageId(context, eventId, "SHVPFinderListViewController", param, pageId);
        }
    }
}
