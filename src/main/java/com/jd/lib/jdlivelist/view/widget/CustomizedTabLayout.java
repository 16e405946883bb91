package com.jd.lib.jdlivelist.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jdlivelist.model.entity.TabEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally scrolling tab strip bound to a ViewPager. Each tab is a TabIconLayout (image when
 * the tab has an icon that loads, else its name) with a red point at its upper right while the
 * tab's redPoint is "1". The selected tab's name is bold and coloured and scrolled to the middle of
 * the strip; switching to a tab's page clears its red point.
 * <p>
 * By default the tabs share the strip's width when they fit, on a dark background (light text).
 * initStyle switches to dark text for a light background, and initLayout packs the tabs from the
 * left instead of spreading them.
 */
public class CustomizedTabLayout extends HorizontalScrollView {

    /**
     * Told about a tab click before the pager moves to the tab's page.
     */
    public interface OnTabClickListener {
        void onClick(View v, int index);
    }

    ViewPager pager;
    boolean isViewPagerSmoothScroll;
    OnTabClickListener tabClickListener;

    private final LinearLayout tabsContainer;
    private final List<TabIconLayout> tabViews = new ArrayList<>();
    private final List<View> redPoints = new ArrayList<>();
    private final TabPageListener pageListener = new TabPageListener(this);
    private List<TabEntity> tabs;
    private ViewPager.OnPageChangeListener outerListener;
    private int selectedIndex = -1;
    private int tabSpacing = DPIUtil.dip2px(20);
    private boolean spreadTabs = true;
    private int normalColor = 0xB3FFFFFF;
    private int selectedColor = 0xFFFFFFFF;
    private final int normalTextSize = DPIUtil.dip2px(15);
    private final int selectedTextSize = DPIUtil.dip2px(17);
    private final int redPointSize = DPIUtil.dip2px(6);

    public CustomizedTabLayout(Context context) {
        this(context, null);
    }

    public CustomizedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Dark text, for a strip on a light background.
     */
    public void initStyle() {
        normalColor = 0xFF666666;
        selectedColor = 0xFF262626;
        updateSelection();
    }

    /**
     * Tabs keep their own width and start at the left edge, setTabSpacing apart.
     */
    public void initLayout() {
        spreadTabs = false;
        setFillViewport(false);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(createTabParams());
        }
    }

    /**
     * Gap between two tab names, in pixels.
     */
    public void setTabSpacing(int spacing) {
        tabSpacing = spacing;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setPadding(spacing / 2, 0, spacing / 2, 0);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        outerListener = listener;
    }

    /**
     * Replaces all tabs; a click on tab i shows page i.
     */
    public void setTabs(List<TabEntity> tabs) {
        this.tabs = tabs;
        tabsContainer.removeAllViews();
        tabViews.clear();
        redPoints.clear();
        selectedIndex = -1;
        int count = tabs == null ? 0 : tabs.size();
        for (int i = 0; i < count; i++) {
            TabEntity tab = tabs.get(i);
            FrameLayout cell = new FrameLayout(getContext());
            cell.setPadding(tabSpacing / 2, 0, tabSpacing / 2, 0);
            cell.setOnClickListener(new TabClickListener(this, i));

            // The name and its red point, centred in the cell.
            FrameLayout content = new FrameLayout(getContext());
            TabIconLayout tabView = new TabIconLayout(getContext());
            tabView.setTabContent(tab == null ? null : tab.name, tab == null ? null : tab.icon);
            FrameLayout.LayoutParams tabParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            tabParams.setMargins(redPointSize, redPointSize, redPointSize, redPointSize);
            content.addView(tabView, tabParams);

            View redPoint = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFFF2B2B);
            redPoint.setBackgroundDrawable(dot);
            redPoint.setVisibility(tab != null && "1".equals(tab.redPoint) ? View.VISIBLE : View.GONE);
            content.addView(redPoint, new FrameLayout.LayoutParams(redPointSize, redPointSize, Gravity.TOP | Gravity.END));

            cell.addView(content, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            tabsContainer.addView(cell, createTabParams());
            tabViews.add(tabView);
            redPoints.add(redPoint);
        }
        if (pager != null) {
            selectTab(pager.getCurrentItem(), false);
        } else {
            updateSelection();
        }
    }

    /**
     * Follows the pager's page from now on and selects the tab of its current page.
     */
    public void setViewPager(ViewPager viewPager) {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        pager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageListener);
            selectTab(viewPager.getCurrentItem(), false);
        }
    }

    private LinearLayout.LayoutParams createTabParams() {
        // Spread: the strip's spare width is shared out when the tabs fit; they scroll otherwise.
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, spreadTabs ? 1.0f : 0.0f);
    }

    /**
     * Highlights the tab. Its red point is cleared only when its page was switched to, not when
     * the tab is merely marked as the pager's current one.
     */
    final void selectTab(int index, boolean pageShown) {
        selectedIndex = index;
        if (pageShown && index >= 0 && index < redPoints.size()) {
            redPoints.get(index).setVisibility(View.GONE);
            TabEntity tab = tabs.get(index);
            if (tab != null) {
                tab.redPoint = "0";
            }
        }
        updateSelection();
        post(new ScrollToTabRunnable(this, index));
    }

    private void updateSelection() {
        for (int i = 0; i < tabViews.size(); i++) {
            boolean selected = i == selectedIndex;
            TabIconLayout tabView = tabViews.get(i);
            TextView label = tabView.getLabelView();
            label.setTextColor(selected ? selectedColor : normalColor);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : normalTextSize);
            label.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Image tabs are dimmed while not selected.
            tabView.setAlpha(selected || tabView.isTextOnly() ? 1.0f : 0.6f);
        }
    }

    final void scrollToTab(int index) {
        if (index < 0 || index >= tabsContainer.getChildCount()) {
            return;
        }
        View cell = tabsContainer.getChildAt(index);
        smoothScrollTo(cell.getLeft() + cell.getWidth() / 2 - getWidth() / 2, 0);
    }

    /**
     * Runs after layout, when the tab widths are known.
     */
    private static final class ScrollToTabRunnable implements Runnable {
        final CustomizedTabLayout layout;
        final int index;

        ScrollToTabRunnable(CustomizedTabLayout layout, int index) {
            this.layout = layout;
            this.index = index;
        }

        @Override
        public void run() {
            layout.scrollToTab(index);
        }
    }

    /**
     * Selects the tab of the shown page and passes every call on to the outer listener.
     */
    private static final class TabPageListener implements ViewPager.OnPageChangeListener {
        final CustomizedTabLayout layout;

        TabPageListener(CustomizedTabLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (layout.outerListener != null) {
                layout.outerListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            layout.selectTab(position, true);
            if (layout.outerListener != null) {
                layout.outerListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (layout.outerListener != null) {
                layout.outerListener.onPageScrollStateChanged(state);
            }
        }
    }
}
