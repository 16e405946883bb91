/*
 * Holds an author's profile fields, a jump target and that author's live items, whose list starts
 * empty rather than null.
 */
package com.jd.lib.jdlivelist.model.entity;

import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;
import java.util.List;

/*
主播信息实体
 */
public class AuthorEntity {
    public String authorId;
    public JumpEntity jump;
    public String userPic;
    public String userName;
    public String synopsis;  //简介
    public String followNum;  //关注数量
    public List<LiveItemEntity> lives = new ArrayList<LiveItemEntity>();

    public String isFocus;  //是否关注该主播

}
