/*
 * Callback that asks the implementer to start a pull-to-refresh.
 */
package com.jd.lib.videolife.view.fragment;

public interface IPullToRefresh {
    void pullToRefresh();
}
