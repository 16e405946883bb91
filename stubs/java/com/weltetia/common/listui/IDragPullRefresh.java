// Stand-in for the absent in-house SDK: com.weltetia.common.listui.IDragPullRefresh (a list page that its host can ask to
// scroll to the top and start a pull refresh).
package com.weltetia.common.listui;

public interface IDragPullRefresh {
    void dragPullRefresh();
}
