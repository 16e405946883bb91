package com.jd.lib.videolife.view.fragment;

import com.jd.lib.videolife.tracking.VideoEventTracker;
import com.weltetia.common.widget.custom.pageload.LazyFragmentForStatePageAdapter;

public abstract class VideoListBaseFragment extends LazyFragmentForStatePageAdapter {
    /**
     * Stays null until setAtmosphereBgListener is called, so subclasses must null-check before
     * using it.
     */
    protected VideoEventTracker atmosphereBgListener;

    public void setAtmosphereBgListener(VideoEventTracker atmosphereBgListener) {
        this.atmosphereBgListener = atmosphereBgListener;
    }

    public VideoEventTracker getAtmosphereBgListener() {
        return atmosphereBgListener;
    }

}
