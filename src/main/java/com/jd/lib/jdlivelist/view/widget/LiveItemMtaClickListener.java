/*
 * Click handler for one live item in an author's horizontal list: it opens the item's jump target
 * when one exists, then reports the click through JDMtaUtils together with a label built from
 * author and item fields.
 */
package com.jd.lib.jdlivelist.view.widget;

import android.view.View;

import com.jd.lib.jdlivelist.model.entity.AuthorEntity;
import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.Locale;

final class LiveItemMtaClickListener implements View.OnClickListener {
    final FollowAuthorLivesHorizontalView view;
    final LiveItemEntity item;
    final AuthorEntity author;

    LiveItemMtaClickListener(FollowAuthorLivesHorizontalView view, LiveItemEntity item, AuthorEntity author) {
        this.view = view;
        this.item = item;
        this.author = author;
    }

    @Override
    public final void onClick(View v) {
        // A missing jump only skips navigation; the tracking call below still runs on every click.
        if (this.item.jump != null) {
            JumpUtil.execJump(this.view.activity, this.item.jump, -1);
        }
        // The label joins five values with underscores, e.g. authorId "a1", id "9", title "Show",
        // status 1 and isFocus "1" give "a1_9_Show_1_1"; status is formatted with %d, so it must
        // be an integer value.
        JDMtaUtils.onClickWithPageId(this.view.activity, "LiveVideo_ListLeftAnchor", "SHVPFinderListViewController", 
                String.format(Locale.CHINA, "%s_%s_%s_%d_%s", 
                        this.author.authorId, this.item.id, this.item.title, this.item.status, this.author.isFocus), 
                "Live_List");
    }
}
