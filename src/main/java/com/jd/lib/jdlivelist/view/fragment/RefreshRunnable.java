/*
 * A Runnable given to the login helper so that the follow tab reloads through refresh.
 */
package com.jd.lib.jdlivelist.view.fragment;

final class RefreshRunnable implements Runnable {
    private final FaxianLiveFollowFragment fragment;

    RefreshRunnable(FaxianLiveFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.refresh();
    }
}
