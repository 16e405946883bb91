/*
 * A RecyclerView adapter base that holds a list of items of type E and adds one trailing footer
 * row when a subclass's hasFooter returns true. getItem returns null instead of throwing for any
 * out-of-range position, including the footer position.
 */
package com.jd.lib.common.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter<E, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<E> items;

    public BaseItemAdapter() {
    }

    public BaseItemAdapter(ArrayList<E> items) {
        this.items = items;
    }

    /**
     * 安全的获取item，不用担心数组越界
     *
     * @param position 位置
     * @return 数据对象
     */
    public final E getItem(int position) {
        return items != null && position >= 0 && items.size() > position ? items.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFooter() && position == getItemCount() - 1) {
            return 0;
        }
        return super.getItemViewType(position);
    }

    public boolean hasFooter() {
        return false;
    }

    @Override
    public int getItemCount() {
        int count = items == null ? 0 : items.size();
        // Example: 3 items with a footer give a count of 4, position 3 gets view type 0, and
        // getItem(3) returns null.
        return hasFooter() ? count + 1 : count;
    }
}
