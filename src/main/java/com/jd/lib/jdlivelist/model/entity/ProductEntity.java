/*
 * Plain product data: SKU, image URL and price, all strings.
 */
package com.jd.lib.jdlivelist.model.entity;

public class ProductEntity {
    public String sku;
    public String img; //商品图片
    public String price; //商品价格
}
