/*
 * Extends the shared share data with mini-program fields held in the nested MpInfoEntity, which is
 * null until assigned.
 */
package com.jd.lib.jdlivelist.model.entity;

import com.weltetia.common.entity.ShareEntity;

public class ShareInfoEntity extends ShareEntity {

    public MpInfoEntity mpInfo; //小程序兼容

    public static class MpInfoEntity {
        public int mpValid; //小程序是否有效 0:无效 ， 1:有效
        public String mpId; //小程序id
        public String mpPath; //小程序跳转的资源路径
        public String mpIconUrl; //小程序的图片url

    }

}
