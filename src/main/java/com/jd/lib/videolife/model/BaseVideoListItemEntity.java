/*
 * Holds one video article for the ranking and vertical lists: its ids, author, cover image, jump
 * targets, linked products, play data and ranking values. Two inner types hold the product entries
 * and the play data. toString prints every field and nests their toString output, so one logged
 * item shows the whole tree. The item classes in VideoRankEntity and VideoVertListEntity extend it
 * and add their own fields.
 */
package com.jd.lib.videolife.model;

import com.weltetia.common.entity.JumpEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 视频榜单
 */
public class BaseVideoListItemEntity extends BaseAppearanceItemEntity {
    public long articleId;
    //    author {
    public String authorId;
    public JumpEntity authorJump;
    public String authorName;
    public String authorPic;
    //    },
    public String id;
    public String indexImage;
    public JumpEntity jump;
    public long publishTime;
    /**
     * Product entries shown with the video; when null, toString prints null for it.
     */
    public ArrayList<SkuEntity> skuList;
    public int style;
    public int subPosition;
    public String title;
    public String vid;
    public String pin;
    public String unionId;
    /**
     * A separate object from this item's own vid field, and nothing here keeps the two vids in
     * step.
     */
    public PlayInfoEntity playInfo;

    //无线榜单相关字段
    public int popularValue;            //热度值 3988
    public String popularValueStr;      //热度值格式化 3988 or 1.2k or 1.4万; >=10000的大数格式化&四舍五入 1.W

    public int popularSort;              //排名 1永远第一名
    public String popularSortStr;      //排名显示值 第N名

    /**
     * Non-static inner class, so each instance is bound to an enclosing BaseVideoListItemEntity
     * and cannot be created without one.
     */
    public class SkuEntity implements Serializable {

        public String sku;      // 1002298255,
        public int canSell;     // 0,
        public int exceptionStyle;     // 0,
        public long id;         // 1002298255,
        public String img;
        public String marketPrice;
        public String price;    // 59.90,
        public String title;

        @Override
        public String toString() {
            return "SkuEntity{" +
                    "sku='" + sku + '\'' +
                    ", canSell=" + canSell +
                    ", exceptionStyle=" + exceptionStyle +
                    ", id=" + id +
                    ", img='" + img + '\'' +
                    ", marketPrice='" + marketPrice + '\'' +
                    ", price='" + price + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

    /**
     * Also a non-static inner class; its toString lists every play field so that the parent's
     * toString can nest it.
     */
    public class PlayInfoEntity implements Serializable {
        public String vid;
        public int videoDuration;
        public String videoImg;
        public String videoType;
        public String videoUnique;
        public String videoUrl;

        @Override
        public String toString() {
            return "PlayInfoEntity{" +
                    "vid='" + vid + '\'' +
                    ", videoDuration=" + videoDuration +
                    ", videoImg='" + videoImg + '\'' +
                    ", videoType='" + videoType + '\'' +
                    ", videoUnique='" + videoUnique + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    '}';
        }
    }

    /**
     * Builds one string from every field. The author fields follow articleId under the short
     * labels id, jump, name and pic. skuList and playInfo are nested through their own toString,
     * and the popular fields come last.
     */
    @Override
    public String toString() {
        return "BaseVideoListItemEntity{" +
                "appearance=" + appearance +
                ", articleId=" + articleId +
                ", id='" + authorId + '\'' +
                ", jump=" + authorJump +
                ", name='" + authorName + '\'' +
                ", pic='" + authorPic + '\'' +
                ", id='" + id + '\'' +
                ", indexImage='" + indexImage + '\'' +
                ", jump=" + jump +
                ", publishTime=" + publishTime +
                ", skuList=" + skuList +
                ", style=" + style +
                ", subPosition=" + subPosition +
                ", title='" + title + '\'' +
                ", vid='" + vid + '\'' +
                ", pin='" + pin + '\'' +
                ", unionId='" + unionId + '\'' +
                ", playInfo=" + playInfo +
                ", popularValue=" + popularValue +
                ", popularValueStr='" + popularValueStr + '\'' +
                ", popularSort=" + popularSort +
                ", popularSortStr='" + popularSortStr + '\'' +
                '}';
    }
}
