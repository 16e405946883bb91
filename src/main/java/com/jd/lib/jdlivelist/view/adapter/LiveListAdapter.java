/*
 * Binds a list of live items into RecyclerView rows inflated from a layout the caller supplies.
 * Each bind logs an analytics entry and loads the cover with 5dp rounded corners. It shows the
 * corner tag only when its URL is set, then fills the title, the start time and the reminder
 * button. Row clicks go to LiveListClickListener, which reads the adapter's package-private
 * context, listType and extraParam.
 */
package com.jd.lib.jdlivelist.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.jd.lib.jdlivelist.view.widget.FaxianLiveListReminderButton;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.MtaManager;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;

import java.util.List;

public final class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.ItemViewHolder>{

    /**
     * Used to inflate rows through its application context, and used by the click listener as the
     * context for analytics and jumps.
     */
    Context context;
    /**
     * LiveListClickListener checks only for 1; any other value gets the discover page and event
     * names.
     */
    int listType; //1:直播，2：精选
    private String source;
    /**
     * Appended to the click analytics parameters only when listType is 1.
     */
    String extraParam;
    /**
     * Inflated for every row and must contain all the view ids looked up in ItemViewHolder, or
     * binding will hit null views.
     */
    private int layoutId;
    /**
     * Kept by reference from the constructor, not copied; a null list counts as empty in
     * getItemCount.
     */
    private List<LiveItemEntity> items;

    /**
     * Looks up each row's views once when the row is inflated, so rebinding a recycled row does no
     * view searches.
     */
    static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public TextView startTimeView;
        public SimpleDraweeView indexImageView;
        public SimpleDraweeView cornerImageView;
        public TextView titleView;
        public FaxianLiveListReminderButton reminderButton;


        /**
         * The casts assume the layout's views have these types; a mismatch throws
         * ClassCastException when the holder is created.
         */
        public ItemViewHolder(View convertView) {
            super(convertView);

            rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_root);

            startTimeView = (TextView) convertView.findViewById(R.id.tv_start_time);

            indexImageView = (SimpleDraweeView)convertView.findViewById(R.id.sdv_index_img);
            cornerImageView = (SimpleDraweeView)convertView.findViewById(R.id.sdv_activity_img);

            titleView = (TextView) convertView.findViewById(R.id.tv_title);

            reminderButton = (FaxianLiveListReminderButton)convertView.findViewById(R.id.reminder_btn_faxian);

        }
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is still passed
        // so the row gets layout params from it.
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(this.layoutId, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        // Skips positions past the end; for example, with 3 items position 3 binds nothing.
        if(position < getItemCount()) {
            final LiveItemEntity itemEntity= items.get(position);
            // Null entries leave a recycled row showing its previous content. Each non-null bind
            // logs id$status, e.g. "12$1", so scrolling back logs the item again.
            if(null != itemEntity) {
                //数据埋点
                MtaManager.getInstance().add("SHVPFinderListViewController", itemEntity.id + "$" + itemEntity.status);

                JDDisplayImageOptions options = new JDDisplayImageOptions();
                // With no placeholder, the cover view stays empty until the image arrives.
                options.setPlaceholder(JDDisplayImageOptions.PLACEHOLDER_NONE);//jd_imageNo
                //设置图片圆角角度
                options.displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(5)));
                JDImageUtils.displayImage(itemEntity.indexImage, viewHolder.indexImageView, options);

                // Visibility is set in both branches because rows are recycled; GONE removes the
                // tag from the layout when there is no URL.
                if(TextUtils.isEmpty(itemEntity.cornerTagUrl)) {
                    viewHolder.cornerImageView.setVisibility(View.GONE);
                } else {
                    viewHolder.cornerImageView.setVisibility(View.VISIBLE);
                    // The listener hides the tag while it loads or after a failure, and shows it
                    // once loaded, so a broken URL never leaves a visible empty tag.
                    JDImageUtils.displayImage(itemEntity.cornerTagUrl, viewHolder.cornerImageView, null, new LiveListImageListener(this));
                }

                 viewHolder.titleView.setText(itemEntity.title);
                // Cleared explicitly when empty so a recycled row does not keep the previous
                // item's time.
                if(!TextUtils.isEmpty(itemEntity.showTime)) {
                    viewHolder.startTimeView.setText(itemEntity.showTime);
                } else {
                    viewHolder.startTimeView.setText("");
                }
                FontsUtil.changeTextFont(viewHolder.startTimeView); //加数字粗体

                // Both values are set again on every bind, so the button matches the current row
                // after recycling.
                viewHolder.reminderButton.setLiveItem(itemEntity);
                viewHolder.reminderButton.setListType(listType);

                // A new listener per bind captures the current item; a reused one would send
                // clicks to a stale item.
                viewHolder.rootLayout.setOnClickListener(new LiveListClickListener(this, itemEntity));

            }
        }

    }

    public LiveListAdapter(Context context, int layoutId, List<LiveItemEntity> items,
                           int listType, String source, String extraParam) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.listType = listType;
        this.source = source;
        this.extraParam = extraParam;
    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the adapter works before data arrives.
        return items == null ? 0 : items.size();
    }
}
