package com.jd.lib.jdlivelist.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.jdlivelist.R;
import com.weltetia.common.BaseActivity;

/**
 * Look of the follow buttons: followed shows "已关注" and takes no clicks; otherwise "+关注" on the
 * layout's own background, and a click goes to onClick.
 */
abstract class FollowStateButton extends TextView implements View.OnClickListener {

    BaseActivity activity;
    private final Drawable normalBackground;

    FollowStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The not-followed look is the one given in the layout.
        normalBackground = getBackground();
        setGravity(Gravity.CENTER);
    }

    final void showFollowed(boolean followed) {
        setText(followed ? "已关注" : "+关注");
        if (followed) {
            setBackgroundResource(R.drawable.live_list_fx_followed);
        } else {
            setBackgroundDrawable(normalBackground);
        }
        setTextColor(followed ? 0xff999999 : 0xffffffff);
        setOnClickListener(followed ? null : this);
        setClickable(!followed);
    }
}
