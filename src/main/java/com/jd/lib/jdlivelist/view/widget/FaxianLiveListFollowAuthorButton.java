package com.jd.lib.jdlivelist.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jd.lib.jdlivelist.actions.FollowHelper;
import com.jd.lib.jdlivelist.model.entity.AuthorEntity;
import com.weltetia.common.BaseActivity;

/**
 * Follow button for an author row. isFocus "1" shows the followed state; otherwise a click follows
 * the author through FollowHelper, and FocusAuthorButtonListener redraws the button.
 */
public class FaxianLiveListFollowAuthorButton extends FollowStateButton {

    AuthorEntity item;

    public FaxianLiveListFollowAuthorButton(Context context) {
        this(context, null);
    }

    public FaxianLiveListFollowAuthorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void follow(BaseActivity activity, AuthorEntity item) {
        this.activity = activity;
        this.item = item;
        showFollowed(item != null && "1".equals(item.isFocus));
    }

    @Override
    public void onClick(View v) {
        if (activity != null && item != null) {
            FollowHelper.follow(activity, item.authorId, new FocusAuthorButtonListener(this));
        }
    }
}
