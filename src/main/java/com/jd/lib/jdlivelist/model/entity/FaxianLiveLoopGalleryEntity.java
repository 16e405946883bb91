/*
 * Data holder for a gallery of live entries with colors and an image.
 */
package com.jd.lib.jdlivelist.model.entity;

import java.util.ArrayList;
import java.util.List;

public class FaxianLiveLoopGalleryEntity {
    public String startColor;
    public String endColor;
    public String moodImg;
    /**
     * Starts as an empty list, not null.
     */
    public List<FaxianLiveListItemEntity> liveList = new ArrayList<>();
}
