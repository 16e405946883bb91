// Stand-in for the absent in-house SDK: com.weltetia.cleanmvp.presenter.BasePresenter (MVP presenter holding its UI;
// MvpBaseActivity/MvpBaseFragment register it on EventBus 2.4, so onEvent/onEventMainThread receive BaseEvents).
package com.weltetia.cleanmvp.presenter;

import com.weltetia.cleanmvp.common.BaseEvent;

public abstract class BasePresenter<V extends IBaseUI> {
    private V ui;

    public void attachUI(V ui) {
        this.ui = ui;
        onAttach(ui);
    }

    public void detachUI() {
        V old = ui;
        ui = null;
        if (old != null) {
            onDetach(old);
        }
    }

    /**
     * The attached UI, or createNullObject() when none is attached (null unless a subclass supplies one).
     */
    @SuppressWarnings("unchecked")
    public V getUI() {
        return ui != null ? ui : (V) createNullObject();
    }

    public void loadData() {
    }

    protected IBaseUI createNullObject() {
        return null;
    }

    protected void onAttach(IBaseUI ui) {
    }

    protected void onDetach(IBaseUI ui) {
    }

    /**
     * Hook for subclasses; the stand-in itself never calls it.
     */
    protected void onSuspend() {
    }

    public void onEvent(BaseEvent event) {
    }

    public void onEventMainThread(BaseEvent event) {
    }
}
