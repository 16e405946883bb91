/*
 * Response holding the tab banner entries; the list starts empty.
 */
package com.jd.lib.videolife.model;

import com.jd.lib.common.model.entity.BaseTEntity;

import java.util.ArrayList;

public class VideoLifeTabListEntity extends BaseTEntity {
    public ArrayList<VideoLifeTabItemEntity> indexBanner = new ArrayList<>();
}
