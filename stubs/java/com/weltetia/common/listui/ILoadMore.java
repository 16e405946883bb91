// Stand-in for the absent in-house SDK: com.weltetia.common.listui.ILoadMore (called by BaseUIRecyleView(Ex) near the list end).
package com.weltetia.common.listui;

public interface ILoadMore {
    void loadMore();
}
