/*
 * RecyclerView preset as a two-column vertical staggered grid with gap handling turned off, a
 * spacing decoration and a listener that reassigns columns when the list is back at the top.
 * SafeGridLayoutManager catches IndexOutOfBoundsException during layout. SpacingItemDecoration
 * gives full-span views no top offset. It gives other views a top offset based on their position
 * and on whether either of the two preceding adapter items is a banner, plus side insets that
 * split the column gap across spans. getItemEntity connects the decoration to the adapter's data.
 */
package com.jd.lib.videolife.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.jd.lib.common.adapter.BaseItemAdapter;
import com.jd.lib.videolife.model.BaseAppearanceItemEntity;
import com.weltetia.sdk.utils.DPIUtil;

@SuppressLint("ViewConstructor")
public class VideoListRecyclerView extends RecyclerView {
    /**
     * Created at field initialisation so the constructor can configure it; the decoration and the
     * scroll listener read this same instance.
     */
    SafeGridLayoutManager layoutManager = new SafeGridLayoutManager();
    /**
     * 列间距
     */
    private int gapWidth;
    /**
     * single item top spacing
     */
    private int itemTopSpacing;
    /**
     * 分区 top spacing
     */
    private int sectionTopSpacing;

    public VideoListRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        setLayoutManager(layoutManager);
        addItemDecoration(new SpacingItemDecoration());
        // The column gap comes from a design value of 30; top spacing is 20dp for ordinary items
        // and 15dp at section boundaries.
        gapWidth = DPIUtil.getWidthByDesignValue750(context, 30);
        itemTopSpacing = DPIUtil.dip2px(20.0F);
        sectionTopSpacing = DPIUtil.dip2px(15.0F);
        addOnScrollListener(new InvalidateSpanScrollListener(this));
    }

    /**
     * Returns null when the adapter is not a BaseItemAdapter or the item is not a
     * BaseAppearanceItemEntity; the decoration calls this with the view's position minus 1 and
     * minus 2.
     */
    public final BaseAppearanceItemEntity getItemEntity(int position) {
        BaseAppearanceItemEntity result = null;
        Adapter adapter = getAdapter();
        if (adapter != null && adapter instanceof BaseItemAdapter) {
            Object item = ((BaseItemAdapter) adapter).getItem(position);
            if (item != null && item instanceof BaseAppearanceItemEntity) {
                result = (BaseAppearanceItemEntity) item;
            }
        }
        return result;
    }

    final class SafeGridLayoutManager extends StaggeredGridLayoutManager {
        public SafeGridLayoutManager() {
            super(2, RecyclerView.VERTICAL);
        }

        @Override
        public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                // An IndexOutOfBoundsException thrown during layout is printed and dropped, so
                // that layout pass ends without rethrowing.
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置item的间距
     */
    private final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            if (layoutManager == null) {
                return;
            }
            int spanCount = layoutManager.getSpanCount();
            int spanIndex = getSpanIndex(view);
            boolean isFullSpanView = false;
            if (view != null) {
                final StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                if (layoutParams != null && layoutParams.isFullSpan()) {
                    isFullSpanView = true;
                }
            }
            if (isFullSpanView) {
                // Left and right are not set here, so full-span items keep the zero insets
                // RecyclerView sets before asking each decoration.
                outRect.top = 0;
            } else {
                boolean isFirstChildInSpan = false;
                if (view != null) {
                    int position = getViewPosition(view);
                    // Position 0, or position 1 when it is placed in the second column, counts as
                    // first in its column and gets the section spacing.
                    isFirstChildInSpan = position == 0 || (position == 1 && getSpanIndex(view) == 1);
                }

                if (!isFirstChildInSpan) {
                    boolean isTopSection = false;
                    if (view != null) {
                        int position = getViewPosition(view);
                        // 检查前两个item是否为分区
                        for (int i = 0; i < 2; i++) {
                            // The pre-decrement checks position-1 and then position-2; a null
                            // entity counts as APPEARANCE_INVALID, so a missing item never marks a
                            // section.
                            BaseAppearanceItemEntity entity = getItemEntity(--position);
                            int appearance = entity == null ? BaseAppearanceItemEntity.APPEARANCE_INVALID : entity.appearance;
                            if (appearance == BaseAppearanceItemEntity.APPEARANCE_VERT_BANNER || appearance == BaseAppearanceItemEntity.APPEARANCE_RANK_BANNER) {
                                isTopSection = true;
                                break;
                            }
                        }
                    }
                    if (!isTopSection) {
                        outRect.top = itemTopSpacing;
                    } else {
                        outRect.top = sectionTopSpacing;
                    }
                } else {
                    outRect.top = sectionTopSpacing;
                }

                //左边间距随列递减，右边间距随列递增
                outRect.left = gapWidth - (gapWidth * spanIndex / spanCount);
                outRect.right = (spanIndex + 1) * gapWidth / spanCount;
            }
        }

        private int getViewPosition(View view) {
            return view == null ? -1 : layoutManager.getPosition(view);
        }

        private int getSpanIndex(View view) {
            if (view == null) {
                return -1;
            } else {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                return lp == null ? -1 : lp.getSpanIndex();
            }
        }
    }
}
