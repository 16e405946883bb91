package com.jd.lib.jdlivelist.view.goodproduct.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.model.event.LiveEvent;
import com.weltetia.common.listui.ListItem;
import com.weltetia.common.listui.ViewHolder;

import de.greenrobot.event.EventBus;

/**
 * Follow tab header shown while nothing is followed. The data is the login state: a logged-in user
 * reads that nothing is followed yet; a guest gets a login button.
 */
public final class LiveEmptyItem extends ListItem<Boolean, ViewHolder> implements View.OnClickListener {

    @Override
    public int getViewType(int position) {
        return R.layout.alistitem_followtab_nodata;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(getViewType(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        boolean hasLogin = data != null && data;
        TextView msg = vh.getView(R.id.tv_msg);
        msg.setText(context.getResources().getString(hasLogin ? R.string.video_list_no_follow_data : R.string.video_list_login_to_follow));
        View login = vh.getView(R.id.btn_login);
        login.setVisibility(hasLogin ? View.GONE : View.VISIBLE);
        login.setOnClickListener(hasLogin ? null : this);
    }

    @Override
    public void onClick(View v) {
        // FaxianLiveFollowFragment logs in on this event and refreshes the tab afterwards.
        EventBus.getDefault().post(new LiveEvent("FAXIAN_LIVE_LIST_LOGIN"));
    }
}
