package com.jd.lib.jdlivelist.view.goodproduct.follow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.actions.TextFormatUtils;
import com.jd.lib.jdlivelist.model.entity.AuthorEntity;
import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.jd.lib.jdlivelist.view.widget.FaxianLiveListFollowAuthorButton;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.ViewHolder;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.LiveStatusTagLayout;

/**
 * Binding shared by the two author rows of the follow tab.
 */
final class AuthorRowBinder {

    private AuthorRowBinder() {
    }

    /**
     * Picture, name, follower count and follow button of an author.
     */
    static void bindAuthor(BaseActivity activity, ViewHolder vh, AuthorEntity author) {
        SimpleDraweeView pic = vh.getView(R.id.sdv_user_pic);
        JDImageUtils.displayImage(author.userPic, pic, new JDDisplayImageOptions().setPlaceholder(17));
        TextView name = vh.getView(R.id.tv_user_name);
        name.setText(author.userName);
        TextView followNum = vh.getView(R.id.tv_follow_num);
        // e.g. "关注数 1.2万"
        followNum.setText(activity.getResources().getString(R.string.video_list_follow_num) + " "
                + TextFormatUtils.formatCountFromString(author.followNum));
        FaxianLiveListFollowAuthorButton follow = vh.getView(R.id.btn_follow);
        follow.follow(activity, author);
    }

    /**
     * Same tags as the other live rows: 0 preview with its time, 1 live, 3 replay; others hide it.
     */
    static void bindStatus(Context context, LiveStatusTagLayout tag, LiveItemEntity live) {
        String pv = live.pV <= 0 ? null
                : String.format(context.getResources().getString(R.string.video_list_pv_number), TextFormatUtils.formatCount(live.pV));
        switch (live.status) {
            case 0:
                tag.setVisibility(View.VISIBLE);
                tag.init(0, live.showTime);
                break;
            case 1:
                tag.setVisibility(View.VISIBLE);
                tag.init(1, pv);
                break;
            case 3:
                tag.setVisibility(View.VISIBLE);
                tag.init(2, pv);
                break;
            default:
                tag.setVisibility(View.GONE);
                break;
        }
    }
}
