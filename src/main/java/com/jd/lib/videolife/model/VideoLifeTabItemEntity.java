/*
 * One tab entry with images, a title and a VideoLifeTabJump target.
 */
package com.jd.lib.videolife.model;

public class VideoLifeTabItemEntity {
    public String id;
    public int clientFuncType;
    public String atmosphereImage;
    public String indexImage;
    public String title;
    public VideoLifeTabJump jump;

}
