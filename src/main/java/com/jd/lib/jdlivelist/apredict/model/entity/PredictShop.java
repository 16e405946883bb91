/*
 * Shop floor data; isFollow starts as "0", so a shop counts as not followed until the field is
 * set.
 */
package com.jd.lib.jdlivelist.apredict.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class PredictShop extends BasePredictEntity {
    public String shopId;
    public String name;
    public String desc;
    public String img;
    public String tag; // 自营标识，空则不展示
    public String isFollow = "0"; // 1：已关注
    public JumpEntity jump;
}
