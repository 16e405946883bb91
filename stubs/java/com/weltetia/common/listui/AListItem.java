// Stand-in for the absent in-house SDK: com.weltetia.common.listui.AListItem (one row of a BaseUIRecyleView list: it names
// its view type and creates and binds its own view holder).
package com.weltetia.common.listui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class AListItem {

    /**
     * View type of this row at position; rows of one type must share their view holders.
     */
    public abstract int getViewType(int position);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position);
}
