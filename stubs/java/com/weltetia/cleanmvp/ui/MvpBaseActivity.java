// Stand-in for the absent in-house SDK: com.weltetia.cleanmvp.ui.MvpBaseActivity (MVP screen base: creates the presenter and
// navigator, sets createLayout() as content, attaches itself to the presenter and registers the presenter on EventBus).
package com.weltetia.cleanmvp.ui;

import android.os.Bundle;

import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

import de.greenrobot.event.EventBus;

public abstract class MvpBaseActivity<P extends BasePresenter, N extends BaseNavigator> extends BaseActivity {
    private P presenter;
    private N navigator;

    protected abstract BasePresenter createPresenter();

    protected abstract BaseNavigator createNavigator();

    /**
     * Layout resource set as content in onCreate; 0 means the subclass sets its own content.
     */
    protected int createLayout() {
        return 0;
    }

    /**
     * True keeps the presenter across a configuration change.
     */
    public boolean isRetain() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = createLayout();
        if (layout != 0) {
            setContentView(layout);
        }
        Object retained = isRetain() ? getLastCustomNonConfigurationInstance() : null;
        navigator = (N) createNavigator();
        setPresenter(retained instanceof BasePresenter ? (P) retained : (P) createPresenter());
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return isRetain() ? presenter : null;
    }

    @Override
    protected void onDestroy() {
        release(presenter);
        super.onDestroy();
    }

    public P getPresenter() {
        return presenter;
    }

    /**
     * Replaces the presenter: the old one is detached and unregistered, the new one gets this
     * screen as UI (when it is an IBaseUI) and is registered on EventBus.
     */
    @SuppressWarnings("unchecked")
    public void setPresenter(P presenter) {
        if (this.presenter != presenter) {
            release(this.presenter);
        }
        this.presenter = presenter;
        if (presenter != null) {
            if (this instanceof IBaseUI) {
                presenter.attachUI((IBaseUI) this);
            }
            if (!EventBus.getDefault().isRegistered(presenter)) {
                EventBus.getDefault().register(presenter);
            }
        }
    }

    public N getNavigator() {
        return navigator;
    }

    private static void release(BasePresenter presenter) {
        if (presenter != null) {
            if (EventBus.getDefault().isRegistered(presenter)) {
                EventBus.getDefault().unregister(presenter);
            }
            presenter.detachUI();
        }
    }
}
