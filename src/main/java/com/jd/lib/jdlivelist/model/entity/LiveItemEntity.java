/*
 * Holds one live or video item as public fields and builds two strings from them. getEvent_param
 * joins five fields with underscores for analytics. getJumpString wraps the id in a JSON jump
 * description. The list fields start empty so callers can iterate before any data is set.
 */
package com.jd.lib.jdlivelist.model.entity;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;
import java.util.List;

public class LiveItemEntity {
    public String id;
    public String indexImage; // image
    public String title; // title
    public String desc;//简述,
    public JumpEntity jump;
    public String startColor; //渐变值1,
    public String endColor; //渐变值2,
    public String tags; //标签，多个标签逗号分隔,
    public List<String> benefitList = new ArrayList<String>();; //福利标签,
    public List<ProductEntity> skus = new ArrayList<>(); //该直播的商品,
    public int skuNum = 0;  //商品数量,
    public String location; //地址,
    public long pV; //浏览量,
    public String authorId; //作者Id,
    public String userPic; //作者头像,
    public String userName; //作者名字,
    public String followNum = "0"; //关注数量,
    public long publishTime; //发布日期,
    public String type; //1:直播，2：视频,
    public int status; //直播状态，0：预告，1：开播，2：下播，3：回放,
    public String showTime; //预告时间，status=0时返回,
    public String videoPath; //视频Url，status=3时返回
    public int screen;  //0：横屏，1：竖屏,
    public int contentType; //发布类型 1.录播、视频、音频等内容发布 2.公告  3.直播 4.带货视频,
    public LiveItemEntity subCart;  //悬浮购物车信息
    public JumpEntity tagJump;  //tags标签的跳转链接,

    public String   isFollow = "0";//关注主播的状态  0：未关注  1：已关注
    public JumpEntity authorJump; //主播信息跳转页面，包含非直播详情页面。

    public String cornerTagUrl; //直播关联的图片链接，
    public String popupSkuImg;  //直播关联的商品图片链接

    //以下字段是前端自行加入使用，非后台接口内容
    public String hasPlayed = "0";  //是否开始播放过。0: 未播放，1：播放过

    /**
     * For example, authorId "a", id "7", title "t", type "1" and status 1 give "a_7_t_1_1". A null
     * field appears as the text "null".
     */
    public String getEvent_param() {
        String ret = authorId + "_" + id + "_" + title + "_" + type + "_" + status;
        return ret;
    }

    /**
     * Builds {"des":"FindLivePreDetail","params":...}, where params holds position "0" and the
     * item id.
     */
    public String getJumpString(){
        JDJSONObject json = new JDJSONObject();
        json.put("des", "FindLivePreDetail");

        JDJSONObject jsonParam = new JDJSONObject();
        jsonParam.put("position", "0");
        // Concatenating with "" turns a null id into the string "null" rather than a missing key.
        jsonParam.put("id", "" + id);

        // params is stored as a JSON string, not a nested object, so the result contains escaped
        // inner JSON.
        json.put("params", jsonParam.toJSONString());

        return json.toJSONString();

    }
}
