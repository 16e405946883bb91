/*
 * Callback that receives the index of the newly chosen tab.
 */
package com.jd.lib.videolife.view.fragment;

public interface ITabChanged {
    void onTabChanged(int index);
}
