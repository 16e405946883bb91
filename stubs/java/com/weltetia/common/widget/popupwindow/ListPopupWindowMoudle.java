// Stand-in for the absent in-house SDK: com.weltetia.common.widget.popupwindow.ListPopupWindowMoudle,
// one row of a JDPopupWindow list (icon, title, and a number badge when showNum is set).
package com.weltetia.common.widget.popupwindow;

import android.graphics.drawable.Drawable;

public class ListPopupWindowMoudle {

    final Drawable icon;
    final String title;
    final boolean showNum;
    final int num;

    public ListPopupWindowMoudle(Drawable icon, String title, boolean showNum, int num) {
        this.icon = icon;
        this.title = title;
        this.showNum = showNum;
        this.num = num;
    }
}
