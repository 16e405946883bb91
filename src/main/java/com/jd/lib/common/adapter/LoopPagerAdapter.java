package com.jd.lib.common.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of a looping carousel. Subclasses give the items (getCount is the number of real items)
 * and build and bind one page view per item.
 * <p>
 * In gallery mode the pager shows two extra pages on each side (copies of the last two and the
 * first two items), so pager position 2 is item 0. Each page view's id is its pager position,
 * which indexOfViewId maps back to the item index when the page is clicked.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    protected Context context;
    private boolean galleryMode;

    public LoopPagerAdapter(Context context) {
        this.context = context;
    }

    protected abstract View createView(Context context);

    protected abstract void bindData(View convertView, Object item);

    public abstract Object getItem(int position);

    public abstract void onItemClick(int position);

    public void setGalleryMode(boolean galleryMode) {
        this.galleryMode = galleryMode;
    }

    /**
     * Item index of the page view with this id (its pager position).
     */
    int indexOfViewId(int viewId) {
        int count = getCount();
        if (!galleryMode || count <= 0) {
            return viewId;
        }
        // Position 2 is item 0; positions 0 and 1 wrap to the last two items.
        return ((viewId - 2) % count + count) % count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createView(context);
        bindData(view, getItem(indexOfViewId(position)));
        view.setId(position);
        view.setOnClickListener(new ItemClickListener(this));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
