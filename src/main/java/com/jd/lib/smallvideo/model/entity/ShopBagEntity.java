/*
 * Response model for the small-video shopping bag. It holds the inherited result code and a data
 * object wrapping a list of product entries, and each entry carries display, price, presale,
 * promotion and jump fields.
 */
package com.jd.lib.smallvideo.model.entity;

import com.jd.lib.common.model.entity.BaseTEntity;
import com.weltetia.common.entity.JumpEntity;

import java.util.List;

//小视频购物袋数据
public class ShopBagEntity extends BaseTEntity {

    /**
     * Payload of the response; isSuccess inspects only the inherited code, never whether this is
     * set.
     */
    public SkuListEntity data;

    /**
     * Non-static inner class, so each instance is tied to an enclosing ShopBagEntity; the same
     * holds for the entry class inside it.
     */
    public class SkuListEntity {
        public List<SkuListItemEntity> skuList;

        /**
         * Each entry is bound to a SmallVideoBuyBtn, where canSell of 0 gives the add-to-cart
         * action and any other value gives the detail jump.
         */
        public class SkuListItemEntity {

            //商品id
            public int id;
            //商品标题，可以为空
            public String title;
            //商品价格
            public String price;
            //市场价（划线价）, 如果为空则不显示
            public String marketPrice;
            //商品图片
            public String img;
            //跳转用的jump链接
            public JumpEntity jump;
            //商品sku
            public String sku;
            //已售用户占比
            public int soldRate;
            //用户是否购买过该商品
            public int purchased;

            //商品优先级(排序)
            public int sort;

            //是否置顶(0:未置顶,1:置顶)
            public int top;

            //展示样式(0:展示原价style,1:展示划线价style,2:展示预售style),
            public int exceptionStyle;

            //预售开始倒计时
            public int startRemainTime;

            //预售结束倒计时
            public int endRemainTime;

            //是否可售
            public int canSell;

            //预售 0非预售 1预售
            public int preSold;
            //0，非直播专享  1， 直播专享
            public int liveOnly;

            //商品前置优惠文案
            public String explain;

            //商品营销开始时间
            public String explainStartTime;
            //商品营销活动 0:无营销活动 1:分秒系
            public int promotionId;
            //1 京东价 2预售价
            public int type;
            //是否有营销活动标识
            public boolean promotion;
        }
    }
}
