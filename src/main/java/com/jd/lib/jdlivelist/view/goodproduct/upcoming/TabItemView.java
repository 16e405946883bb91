/*
 * Binds one upcoming-live row from a live item. Each bind records an exposure with MtaManager,
 * shows the rounded cover and an optional corner tag, and sets the title and start time. It also
 * hands the item to the reminder button and makes the whole row open the live's jump with tracking
 * values. create stores the item and returns the same view, so the caller can build and add it in
 * one expression.
 */
package com.jd.lib.jdlivelist.view.goodproduct.upcoming;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.jd.lib.jdlivelist.view.goodproduct.JumpMtaClickListener;
import com.jd.lib.jdlivelist.view.widget.FaxianLiveListReminderButton;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.ListItem;
import com.weltetia.common.listui.ViewHolder;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.jdsdk.mta.MtaManager;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;

/**
 * One upcoming live (status 0) with its start time and reminder button.
 */
public final class TabItemView extends ListItem<LiveItemEntity, ViewHolder> {

    private final BaseActivity activity;

    public TabItemView(BaseActivity activity) {
        this.activity = activity;
    }

    public final TabItemView create(LiveItemEntity item) {
        setData(item);
        return this;
    }

    @Override
    public int getViewType(int position) {
        return R.layout.alistitem_predictlist_live;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(getViewType(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        if (data == null) {
            return;
        }
        // This runs on every bind, so a row scrolled back into view is counted again. The value
        // joins id and status: id "88" and status 0 give "88$0".
        MtaManager.getInstance().add("SHVPFinderListViewController", data.id + "$" + data.status);

        SimpleDraweeView image = vh.getView(R.id.sdv_index_img);
        JDDisplayImageOptions options = new JDDisplayImageOptions().setPlaceholder(JDDisplayImageOptions.PLACEHOLDER_NONE);
        // Rounds the cover's corners by 5dp, converted to pixels for the screen density.
        options.displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(5)));
        JDImageUtils.displayImage(data.indexImage, image, options);

        SimpleDraweeView corner = vh.getView(R.id.sdv_activity_img);
        // isEmpty is also true for null, so a missing url hides the tag; the else branch shows it
        // again on a recycled row.
        if (TextUtils.isEmpty(data.cornerTagUrl)) {
            corner.setVisibility(View.GONE);
        } else {
            corner.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(data.cornerTagUrl, corner);
        }

        TextView title = vh.getView(R.id.tv_title);
        title.setText(data.title);
        TextView startTime = vh.getView(R.id.tv_start_time);
        // Cleared explicitly so a recycled row doesn't show another item's time.
        startTime.setText(TextUtils.isEmpty(data.showTime) ? "" : data.showTime);
        FontsUtil.changeTextFont(startTime);

        // Redrawn on every bind, so onResume's notifyDataSetChanged shows reminders changed elsewhere.
        FaxianLiveListReminderButton reminder = vh.getView(R.id.reminder_btn_faxian);
        reminder.setLiveItem(data);

        // The tracking value is CustomMtaUtil.zuhe of id, title, type and the fixed "0" and "1",
        // reported under the upcoming-list page name.
        vh.getView(R.id.ll_root).setOnClickListener(new JumpMtaClickListener(activity, data.jump,
                "LiveVideo_ListRemindTrailer", CustomMtaUtil.zuhe(data.id, data.title, data.type, "0", "1"), "Live_ForeshowConverge"));
    }
}
