package com.jd.lib.jdlivelist.view.goodproduct.follow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jd.lib.jdlivelist.R;
import com.weltetia.common.listui.ListItem;
import com.weltetia.common.listui.ViewHolder;

/**
 * Section title above the suggested authors (status 105). It has no data; icon and text come from
 * the layout.
 */
public final class EmptyAuthorView extends ListItem<Object, ViewHolder> {

    @Override
    public int getViewType(int position) {
        return R.layout.alistitem_followtab_hotfloor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(getViewType(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Nothing to bind.
    }
}
