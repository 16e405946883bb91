// Stand-in for the absent in-house SDK: com.weltetia.common.listui.IRefresh (called by BaseUIRecyleView(Ex) on pull-to-refresh).
package com.weltetia.common.listui;

public interface IRefresh {
    void refresh();
}
