/*
 * Follow button for the short-video screen. The base class content is replaced by a small follow
 * layout, and the whole button hides once the follow status becomes 1.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jd.lib.jdlivelist.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.widget.custom.FaXianFollowBtn;

/**
 * 短视频关注按钮
 */
public class VideoImmersionFollowBtn extends FaXianFollowBtn {

	public VideoImmersionFollowBtn(Context context) {
		this(context, null);
	}

	public VideoImmersionFollowBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Clears the views the base constructor added before the custom layout goes in.
		removeAllViews();

        View itemView = ImageUtil.inflate(R.layout.layout_small_video_follow, this, false);
        // follow and followed are fields of the base class, reassigned here to the new layout's
        // views.
        follow = itemView.findViewById(R.id.follow);
		followed = itemView.findViewById(R.id.followed);
		// followed stays hidden, and setFollowed only hides follow.
		followed.setVisibility(GONE);
        addView(itemView);
    }

	public void setNoFollow() {
		follow.setVisibility(View.VISIBLE);
	}

	public void setFollowed() {
		follow.setVisibility(View.GONE);
	}

	//关注成功后，不显示
	@Override
	public void setFollow(BaseActivity context, int followStatus, String sourceValue) {
		super.setFollow(context, followStatus, sourceValue);
		if (followStatus == 1) {
			setVisibility(GONE);
		}
	}

}
