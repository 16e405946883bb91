/*
 * Base for the video-life MVP fragments, holding an optional AtmosphereBgListener that the host
 * sets and subclasses call with scroll deltas and header heights; it stays null until set.
 */
package com.jd.lib.videolife.view.fragment;

import com.jd.lib.videolife.listener.AtmosphereBgListener;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;

public abstract class VideoLifeFragment<P extends BasePresenter, N extends BaseNavigator> extends MvpBaseFragment<P, N> {
    protected AtmosphereBgListener atmosphereBgListener;

    public void setAtmosphereBgListener(AtmosphereBgListener atmosphereBgListener) {
        this.atmosphereBgListener = atmosphereBgListener;
    }

    /*
     * 氛围背景监听，接收列表的滑动回调
     * */
    public AtmosphereBgListener getAtmosphereBgListener() {
        return atmosphereBgListener;
    }


}
