/*
 * Binds the preview section row from up to four entries of the bound list. It styles the title
 * bar, text and side dividers with DPIUtil design-unit sizes and wires the "view all" text to
 * PredictMoreClickListener. It then fills a horizontal nested RecyclerView through a new
 * LiveListAdapter on each bind, loading reminders just before the adapter is built. The list type,
 * page id and source tab are passed on to that adapter, while the context, list type and tab id
 * are read by the click listener.
 */
package com.jd.lib.jdlivelist.view.goodproduct;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.actions.LiveListReminderUtil;
import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.jd.lib.jdlivelist.view.adapter.LiveListAdapter;
import com.weltetia.common.listui.ListItem;
import com.weltetia.common.listui.ViewHolder;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 预告列表业务封装
 */
@SuppressWarnings("unused")
public final class PredictListItem extends ListItem<List<LiveItemEntity>, ViewHolder> {

    /**
     * Used for the nested list's layout manager and adapter, and by the click listener to start
     * the preview list screen.
     */
    Context context;
    int listType; // 1-直播列表，其他-发现列表
    /**
     * Passed through to LiveListAdapter.
     */
    private String pageId;
    /**
     * Read by PredictMoreClickListener and sent as the "tabId" extra.
     */
    String tabId;
    /**
     * Passed through to LiveListAdapter.
     */
    private String sourceTab;

    /**
     * 预告列表单个条目的构造方法
     *
     * @param context     上下文
     * @param listType    列表类型，1-直播列表，其他-发现列表
     * @param pageId      页面id
     * @param tabId       tabId
     * @param sourceTab   sourceTab
     */
    public PredictListItem(Context context, int listType, String pageId, String tabId, String sourceTab) {
        this.context = context;
        this.listType = listType;
        this.pageId = pageId;
        this.tabId = tabId;
        this.sourceTab = sourceTab;
    }

    @Override
    public void onBindViewHolder(Context mContext, RecyclerView.ViewHolder mViewHolder, int i) {
        ViewHolder viewHolder = (ViewHolder) mViewHolder;
        // At most four previews are shown in the row.
        int maxItemPerLine = 4;

        // Null or empty data skips all binding, so the row keeps its inflated state.
        if (data != null && data.size() != 0) {
            List<LiveItemEntity> hotList = new ArrayList<>();
            // If subList throws, hotList stays the empty list created above, and the adapter then
            // gets no entries.
            try {
                // For example, six entries give the first four and two entries give both. subList
                // returns a view backed by data, not a separate copy.
                if (maxItemPerLine <= data.size()) {
                    hotList = data.subList(0, maxItemPerLine);
                } else { // 当前不足4个的时候，按照实际数量来
                    hotList = data.subList(0, data.size());
                }
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }

            // 设置预告列表布局尺寸等属性
            RelativeLayout rl_title_layout = viewHolder.getView(R.id.rl_title_layout);
            LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) rl_title_layout.getLayoutParams();
            if (titleLp != null) {
                // The title bar height is set to 78 design units.
                titleLp.height = DPIUtil.getWidthByDesignValue750(78);
                rl_title_layout.setLayoutParams(titleLp);
            }

            // 设置listview标题样式
            TextView textView = viewHolder.getView(R.id.tv_text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(30));
            textView.setPadding(DPIUtil.getWidthByDesignValue750(28), 0, DPIUtil.getWidthByDesignValue750(28), 0);

            // 标题左侧自定义分隔线
            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(DPIUtil.getWidthByDesignValue750(40), DPIUtil.getWidthByDesignValue750(18));
            viewHolder.getView(R.id.divider_left).setLayoutParams(leftParams);

            // 标题右侧自定义分隔线
            LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(DPIUtil.getWidthByDesignValue750(40), DPIUtil.getWidthByDesignValue750(18));
            viewHolder.getView(R.id.divider_right).setLayoutParams(rightParams);

            TextView tv_more = viewHolder.getView(R.id.tv_view_all_predicts);
            tv_more.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(20));

            tv_more.setOnClickListener(new PredictMoreClickListener(this));// 查看更多点击事件

            // 设置更多预告list
            RecyclerView mRecyclerView = viewHolder.getView(R.id.jdlistview_predict_list);
            // Nested scrolling is turned off so that this horizontal list does not take part in
            // the parent's nested scroll handling.
            mRecyclerView.setNestedScrollingEnabled(false);

            // A fresh horizontal layout manager is created on every bind, because a LayoutManager
            // can belong to only one RecyclerView at a time.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLayoutManager);

            // The store is read again: the preview list page may have changed the reminders or
            // emptied the cache since the row was last drawn.
            LiveListReminderUtil.getInstance().loadReminders();
            // The adapter receives the item layout id, the capped list, listType, pageId and
            // sourceTab.
            LiveListAdapter mAdapter = new LiveListAdapter(context, R.layout.item_recyclerview_predictlist, hotList, listType, pageId, sourceTab);// 设置预告列表数据
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public int getViewType(int i) {
        // This same layout id serves as the view type and as the resource that onCreateViewHolder
        // inflates.
        return R.layout.alistitem_normaltab_predictlist_new;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater mInflater, ViewGroup mParent, int i) {
        return new ViewHolder(mInflater.inflate(getViewType(i), mParent, false));
    }

}
