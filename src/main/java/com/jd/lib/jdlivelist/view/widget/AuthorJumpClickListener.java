/*
 * Click handler for an author entry in FollowAuthorLivesHorizontalView that opens the author's
 * jump target in that view's activity through JumpUtil.execJump, passing -1 as the last argument;
 * a click does nothing when the entity has no jump.
 */
package com.jd.lib.jdlivelist.view.widget;

import android.view.View;

import com.jd.lib.jdlivelist.model.entity.AuthorEntity;
import com.weltetia.common.jump.JumpUtil;

final class AuthorJumpClickListener implements View.OnClickListener {
    final FollowAuthorLivesHorizontalView view;
    final AuthorEntity entity;

    AuthorJumpClickListener(FollowAuthorLivesHorizontalView view, AuthorEntity entity) {
        this.view = view;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        if (this.entity.jump != null) {
            JumpUtil.execJump(this.view.activity, this.entity.jump, -1);
        }
    }
}
