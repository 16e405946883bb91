/*
 * Binds a section-title row in the upcoming list from a single string. create stores the string
 * and returns this item, so the caller can add it in one expression.
 */
package com.jd.lib.jdlivelist.view.goodproduct.upcoming;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.jdlivelist.R;
import com.weltetia.common.listui.ListItem;
import com.weltetia.common.listui.ViewHolder;

/**
 * Section title of the upcoming list (status 102), e.g. a date.
 */
public final class TabTitleView extends ListItem<String, ViewHolder> {

    public final TabTitleView create(String title) {
        setData(title);
        return this;
    }

    @Override
    public int getViewType(int position) {
        return R.layout.alistitem_predictlist_date;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(getViewType(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        TextView date = ((ViewHolder) holder).getView(R.id.tv_date);
        // A null title leaves the view empty, because TextView shows null as empty text.
        date.setText(data);
    }
}
