/*
 * Pager adapter that serves pages straight from the activity's fragments list and titles from its
 * tabs list, so both must be updated before notifyDataSetChanged is called.
 */
package com.jd.lib.jdlivelist.view.activity;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jd.lib.jdlivelist.model.entity.TabEntity;

final class FaxianLivePagerAdapter extends FragmentPagerAdapter {
    private final FaxianLiveListActivity activity;
    FaxianLivePagerAdapter(FaxianLiveListActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public final Parcelable saveState() {
        // Returning null means the adapter keeps no saved state of its own for the pager to
        // restore.
        return null;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return activity.tabs == null ? "" : activity.tabs.get(position).name;
    }
}
