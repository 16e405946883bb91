/*
 * Binds a suggested-author row from one author entry. When the lives list has an entry, the left
 * half shows the author's first live with its status tag, opens that live, and reports the author,
 * live and follow values. Otherwise it shows the author's picture with no tag and opens the
 * author. The right half gets picture, name, follower count and follow button from
 * AuthorRowBinder, which the followed-author row shares, plus the author's synopsis.
 */
package com.jd.lib.jdlivelist.view.goodproduct.follow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.model.entity.AuthorEntity;
import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.jd.lib.jdlivelist.view.goodproduct.JumpMtaClickListener;
import com.jd.lib.jdlivelist.view.widget.FollowAuthorLivesHorizontalView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.ListItem;
import com.weltetia.common.listui.ViewHolder;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.LiveStatusTagLayout;

import java.util.Locale;

/**
 * Suggested author (status 104): the author's first live on the left, the author with a follow
 * button on the right.
 */
public final class AuthorFollowView extends ListItem<AuthorEntity, ViewHolder> {

    private final BaseActivity activity;

    public AuthorFollowView(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getViewType(int position) {
        return R.layout.alistitem_followtab_suggestionauthor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(getViewType(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        if (data == null) {
            return;
        }
        JDDisplayImageOptions options = new JDDisplayImageOptions().setPlaceholder(JDDisplayImageOptions.PLACEHOLDER_NONE);

        // A null or empty lives list counts as having no live.
        LiveItemEntity live = data.lives != null && data.lives.size() > 0 ? data.lives.get(0) : null;
        SimpleDraweeView liveImage = vh.getView(R.id.sdv_index_img);
        LiveStatusTagLayout tag = vh.getView(R.id.tt_status_tag);
        View left = vh.getView(R.id.rl_left_layout);
        if (live != null) {
            JDImageUtils.displayImage(live.indexImage, liveImage, options);
            FollowAuthorLivesHorizontalView.bindStatus(tag, live);
            // The tracking value joins author id, live id, title, status and follow flag with
            // underscores: author "12", live "34", title "Sale", status 1 and isFocus "1" give
            // "12_34_Sale_1_1". Locale.CHINA fixes how %d writes the status.
            left.setOnClickListener(new JumpMtaClickListener(activity, live.jump, "LiveVideo_ListLeftAnchor",
                    String.format(Locale.CHINA, "%s_%s_%s_%d_%s", data.authorId, live.id, live.title, live.status, data.isFocus),
                    "Live_List"));
        } else {
            // Without a live the author's picture fills the left side and opens the author.
            JDImageUtils.displayImage(data.userPic, liveImage, options);
            tag.setVisibility(View.GONE);
            // No event values are passed here, unlike in the live branch above.
            left.setOnClickListener(new JumpMtaClickListener(activity, data.jump, null, null, null));
        }

        AuthorRowBinder.bindAuthor(activity, vh, data);
        TextView brief = vh.getView(R.id.tv_brief);
        brief.setText(data.synopsis);
        vh.getView(R.id.sdv_icon_suggest).setVisibility(View.VISIBLE);
        // The whole right half opens the author, the same jump the left side uses when there is no
        // live.
        vh.getView(R.id.ll_right_layout).setOnClickListener(new JumpMtaClickListener(activity, data.jump, null, null, null));
    }
}
