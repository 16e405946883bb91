/*
 * Binds one replay LiveItemEntity into a row inflated from a layout. Each bind records an
 * exposure, loads the cover image, shows a status tag with the play count, fills in the title and
 * author name, and sets a click that opens the replay's jump and reports it. The layout id also
 * serves as the view type, so all replay rows share view holders.
 */
package com.jd.lib.jdlivelist.view.goodproduct;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.actions.TextFormatUtils;
import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.ListItem;
import com.weltetia.common.listui.ViewHolder;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.LiveStatusTagLayout;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.jdsdk.mta.MtaManager;

/**
 * Replay floor (status 20): one replay with a section title.
 */
public final class LiveReplayItemView extends ListItem<LiveItemEntity, ViewHolder> {

    private final BaseActivity activity;

    public LiveReplayItemView(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getViewType(int position) {
        return R.layout.alistitem_normaltab_replayfloor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // getViewType ignores its argument, so this always inflates the replay layout.
        return new ViewHolder(inflater.inflate(getViewType(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // A row without data keeps its old content and records no exposure.
        if (data == null) {
            return;
        }
        // Exposure is recorded on every bind, keyed "id$status", like the live rows.
        MtaManager.getInstance().add("SHVPFinderListViewController", data.id + "$" + data.status);

        SimpleDraweeView image = vh.getView(R.id.sdv_index_img);
        JDImageUtils.displayImage(data.indexImage, image, new JDDisplayImageOptions().setPlaceholder(JDDisplayImageOptions.PLACEHOLDER_NONE));

        LiveStatusTagLayout tag = vh.getView(R.id.tt_status_tag);
        // A pV of 0 or less passes null, so no count text is shown. A pV of 12000 is formatted by
        // TextFormatUtils.formatCount and put into the pv string.
        tag.init(2, data.pV <= 0 ? null
                : String.format(context.getResources().getString(R.string.video_list_pv_number), TextFormatUtils.formatCount(data.pV)));

        TextView title = vh.getView(R.id.tv_title);
        title.setText(data.title);
        TextView userName = vh.getView(R.id.tv_user_name);
        userName.setText(data.userName);

        // The listener is rebuilt on each bind, so a recycled view opens the jump of the row it
        // now shows.
        vh.getView(R.id.banner_root_view).setOnClickListener(new JumpMtaClickListener(activity, data.jump,
                "LiveVideo_ListReplayTrailer", CustomMtaUtil.zuhe(data.id, data.title, data.type, "3", "1"), "Live_List"));
    }
}
