package com.jd.lib.common.model.entity;

import com.weltetia.common.entity.JumpEntity;

/**
 * Name, avatar and author-page jump of a content's author, as AuthorInfoBinder shows them.
 */
public class CommonAuthorInfo {
    public final String name;
    public final String pic;
    public final JumpEntity jump;

    public CommonAuthorInfo(String name, String pic, JumpEntity jump) {
        this.name = name;
        this.pic = pic;
        this.jump = jump;
    }
}
