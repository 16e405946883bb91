/*
 * Callback told which tab ID was selected when a page is selected.
 */
package com.jd.lib.videolife.view.fragment;

public interface IPageSelection {
    void onPageSelected(String tabID);
}
