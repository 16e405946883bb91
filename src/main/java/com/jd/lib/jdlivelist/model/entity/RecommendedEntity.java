/*
 * Plain recommendation data: name, slogan, image URL and jump target.
 */
package com.jd.lib.jdlivelist.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class RecommendedEntity {
    public String name;
    public String slogan;  //简介
    public String imgUrl;
    public JumpEntity jump;
}
