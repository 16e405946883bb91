/*
 * Callback with no arguments, fired once a share view is shown.
 */
package com.jd.lib.videolife.view.fragment;

public interface OnShareShownListener {
    public void onShareShown();
}
