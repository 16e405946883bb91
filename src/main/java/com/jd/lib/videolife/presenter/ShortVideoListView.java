/*
 * Marker view type for the short video list presenter; it adds nothing to IBaseUI.
 */
package com.jd.lib.videolife.presenter;

import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface ShortVideoListView extends IBaseUI {

}
