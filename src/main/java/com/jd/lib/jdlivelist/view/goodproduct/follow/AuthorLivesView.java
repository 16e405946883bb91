/*
 * Binds a followed-author row: the shared author header from AuthorRowBinder on top, and the
 * author's lives in a FollowAuthorLivesHorizontalView strip below. Null data leaves the row
 * unbound.
 */
package com.jd.lib.jdlivelist.view.goodproduct.follow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.model.entity.AuthorEntity;
import com.jd.lib.jdlivelist.view.widget.FollowAuthorLivesHorizontalView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.ListItem;
import com.weltetia.common.listui.ViewHolder;

/**
 * Followed author with lives (status 103): the author header, then the lives in a horizontal
 * strip.
 */
public final class AuthorLivesView extends ListItem<AuthorEntity, ViewHolder> {

    private final BaseActivity activity;

    public AuthorLivesView(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getViewType(int position) {
        return R.layout.alistitem_followtab_author;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Every row inflates the same author layout, because getViewType ignores its argument.
        return new ViewHolder(inflater.inflate(getViewType(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        if (data == null) {
            return;
        }
        // The header is bound first. The strip then receives the activity for its clicks, the
        // whole author entry and the header view.
        AuthorRowBinder.bindAuthor(activity, vh, data);
        FollowAuthorLivesHorizontalView lives = vh.getView(R.id.scroll_lives);
        // The header opens the author; each live cell opens its live.
        lives.setData(activity, data, vh.getView(R.id.ll_author_view));
    }
}
