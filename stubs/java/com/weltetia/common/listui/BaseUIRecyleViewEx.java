// Stand-in for the absent in-house SDK: com.weltetia.common.listui.BaseUIRecyleViewEx (BaseUIRecyleView over ListItem rows,
// also reporting every scroll of the list to an OnScrollListener).
package com.weltetia.common.listui;

import android.support.v7.widget.RecyclerView;

public class BaseUIRecyleViewEx extends BaseUIRecyleView<ListItem> {

    public interface OnScrollListener {
        void onScroll(RecyclerView view, int dx, int dy);
    }

    private OnScrollListener onScrollListener;

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onListScrolled(RecyclerView view, int dx, int dy) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, dx, dy);
        }
    }
}
