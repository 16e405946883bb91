/*
 * The base for the per-type handlers that DelegateAdapter calls. Only createViewHolder must be
 * implemented, and attachContext, onViewAttached, onViewRecycled and bindView are empty hooks that
 * subclasses override as needed.
 */
package com.jd.lib.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jd.lib.common.model.entity.BaseTypedItemEntity;

public abstract class ViewTypeDelegate<E extends BaseTypedItemEntity, VH extends RecyclerView.ViewHolder> {

    public abstract VH createViewHolder(ViewGroup parent);

    public void attachContext(Context context) {
        // do nothing
    }

    public void onViewAttached(VH holder) {
        // do nothing
    }


    public void onViewRecycled(VH holder) {
        // do nothing
    }

    @SuppressWarnings("unchecked")
    public void bindView(VH holder, E item, int position, int itemType) {
        // do nothing
    }
}
