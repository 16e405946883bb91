// Stand-in for the absent in-house SDK author follow button com.weltetia.common.widget.custom.FaXianFollowBtn.
// A FrameLayout with a "关注" view (follow) and a "已关注" view (followed); subclasses may replace both.
// setFollow shows the given state; a click asks CustomFollowUtil to follow (state 0) or unfollow
// (state 1) the author and, on the reply, calls setFollow again with the new state.
package com.weltetia.common.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;

public class FaXianFollowBtn extends FrameLayout {

    protected View follow;
    protected View followed;
    public CustomFollowUtil customFollowUtil = new CustomFollowUtil();

    private BaseActivity activity;
    private int followStatus;
    private String authorId;
    private boolean requesting;

    public FaXianFollowBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        follow = createLabel(context, "+ 关注", Color.WHITE, 0xFFF23030);
        followed = createLabel(context, "已关注", Color.GRAY, 0xFFEEEEEE);
        addView(follow);
        addView(followed);
        followed.setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFollowClick();
            }
        });
    }

    /** followStatus: 1 followed, 0 not followed; authorId: the author the button is for. */
    public void setFollow(BaseActivity context, int followStatus, String authorId) {
        this.activity = context;
        this.followStatus = followStatus;
        this.authorId = authorId;
        setVisibility(VISIBLE);
        if (followStatus == 1) {
            setFollowed();
        } else {
            setNoFollow();
        }
    }

    public void setNoFollow() {
        followed.setVisibility(GONE);
        follow.setVisibility(VISIBLE);
    }

    public void setFollowed() {
        follow.setVisibility(GONE);
        followed.setVisibility(VISIBLE);
    }

    private void onFollowClick() {
        if (requesting || TextUtils.isEmpty(authorId)) {
            return;
        }
        requesting = true;
        final String requestedFor = authorId;
        int oldState = followStatus;
        customFollowUtil.changeFollow(activity, requestedFor, oldState == 1 ? 0 : 1, oldState,
                new CustomFollowUtil.FollowStateChangeObservable() {
                    @Override
                    public void stateChangedWithResult(int state, boolean hasFollowed, String msg) {
                        requesting = false;
                        // Skipped when the button was bound to another author meanwhile.
                        if (TextUtils.equals(requestedFor, authorId) && state != followStatus) {
                            setFollow(activity, state, authorId);
                        }
                    }
                });
    }

    private static TextView createLabel(Context context, String text, int textColor, int background) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(textColor);
        label.setBackgroundColor(background);
        label.setGravity(Gravity.CENTER);
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        label.setPadding(2 * padding, padding, 2 * padding, padding);
        return label;
    }
}
