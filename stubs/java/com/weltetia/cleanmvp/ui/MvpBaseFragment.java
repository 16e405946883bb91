// Stand-in for the absent in-house SDK: com.weltetia.cleanmvp.ui.MvpBaseFragment (MVP fragment base: creates the presenter and
// navigator in onCreate, attaches itself when it is an IBaseUI, registers the presenter on EventBus, posts to the main thread).
package com.weltetia.cleanmvp.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

public abstract class MvpBaseFragment<P extends BasePresenter, N extends BaseNavigator> extends Fragment {
    /**
     * The hosting activity, set in onAttach (null when the host is not a BaseActivity).
     */
    public BaseActivity thisActivity;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private P presenter;
    private N navigator;
    private boolean useBasePV = true;
    private String pageId;

    protected abstract BasePresenter createPresenter();

    protected abstract BaseNavigator createNavigator();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            thisActivity = (BaseActivity) context;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) createPresenter();
        navigator = (N) createNavigator();
        if (presenter != null) {
            if (this instanceof IBaseUI) {
                presenter.attachUI((IBaseUI) this);
            }
            if (!EventBus.getDefault().isRegistered(presenter)) {
                EventBus.getDefault().register(presenter);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (useBasePV && pageId != null && getUserVisibleHint() && thisActivity != null) {
            JDMtaUtils.sendPagePv(thisActivity, this, "", pageId, "");
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            if (EventBus.getDefault().isRegistered(presenter)) {
                EventBus.getDefault().unregister(presenter);
            }
            presenter.detachUI();
        }
        super.onDestroy();
    }

    public P getPresenter() {
        return presenter;
    }

    public N getNavigator() {
        return navigator;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void post(Runnable runnable, int delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setIsUseBasePV(boolean useBasePV) {
        this.useBasePV = useBasePV;
    }
}
