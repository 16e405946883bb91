/*
 * Parsed result of one page of the immersive video feed: page-level status and next offset, then
 * for each video its author, counters, products, share, play and size data, and layout hints. Only
 * public fields and no logic; readers test the flags noted on each field.
 */
package com.jd.lib.videoimmersion.model;

import com.jd.lib.common.model.entity.BaseTEntity;
import com.jd.lib.common.model.entity.CommonShareInfo;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

/**
 * discVideoDetailList 的返回数据：一页沉浸流视频
 */
public class VideoImmersionEntity extends BaseTEntity {
    public int subCode;//非 0 时内容失效
    public String offset;//下一页的 offset，为空时没有更多
    public ArrayList<ItemEntity> list;

    /**
     * One video of the page, with everything its screen shows.
     */
    public static class ItemEntity {
        public String id;
        public String title;
        public String blurredImg;
        public String authorId;
        public String authorName;
        public String authorPic;
        public JumpEntity authorJump;
        public JumpEntity reportJump;
        public int reportSwitch;//1 时显示举报
        public int hasFollowed;
        public int hasFond;
        public int fondNum;
        /**
         * Counters come twice, as a number and as a ready display string, here and for comments.
         */
        public String fondNumStr;
        public int commentNum;
        public String commentNumStr;
        public String commentBId;
        public String commentChannelId;
        public int subPosition;//小于 0 时不显示喜欢
        public int style;
        public String channel;
        public String unionId;
        public String pin;
        public String biclk;
        public String biimpr;
        public int skuNum;
        /**
         * skuList holds the products; skuNum arrives separately and nothing here derives it from
         * the list.
         */
        public ArrayList<SkuEntity> skuList;
        public CommonShareInfo shareInfo;
        public PlayInfo playInfo;
        public VideoInfo videoInfo;
        public int layoutType;//0 横屏样式，1 竖屏样式，2 满屏样式
        public int adaptationType;
        public int screenType;
        public int playGuideFlag;//1 时播放到 playGuideStartTime 秒显示上滑提示
        public int playGuideStartTime;

        /**
         * One product attached to the video, with its own jump target.
         */
        public static class SkuEntity {
            public String sku;
            public String img;
            public String title;
            public String price;
            public int type;
            public int exceptionStyle;
            public JumpEntity jump;
            public int exposedAuto;//1 时播放到 exposeStartTime 秒自动滚到该商品
            public int exposeStartTime;
        }

        /**
         * Identity, address, cover and duration used to start playback.
         */
        public static class PlayInfo {
            public String vid;
            public String videoUrl;
            public String videoImg;
            public int VideoDuration;
        }

        public static class VideoInfo {
            public int vw;
            public int vh;
        }
    }
}
