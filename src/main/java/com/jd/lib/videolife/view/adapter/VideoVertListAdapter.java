/*
 * Chooses the view type and delegate for each row of the vertical video list. The constructor keys
 * delegates by appearance, with one shared instance per related pair plus one each for banner and
 * topic. getItemViewType returns an item's appearance, except that items flagged isInPopularList
 * == 1 go to the popular panel. getExtraValue turns an adapter position into an index that leaves
 * out a leading banner header, and also the row itself when it has type 0.
 */
package com.jd.lib.videolife.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.jd.lib.common.adapter.DelegateAdapter;
import com.jd.lib.videolife.model.BaseAppearanceItemEntity;
import com.jd.lib.videolife.model.VideoVertListEntity;

import java.util.ArrayList;

/**
 * Types are 400 header, 401/402 vertical panel, 403 extra item and 404/405 popular panel. Each
 * pair shares one delegate instance.
 */
public final class VideoVertListAdapter extends DelegateAdapter<BaseAppearanceItemEntity, RecyclerView.ViewHolder> {

    public VideoVertListAdapter(ArrayList<BaseAppearanceItemEntity> items) {
        super(items);

        // One instance serves both appearances of the pair, so it binds either orientation.
        VideoVertPanelAdapter panelAdapter = new VideoVertPanelAdapter();
        registerDelegate(BaseAppearanceItemEntity.APPEARANCE_VERT_VIDEO_VERTICAL, panelAdapter);
        registerDelegate(BaseAppearanceItemEntity.APPEARANCE_VERT_VIDEO_HORIZONTAL, panelAdapter);

        registerDelegate(BaseAppearanceItemEntity.APPEARANCE_VERT_BANNER, new VertBannerTypeAdapter());
        registerDelegate(BaseAppearanceItemEntity.APPEARANCE_VERT_TOPIC, new TopicTypeAdapter());

        VertPopularPanelAdapter vertPopularPanelAdapter = new VertPopularPanelAdapter();
        registerDelegate(BaseAppearanceItemEntity.APPEARANCE_VERT_POPULAR_VERTICAL, vertPopularPanelAdapter);
        registerDelegate(BaseAppearanceItemEntity.APPEARANCE_VERT_POPULAR_HORIZONTAL, vertPopularPanelAdapter);
    }

    @Override
    public final int getItemViewType(int position) {
        BaseAppearanceItemEntity entity = getItem(position);
        // A null item gets the base class's type instead of an appearance.
        if (entity == null) {
            return super.getItemViewType(position);
        } else if (entity instanceof VideoVertListEntity.ItemEntity
                && ((VideoVertListEntity.ItemEntity) entity).isInPopularList == 1) {
            // 榜单中的视频使用榜单样式
            int state;
            // Both branches give 404, so every item with isInPopularList == 1 uses the popular
            // panel whatever its appearance.
            switch (entity.appearance) {
                case BaseAppearanceItemEntity.APPEARANCE_VERT_VIDEO_VERTICAL:
                    state = BaseAppearanceItemEntity.APPEARANCE_VERT_POPULAR_VERTICAL;
                    break;
                default:
                    state = BaseAppearanceItemEntity.APPEARANCE_VERT_POPULAR_VERTICAL;
                    break;
            }
            return state;
        }
        // Appearance values serve directly as view types, which is why delegates are registered
        // under them.
        return entity.appearance;
    }

    @Override
    public final int getExtraValue(int position) {
        // 扣除头部项及类型为 0 的项
        int extraOffset = 0;
        // Same offset rule as VideoListAdapter, with 400 as the header type. With a header
        // present, position 5 of type 402 gives 4.
        if (getItemViewType(0) == BaseAppearanceItemEntity.APPEARANCE_VERT_BANNER) {
            extraOffset++;
        }
        // Only this row's own type is tested; type-0 rows before it are not counted.
        if (getItemViewType(position) == 0) {
            extraOffset++;
        }
        // Without a header, a type-0 row at position 3 gives 2, and any other row at 3 gives 3.
        return position - extraOffset;
    }
}
