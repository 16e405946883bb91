/*
 * Plain product data for one item: SKU, image, price, id, jump target and integer start and end
 * times.
 */
package com.jd.lib.jdlivelist.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class ExplainSkuEntity {
    public String sku;// 商品ID/编号,
    public String img;//商品图片,
    public String price;//商品价格,
    public int id;//唯一id,
    public JumpEntity jump; //点击商品角标跳转页面,
    public int startTime;
    public int endTime;
}
