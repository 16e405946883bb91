/*
 * Plain holder that pairs a video URL with its vid.
 */
package com.jd.lib.videolife.model;

public class PlayBackEntity {
    public String videoUrl;
    public String vid;

}
