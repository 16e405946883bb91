// Stand-in for the absent in-house SDK: com.weltetia.cleanmvp.presenter.BaseNavigator (base of the screens' navigators; no behaviour of its own).
package com.weltetia.cleanmvp.presenter;

public class BaseNavigator {
}
