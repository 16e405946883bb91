/*
 * Video info fields; vd is what VideoItemEntity.getPlayTime returns.
 */
package com.jd.lib.videolife.model;

public class VideoInfoEntity {
    public String vd;
    public String vs;
    public int vh;
    public int vw;

}
