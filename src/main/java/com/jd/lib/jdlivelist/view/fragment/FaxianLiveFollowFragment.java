/*
 * A variant of the live list fragment that tints its content background and loads pages with the
 * loader's loadTabSimple instead of loadTab. It listens on the default EventBus between onStart
 * and onStop. A login event hands a RefreshRunnable to the login helper, and a refresh-tab event
 * reloads the list directly.
 */
package com.jd.lib.jdlivelist.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jdlivelist.model.event.LiveEvent;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.listui.ReqStatus;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.corelib.utils.Log;

import de.greenrobot.event.EventBus;

public final class FaxianLiveFollowFragment extends FaxianLiveFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = super.onCreateView(inflater, container, savedInstanceState);
        if (content != null) {
            // Replaces the white background that the base class sets when source is 1; 0xfff3f5f7
            // is an opaque ARGB colour. A null view is returned unchanged.
            content.setBackgroundColor(0xfff3f5f7);
        }
        return content;
    }

    @Override
    public final void refresh() {
        if (Log.D) {
            Log.d("HHHFaxianLiveFollowFragment", "refresh()");
        }
        if (mBaseUIRecyleView != null) {
            mBaseUIRecyleView.setCanLoadMore(true);
            savedErrorStatus = null;
            // true asks for the first page and loadMore passes false; unlike the base class,
            // innerAnchor, innerLink, source and tabName are not sent.
            getLoader().loadTabSimple(thisActivity, getObservable(), true, tabId, tabOrder, type);
        }
    }

    @Override
    public final void loadMore() {
        if (Log.D) {
            Log.d("HHHFaxianLiveFollowFragment", "loadMore()");
        }
        if (mLoadMoreView != null) {
            mLoadMoreView.setStatus(ReqStatus.LOADING);
        }
        getLoader().loadTabSimple(thisActivity, getObservable(), false, tabId, tabOrder, type);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The isRegistered check keeps repeated onStart calls from registering this subscriber
        // twice, which greenrobot EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread. Events that are not LiveEvent instances, and type
     * strings other than the two handled below, have no effect.
     */
    @SuppressWarnings("unused")
    public final void onEventMainThread(BaseEvent event) {
        if (event != null && event instanceof LiveEvent) {
            switch (event.getType()) {
                case "FAXIAN_LIVE_LIST_LOGIN":
                    LoginUserHelper.getInstance().executeLoginRunnable(thisActivity, new RefreshRunnable(this), 1);
                    break;
                case "FAXIAN_LIVE_LIST_REFRESHFOLLOWTAB":
                    refresh();
                    break;
            }
        }
    }
}
