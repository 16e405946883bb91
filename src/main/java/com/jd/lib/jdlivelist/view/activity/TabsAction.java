/*
 * Handles the "getFXLiveTabs" result: for a non-empty tab list on an activity that is not
 * finishing, it removes the error view, rebuilds one fragment per tab with that tab's arguments,
 * refreshes the tab strip and pager, and picks the starting page. The activity's tabs and
 * fragments lists are both replaced before notifyDataSetChanged, so the adapter reads them
 * together.
 */
package com.jd.lib.jdlivelist.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.model.entity.TabEntity;
import com.jd.lib.jdlivelist.view.fragment.FaxianLiveFollowFragment;
import com.jd.lib.jdlivelist.view.fragment.FaxianLiveFragment;
import com.weltetia.common.listui.Observable;

import java.util.List;

final class TabsAction implements Observable.Action<List<TabEntity>> {
    private final FaxianLiveListActivity activity;
    TabsAction(FaxianLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(List<TabEntity> tabs) {
        // A null or empty list leaves the page unchanged, so any error view already shown stays on
        // screen.
        if (tabs != null && tabs.size() > 0 && !activity.isFinishing()) {
            activity.removeErrorView();

            //Tab
            activity.tabs = tabs;

            //Fragment
            int count = tabs.size();
            activity.fragments.clear();
            // Position 1 is used unless a matching tab is found; for example, with no tabName and
            // no type "1" tab, the second page opens.
            int selectTabPosition = 1;//默认选中位置
            for (int index = 0; index < count; ++index) {
                Bundle bundle = new Bundle();
                TabEntity entity = tabs.get(index);
                if (entity != null) {
                    String type = entity.type;
                    bundle.putString("tabId", entity.id);
                    bundle.putString("tabName", entity.name);
                    bundle.putString("tabOrder", entity.order);
                    bundle.putString("type", type);
                    bundle.putString("innerAnchor", activity.innerAnchor);
                    bundle.putString("innerLink", activity.innerLink);
                    bundle.putInt("source", 1);

                    Fragment fragment;
                    if ("2".equals(type)) {//关注Tab  特殊处理
                        fragment = new FaxianLiveFollowFragment();
                    } else {//普通的Tab
                        fragment = new FaxianLiveFragment();
                    }
                    fragment.setArguments(bundle);
                    activity.fragments.add(fragment);
                    // A non-empty tabName selects the last tab whose name matches it; without one,
                    // the last type "1" tab is selected.
                    if (!TextUtils.isEmpty(activity.tabName)) {
                        if (activity.tabName.equals(entity.name)) {
                            selectTabPosition = index;
                        }
                    } else if ("1".equals(type)) {
                        selectTabPosition = index;
                    }
                }
            }
            //标题
            activity.tabLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tab_bg));
            activity.tabLayout.setTabs(activity.tabs);

            //刷新Adapter
            activity.pagerAdapter.notifyDataSetChanged();
            // setViewPager is called after the adapter is notified, so the tab layout binds to a
            // pager that already holds the new pages.
            activity.tabLayout.setViewPager(activity.viewPager);

            //默认显示
            activity.viewPager.setCurrentItem(selectTabPosition);
        }
    }
}
