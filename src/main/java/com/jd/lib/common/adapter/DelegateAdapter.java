/*
 * An adapter that hands each view type to a registered ViewTypeDelegate. A row's type is the type
 * field of its item, and the delegate under that type creates, binds, attaches and recycles its
 * holders. The footer is a FullSpanDelegate registered under type 0. A type with no delegate gives
 * a null holder from onCreateViewHolder, so delegates must be registered before the RecyclerView
 * asks for holders.
 */
package com.jd.lib.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.common.model.entity.BaseTypedItemEntity;

import java.util.ArrayList;

public abstract class DelegateAdapter<E extends BaseTypedItemEntity, VH extends RecyclerView.ViewHolder> extends BaseItemAdapter<E, VH> {

    private static final int FOOTER = 0;
    /**
     * Keyed by view type, and registering the same type again replaces the earlier delegate.
     */
    protected SparseArray<ViewTypeDelegate<? extends E, ? extends VH>> delegates = new SparseArray<>();

    public DelegateAdapter(ArrayList<E> items) {
        super(items);
    }

    public final void registerDelegate(int type, ViewTypeDelegate<? extends E, ? extends VH> delegate) {
        delegates.put(type, delegate);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {

        return delegates.get(viewType) != null ? delegates.get(viewType).createViewHolder(parent) : null;
    }

    @Override
    public int getItemViewType(int position) {

        E item = getItem(position);
        // A null item means the footer position or a missing list, so the base classes answer, and
        // they give 0 here.
        return item == null ? super.getItemViewType(position) : item.type;
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        if (holder != null) {
            ViewTypeDelegate viewTypeDelegate = delegates.get(holder.getItemViewType());
            if (viewTypeDelegate != null) {
                viewTypeDelegate.onViewAttached(holder);
            }
        }
    }

    @Override
    public void onViewRecycled(VH holder) {
        if (holder != null) {
            ViewTypeDelegate viewTypeDelegate = delegates.get(holder.getItemViewType());
            if (viewTypeDelegate != null) {
                viewTypeDelegate.onViewRecycled(holder);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH holder, int position) {
        ViewTypeDelegate viewTypeDelegate = delegates.get(getItemViewType(position));
        if (viewTypeDelegate != null) {
            // The footer row gets a null item, and the last argument comes from getExtraValue,
            // which is -1 unless a subclass overrides it.
            viewTypeDelegate.bindView(holder, getItem(position), position, getExtraValue(position));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // This drops every delegate, including the footer, so a reattached adapter has no view
        // types until delegates are registered again.
        delegates.clear();
    }

    @Override
    public final boolean hasFooter() {
        return delegates.indexOfKey(FOOTER) >= 0;
    }

    /**
     * 以footer类型注册该view，在瀑布流布局中占满整行
     *
     * @param footer footer view
     */
    public final void addFooter(View footer) {
        registerDelegate(FOOTER, new FullSpanDelegate(footer));
    }

    /**
     * This reaches only the delegates registered at the time of the call.
     */
    public final void attachContext(Context context) {
        for (int i = 0; i < delegates.size(); i++) {
            delegates.valueAt(i).attachContext(context);
        }
    }

    public int getExtraValue(int position) {
        return -1;
    }
}
