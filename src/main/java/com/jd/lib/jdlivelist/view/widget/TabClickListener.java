/*
 * Click handler for one tab of a CustomizedTabLayout: it notifies the layout's optional tab
 * listener with the tab index, then moves the layout's pager to that index, scrolling smoothly or
 * not according to the layout's setting.
 */
package com.jd.lib.jdlivelist.view.widget;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	final int index;
	final CustomizedTabLayout layout;

	TabClickListener(CustomizedTabLayout layout, int index) {
		this.layout = layout;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		if (layout.tabClickListener != null) {
			// The listener runs before the page changes, so it still sees the previously selected
			// page.
			layout.tabClickListener.onClick(v, index);
		}
		layout.pager.setCurrentItem(index, layout.isViewPagerSmoothScroll);
	}
}
