package com.jd.lib.jdlivelist.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.actions.FollowHelper;
import com.jd.lib.jdlivelist.model.entity.AuthorEntity;
import com.weltetia.common.BaseActivity;

/**
 * Follow button for an author row. isFocus "1" shows the followed state; otherwise a click follows
 * the author through FollowHelper, and FocusAuthorButtonListener redraws the button.
 */
public class FaxianLiveListFollowAuthorButton extends TextView implements View.OnClickListener {

    BaseActivity activity;
    AuthorEntity item;
    private final Drawable normalBackground;

    public FaxianLiveListFollowAuthorButton(Context context) {
        this(context, null);
    }

    public FaxianLiveListFollowAuthorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The not-followed look is the one given in the layout.
        normalBackground = getBackground();
        setGravity(Gravity.CENTER);
    }

    public final void follow(BaseActivity activity, AuthorEntity item) {
        this.activity = activity;
        this.item = item;
        boolean followed = item != null && "1".equals(item.isFocus);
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

    @Override
    public void onClick(View v) {
        if (activity != null && item != null) {
            FollowHelper.follow(activity, item.authorId, new FocusAuthorButtonListener(this));
        }
    }
}
