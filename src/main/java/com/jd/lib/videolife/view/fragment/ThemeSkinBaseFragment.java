/*
 * Abstract lazy-loading pager fragment that stores a skin-change listener for subclasses to use.
 * The listener stays null until the setter is called and is kept without any checks.
 */
package com.jd.lib.videolife.view.fragment;

import com.jd.lib.videolife.listener.SkinChangeListener;
import com.weltetia.common.widget.custom.pageload.LazyFragmentForStatePageAdapter;

public abstract class ThemeSkinBaseFragment extends LazyFragmentForStatePageAdapter {

    protected SkinChangeListener onSkinChangedListener;

    public void setOnSkinChangedListener(SkinChangeListener onSkinChangedListener){
        this.onSkinChangedListener = onSkinChangedListener;
    }

    public SkinChangeListener getOnSkinChangedListener(){
        return onSkinChangedListener;
    }
}
