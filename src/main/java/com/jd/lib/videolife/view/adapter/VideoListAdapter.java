/*
 * Adapter for rank lists that picks a delegate by each item's appearance value. The rank banner
 * header has its own delegate, while vertical and horizontal rank videos share one.
 */
package com.jd.lib.videolife.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.jd.lib.common.adapter.DelegateAdapter;
import com.jd.lib.videolife.model.BaseAppearanceItemEntity;

import java.util.ArrayList;

public final class VideoListAdapter extends DelegateAdapter<BaseAppearanceItemEntity, RecyclerView.ViewHolder> {

    public VideoListAdapter(ArrayList<BaseAppearanceItemEntity> items) {
        super(items);

        registerDelegate(BaseAppearanceItemEntity.APPEARANCE_RANK_BANNER, new RankHeaderDelegate());

        RankVideoDelegate listTypeDelegate = new RankVideoDelegate();
        registerDelegate(BaseAppearanceItemEntity.APPEARANCE_RANK_VERTICAL, listTypeDelegate);
        registerDelegate(BaseAppearanceItemEntity.APPEARANCE_RANK_HORIZONTAL, listTypeDelegate);
    }

    @Override
    public final int getItemViewType(int position) {
        BaseAppearanceItemEntity entity = getItem(position);
        // A null item falls back to the base view type.
        return entity == null
                ? super.getItemViewType(position)
                : entity.appearance;
    }

    @Override
    public final int getExtraValue(int position) {
        // 扣除头部项及类型为 0 的项
        int extraOffset = 0;
        // Example: for items [banner, video, video], position 2 gives 2 - 1 = 1. An item of type 0
        // subtracts one more.
        if (getItemViewType(0) == BaseAppearanceItemEntity.APPEARANCE_RANK_BANNER) {
            extraOffset++;
        }
        if (getItemViewType(position) == 0) {
            extraOffset++;
        }
        return position - extraOffset;
    }
}
