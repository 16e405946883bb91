/*
 * Plain tab data; every field, including the type and order flags, is a string.
 */
package com.jd.lib.jdlivelist.model.entity;

public class TabEntity {
    public String id;
    public String name;
    public String icon;  //地址Url,
    public String type;  //0：直播，1：视频
    public String redPoint; //0：不显示，1：显示
    public String order; //1：直播，2：视频
}
