/*
 * Live items for a looping gallery, with gradient colors and an image URL.
 */
package com.jd.lib.jdlivelist.model.entity;

import java.util.ArrayList;
import java.util.List;

public class LoopGalleryEntity {
    public List<LiveItemEntity> liveList = new ArrayList<LiveItemEntity>();
    public String startColor;
    public String endColor;
    public String moodImg;
}
