/*
 * Fills the author header views that both follow-tab author rows share, looking each one up by id
 * in the holder. Both layouts must therefore contain sdv_user_pic, tv_user_name, tv_follow_num and
 * btn_follow.
 */
package com.jd.lib.jdlivelist.view.goodproduct.follow;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.actions.TextFormatUtils;
import com.jd.lib.jdlivelist.model.entity.AuthorEntity;
import com.jd.lib.jdlivelist.view.widget.FaxianLiveListFollowAuthorButton;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.ViewHolder;
import com.weltetia.common.utils.JDImageUtils;

/**
 * Binding shared by the two author rows of the follow tab.
 */
final class AuthorRowBinder {

    /**
     * Static helper only; it is never instantiated.
     */
    private AuthorRowBinder() {
    }

    /**
     * Picture, name, follower count and follow button of an author.
     */
    static void bindAuthor(BaseActivity activity, ViewHolder vh, AuthorEntity author) {
        // author must be non-null because its fields are read directly; both callers return early
        // when their data is null.
        SimpleDraweeView pic = vh.getView(R.id.sdv_user_pic);
        JDImageUtils.displayImage(author.userPic, pic, new JDDisplayImageOptions().setPlaceholder(JDDisplayImageOptions.PLACEHOLDER_NONE));
        TextView name = vh.getView(R.id.tv_user_name);
        name.setText(author.userName);
        TextView followNum = vh.getView(R.id.tv_follow_num);
        // e.g. "关注数 1.2万"
        followNum.setText(activity.getResources().getString(R.string.video_list_follow_num) + " "
                + TextFormatUtils.formatCountFromString(author.followNum));
        // The button keeps the activity and the author so that a later click can follow this
        // author.
        FaxianLiveListFollowAuthorButton follow = vh.getView(R.id.btn_follow);
        follow.follow(activity, author);
    }
}
