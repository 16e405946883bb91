/*
 * Product floor data; its own type field is separate from the inherited floorType, and all three
 * prices are kept as unparsed strings.
 */
package com.jd.lib.jdlivelist.apredict.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class PredictSkuEntity extends BasePredictEntity {
    public String sku;
    public String title;
    public String img;
    public String price;
    public String marketPrice;
    public String plusPrice;
    public String promotionId;
    public int type; // 商品类型，0、6 可展示plus价
    public int liveOnly; // 1：直播专享
    public JumpEntity jump;
}
