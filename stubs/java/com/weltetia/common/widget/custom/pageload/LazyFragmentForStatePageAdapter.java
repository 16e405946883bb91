// Stand-in for the absent in-house SDK: com.weltetia.common.widget.custom.pageload.LazyFragmentForStatePageAdapter (despite
// the name a Fragment base for ViewPager pages: the view comes from onCreateViews, lazyLoad() runs the first time the page is
// both resumed and visible, realResume()/realStop() mark each time it becomes visible / stops being visible).
package com.weltetia.common.widget.custom.pageload;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public abstract class LazyFragmentForStatePageAdapter extends Fragment {
    /**
     * The hosting activity, set in onAttach (null when the host is not a BaseActivity).
     */
    public BaseActivity thisActivity;

    private boolean useBasePV = true;
    private boolean loaded;
    private boolean shown;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            thisActivity = (BaseActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateViews(inflater, savedInstanceState);
    }

    /**
     * The page's view; subclasses build it here. The default has none.
     */
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        return null;
    }

    /**
     * The first load of the page, run once, the first time it is shown.
     */
    public void lazyLoad() {
    }

    /**
     * The page became visible to the user (resumed and the selected page). With the base PV on, a
     * page PV named after the fragment class is sent.
     */
    public void realResume() {
        if (useBasePV && thisActivity != null) {
            JDMtaUtils.sendPagePv(thisActivity, this, "", getClass().getSimpleName(), "");
        }
    }

    /**
     * The page stopped being visible (paused or another page selected).
     */
    public void realStop() {
    }

    public void setIsUseBasePV(boolean useBasePV) {
        this.useBasePV = useBasePV;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hide();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            if (isVisibleToUser) {
                show();
            } else {
                hide();
            }
        }
    }

    private void show() {
        if (shown) {
            return;
        }
        shown = true;
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
        realResume();
    }

    private void hide() {
        if (shown) {
            shown = false;
            realStop();
        }
    }
}
