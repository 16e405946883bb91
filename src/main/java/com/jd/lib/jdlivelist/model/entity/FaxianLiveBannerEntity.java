/*
 * Plain data holder for a banner that pairs an image and title with a jump target and an integer
 * type.
 */
package com.jd.lib.jdlivelist.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class FaxianLiveBannerEntity {
    public JumpEntity jump;
    public String indexImage;
    public String title;

    public int type;
}
