/*
 * Maps a card appearance to a pixel width by scaling a width given on a 750-wide design through
 * DPIUtil.
 */
package com.jd.lib.videolife.tracking;

import android.content.Context;
import android.view.ViewGroup;

import com.jd.lib.videolife.model.BaseAppearanceItemEntity;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * @Description 获取卡片对应数值宽度
 *
 */
public final class CardWidthUtils {
    /**
     * 获取卡片对应数值宽度
     * @param context 上下文
     * @param appearance 样式
     * @return 卡片对应宽度
     */
    public static int getCardWidth(Context context, int appearance) {
        // Design width for every appearance not matched below, including the horizontal styles.
        // For comparison, the vertical styles use 468 and the topic style uses 622.
        int goodsWidth = 330;
        if (context == null) {
            // Without a context no scaling is possible, so the wrap-content constant is returned;
            // it is a layout flag, not a width.
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        switch (appearance) {
            case BaseAppearanceItemEntity.APPEARANCE_VERT_POPULAR_VERTICAL:
            case BaseAppearanceItemEntity.APPEARANCE_VERT_VIDEO_VERTICAL:
                goodsWidth = 468;
                break;
            case BaseAppearanceItemEntity.APPEARANCE_VERT_TOPIC:
                goodsWidth = 622;
                break;
            default:
                break;
        }
        return DPIUtil.getWidthByDesignValue750(context, goodsWidth);
    }
}
