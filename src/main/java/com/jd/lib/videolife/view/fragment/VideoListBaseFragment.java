/*
 * Abstract fragment base that holds one atmosphere background listener, which callers set and
 * read.
 */
package com.jd.lib.videolife.view.fragment;

import com.jd.lib.videolife.listener.AtmosphereBgListener;
import com.weltetia.common.widget.custom.pageload.LazyFragmentForStatePageAdapter;

public abstract class VideoListBaseFragment extends LazyFragmentForStatePageAdapter {
    /**
     * Null until the setter runs; protected, so subclasses can read it directly.
     */
    protected AtmosphereBgListener atmosphereBgListener;

    public void setAtmosphereBgListener(AtmosphereBgListener atmosphereBgListener) {
        this.atmosphereBgListener = atmosphereBgListener;
    }

    public AtmosphereBgListener getAtmosphereBgListener() {
        return atmosphereBgListener;
    }

}
