// Stand-in for the absent in-house SDK: com.weltetia.common.listui.ListItem (a list row holding its data).
package com.weltetia.common.listui;

import android.support.v7.widget.RecyclerView;

public abstract class ListItem<D, VH extends RecyclerView.ViewHolder> extends AListItem {
    public D data;

    public ListItem<D, VH> setData(D data) {
        this.data = data;
        return this;
    }
}
