/*
 * Pager adapter for the tabs: count and titles come from activity.tabEntities, and fragments are
 * created on demand by createTabFragment and cached in activity.fragments by position, where share
 * and page-change handling look them up. saveState returns null, so the adapter keeps no pager
 * state of its own.
 */
package com.jd.lib.videolife.view.activity;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jd.lib.jdlivelist.model.entity.TabEntity;
import com.jd.lib.videolife.view.fragment.VideoVertListFragment;

final class TabPagerAdapter extends FragmentPagerAdapter {

    final VideoLifeActivity activity;

    TabPagerAdapter(VideoLifeActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    public final Fragment getItem(int position) {
        Fragment fragment = activity.fragments.get(position);
        if (fragment == null) {
            fragment = activity.createTabFragment(position);
            activity.fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        return activity.tabEntities.size();
    }

    public final CharSequence getPageTitle(int position) {
        return activity.tabEntities.get(position).name;
    }

    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // FragmentPagerAdapter's destroyItem detaches the fragment; the call is skipped for
        // VideoVertListFragment so those pages stay attached when swiped out of range.
        if (!(object instanceof VideoVertListFragment)) {
            super.destroyItem(container, position, object);
        }
    }
}
