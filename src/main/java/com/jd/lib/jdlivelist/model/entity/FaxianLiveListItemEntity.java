/*
 * Data holder for one live-list entry, with two helpers that build strings from its fields.
 */
package com.jd.lib.jdlivelist.model.entity;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.JumpEntity;

public class FaxianLiveListItemEntity {
    public String id;
    public String indexImage;
    public String isVr;
    public String followNum;
    public String userName;
    public String userPic;
    public String title;
    public int status;
    public String desc;
    public String showTime;
    public String location;
    /**
     * Defaults to "0" when no value is assigned.
     */
    public String isFollow = "0";
    public String startColor;
    public String endColor;
    public long pV;
    public String type;
    public String authorId;
    public JumpEntity jump;
    /**
     * Same type, so an entry can carry one nested entry.
     */
    public FaxianLiveListItemEntity subCart;
    public long publishTime;
    public String popupSkuImg;

    /**
     * Joins five fields with underscores; for authorId "a1", id "7", title "T", type "2" and
     * status 1 the result is "a1_7_T_2_1", and any null field appears as "null".
     */
    public String getEvent_param(){
        String result = authorId + "_" + id + "_" + title + "_" + type + "_" + status;
        return result;
    }

    public String getJumpString(){
        JDJSONObject object = new JDJSONObject();
        object.put("des","FindLivePreDetail");

        JDJSONObject params = new JDJSONObject();
        params.put("position",0 + "");
        params.put("id", id + "");

        // Params are stored as a JSON string inside the outer object, not as a nested object.
        object.put("params",params.toJSONString());
        return object.toJSONString();
    }
}
