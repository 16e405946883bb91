/*
 * Plain popup image data: type, URL and show count.
 */
package com.jd.lib.jdlivelist.model.entity;

public class PopXViewEntity {
    public String type; //图片类型 0png 1动图
    public String url;
    public int showTimes ;
}
