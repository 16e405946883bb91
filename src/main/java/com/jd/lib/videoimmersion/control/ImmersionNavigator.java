package com.jd.lib.videoimmersion.control;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * 页面导航器
 */
public final class ImmersionNavigator extends BaseNavigator {
}
