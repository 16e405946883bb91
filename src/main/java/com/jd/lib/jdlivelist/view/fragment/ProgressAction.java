/*
 * Handles the "showJDProgressBar" event by showing the list's progress indicator, provided the
 * list view has been created.
 */
package com.jd.lib.jdlivelist.view.fragment;

import com.weltetia.common.listui.Observable;

final class ProgressAction implements Observable.Action<Void> {
    private final FaxianLiveFragment fragment;

    ProgressAction(FaxianLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Void v) {
        if (fragment.mBaseUIRecyleView != null) {
            fragment.mBaseUIRecyleView.showProgress();
        }
    }
}
