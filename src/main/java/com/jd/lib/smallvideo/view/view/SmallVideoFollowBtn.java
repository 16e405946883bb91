/*
 * Follow button for the small-video feed that keeps FaXianFollowBtn's behaviour but swaps in its
 * own layout, then shows one of two child views for the not-followed and followed states.
 */
package com.jd.lib.smallvideo.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jd.lib.jdlivelist.R;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.widget.custom.FaXianFollowBtn;

//小视频中使用的加关注按钮
public class SmallVideoFollowBtn extends FaXianFollowBtn {
    public SmallVideoFollowBtn(final Context context) {
        this(context, null);
    }

    public SmallVideoFollowBtn(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        //沿用FaXianFollowBtn的逻辑，只替换布局文件
        removeAllViews();
        View view = ImageUtil.inflate(R.layout.layout_small_video_follow, null);
        // follow and followed are inherited fields; reassigning them points the parent's logic at
        // the new layout's views.
        follow = view.findViewById(R.id.follow);
        followed = view.findViewById(R.id.followed);
        addView(view);
    }

    /**
     * After either state method runs, exactly one of the two views is visible.
     */
    public void setNoFollow() {
        followed.setVisibility(GONE);
        follow.setVisibility(VISIBLE);
    }

    public void setFollowed() {
        follow.setVisibility(GONE);
        followed.setVisibility(VISIBLE);
    }
}
