// Stand-in for the absent in-house SDK H5 page fragment com.weltetia.common.web.ui.CommonMFragment. No
// web view: it shows the page URL from its arguments ("url") in a TextView.
package com.weltetia.common.web.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CommonMFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(inflater.getContext());
        page.setGravity(Gravity.CENTER);
        Bundle arguments = getArguments();
        String url = arguments == null ? null : arguments.getString("url");
        page.setText(url == null ? "H5" : "H5: " + url);
        return page;
    }
}
