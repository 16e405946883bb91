/*
 * Handles a tap on the second product slot by opening the live item's jump target and then
 * reporting a click with the live id, the sku and slot index 1. GoodProductListItem builds it for
 * index 1 on each bind, supplying the event id and ref chosen from its list type.
 */
package com.jd.lib.jdlivelist.view.goodproduct;

import android.view.View;

import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.jd.lib.jdlivelist.model.entity.ProductEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Description: 点击第二个商品
 */
final class SecondProductClickListener implements View.OnClickListener {
    final GoodProductListItem owner;
    final LiveItemEntity item;
    final String eventId;
    final ProductEntity productEntity;
    final String ref;

    SecondProductClickListener(GoodProductListItem owner, LiveItemEntity item, String eventId,
                               ProductEntity productEntity, String ref) {
        this.owner = owner;
        this.item = item;
        this.eventId = eventId;
        this.productEntity = productEntity;
        this.ref = ref;
    }

    @Override
    public void onClick(View v) {
        // The jump runs before the click is logged. Only the position argument of 1 differs from
        // the first slot's listener.
        JumpUtil.execJump(owner.context, item.jump, -1);
        JDMtaUtils.onClickWithPageId(owner.context, eventId, "SHVPFinderListViewController",
                CustomMtaUtil.zuhe(item.id, productEntity.sku, 1),ref);
    }
}
