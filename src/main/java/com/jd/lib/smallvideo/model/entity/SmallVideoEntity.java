/*
 * Response model for one page of small videos: the video items, a paging offset and a tag title
 * for the header. SmallVideoActivity.showVideos hands it to VideoLoader.addData, sets the header
 * from tagTitle, and uses the size of list to tell the adapter how many rows were appended.
 */
package com.jd.lib.smallvideo.model.entity;

import com.jd.lib.common.model.entity.BaseTEntity;
import com.jd.lib.jdlivelist.model.entity.ExplainSkuEntity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.ShareEntity;

import java.util.ArrayList;

public class SmallVideoEntity extends BaseTEntity {

    public String offset; //分页用

    /**
     * showVideos reads list.size() whenever the adapter already exists, so every later page needs
     * a non-null list.
     */
    public ArrayList<ItemEntity> list;

    /**
     * A null or empty value becomes an empty header title in showVideos.
     */
    public String tagTitle;

    /**
     * ItemEntity and its nested classes are non-static inner classes, so each instance is bound to
     * an enclosing instance.
     */
    public class ItemEntity {
        public String authorId;
        public String channel;
        public String id;// 视频ID
        public String title; // 视频标题
        public String userName; //用户名
        public int fondNum; //点赞数字
        public int hasFond; //点赞状态
        public int skuNum; //商品数量
        public String userPic; //用户头像
        public String indexImage; //主图图片url
        public String blurredImg;//模糊图
        public JumpEntity authorJump;
        public JumpEntity reportJump;

        public String likeNumStr;//喜欢数字符串
        public String commentNumStr;//评论数
        public String fondNumStr;//喜欢数

        public PlayBackEntity playBack;
        public String commentType;//评论类型，评论17，晒单37
        public String commentChannelId;//评论渠道id，评论，评论17，晒单37
        public String commentBId;//评论Bid，评论"LiveVideoCommentList"，晒单"LiveVideoShowList"

        public String summaryTxt;// 视频文案
        public short hasLiked;//本人是否点赞
        public short hasFollowed;//本人是否关注
        public short hasStore;//本人是否收藏
        public ShareEntity shareInfo; //分享的信息
        public String pin;
        public ArrayList<TagEntity> tags; // 标签列表
        public ArrayList<ExplainSkuEntity> explainSkus;//浮窗商品数据
        public String unionId; //用户联盟 id

        public int subPosition;

        public short screen;//设备策略,0通用策略,1摄像头横屏,2 摄像头竖屏
        //视频显示策略，0默认（支持0、1、2时等同于1）；1原始视频；2 模糊缩放视频；3 图片；4 右上角文案
        public int style;
        public short reportSwitch;//是否展示举报按钮，0:关闭，1:开启

        public class TagEntity {
            public String id;
            public String name;
            public JumpEntity jump;
        }

        public class PlayBackEntity {
            public String vid;// 视频id
            public String videoUrl; // 视频地址
        }
    }
}
