/*
 * Plain data holder for a recommended item: image, jump target, name, slogan.
 */
package com.jd.lib.jdlivelist.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class FaxianLiveRecommendedEntity {
    public String imgUrl;
    public JumpEntity jump;
    public String name;
    public String slogan;
}
