package com.jd.lib.jdlivelist.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jd.lib.jdlivelist.actions.FollowHelper;
import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.weltetia.common.BaseActivity;

/**
 * Follow button for the author of a live item. isFollow "1" shows the followed state; otherwise a
 * click follows the author through FollowHelper, and FollowButtonListener redraws the button.
 */
public class FaxianLiveListFollowButton extends FollowStateButton {

    LiveItemEntity item;

    public FaxianLiveListFollowButton(Context context) {
        this(context, null);
    }

    public FaxianLiveListFollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void follow(BaseActivity activity, LiveItemEntity item) {
        this.activity = activity;
        this.item = item;
        showFollowed(item != null && "1".equals(item.isFollow));
    }

    @Override
    public void onClick(View v) {
        if (activity != null && item != null) {
            FollowHelper.follow(activity, item.authorId, new FollowButtonListener(this));
        }
    }
}
