/*
 * Response for the vertical video list: status code, paging offset, video items, a banner block,
 * share data and an autoplay flag. ItemEntity extends the shared video item with like,
 * content-count and ranking-membership fields. BannerEntity holds a mood image and a list of
 * banner entries. All nested types are non-static, so each needs an enclosing instance of its
 * outer class.
 */
package com.jd.lib.videolife.model;

import com.jd.lib.common.model.entity.CommonShareInfo;
import com.weltetia.common.entity.JumpEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoVertListEntity implements Serializable {
    public String code;
    public String offset;
    public ArrayList<ItemEntity> list;
    public BannerEntity adsList;
    public CommonShareInfo shareInfo;
    public int videoListPlayAuto;

    /**
     * True only when code is exactly "0"; a null code gives false because the literal is the
     * receiver of equals.
     */
    public boolean isSuccess() {
        return ("0".equals(code));
    }

    /**
     * Prints code, offset and list; adsList, shareInfo and videoListPlayAuto are left out.
     */
    @Override
    public String toString() {
        return "VideoVertListEntity{" +
                "code='" + code + '\'' +
                ", offset='" + offset + '\'' +
                ", list=" + list +
                '}';
    }

    public class ItemEntity extends BaseVideoListItemEntity {
        public int fondNum;               // 1,
        public String fondNumStr;         // "1"
        public int hasFond;               // 0,
        public String biimpr;             // "20:20:30:3124",
        public int contentNum;            // 1000,
        public String contentNumStr;      // "1k",
        public int isInPopularList;       // 1,                   //默认0 = 非榜单; 1=榜单
        public String popularListId;      // "50103",           //榜单id
        public String popularListTitle;   //榜单title:当目前item在某个榜单中显示榜单名称
        public JumpEntity popularListJump;// {..}                //榜单跳转jump
        /**
         * Puts the parent's whole output first, then the fields added here.
         */
        @Override
        public String toString() {
            return "ItemEntity{" +
                    super.toString() +
                    "fondNum=" + fondNum +
                    ", fondNumStr='" + fondNumStr + '\'' +
                    ", hasFond=" + hasFond +
                    ", biimpr='" + biimpr + '\'' +
                    ", contentNum=" + contentNum +
                    ", contentNumStr='" + contentNumStr + '\'' +
                    ", isInPopularList=" + isInPopularList +
                    ", popularListId=" + popularListId +
                    ", popularListTitle='" + popularListTitle + '\'' +
                    ", popularListJump=" + popularListJump +
                    '}';
        }
    }

    public class BannerEntity extends BaseAppearanceItemEntity {
        public String moodImg;
        public ArrayList<BannerItemEntity> bannerList;

        @Override
        public String toString() {
            return "BannerEntity{" +
                    "moodImg='" + moodImg + '\'' +
                    ", bannerList=" + bannerList +
                    '}';
        }

        /**
         * Has plain fields and no toString override, so inside bannerList each entry prints in
         * Object's default form.
         */
        public class BannerItemEntity extends BaseAppearanceItemEntity {
            public String articleId;
            public String authorId;
            public String authorName;
            public String authorPic;
            public String indexImage;
            public JumpEntity jump;
            public String title;
            public String fondNumStr;         // "1"
            public String bannerId;
            public String categoryPhrase;
            public String categoryName;   //品类名称
            /**
             * Starts at -1 rather than 0, so a value that is never filled in reads -1.
             */
            public int fondNum = -1;               // 1,
        }
    }
}
