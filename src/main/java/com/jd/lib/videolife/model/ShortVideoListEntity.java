/*
 * Holds one page of short-video items plus paging, aspect, autoplay and share data. getWhichOffSet
 * picks whichever of the two offset fields is filled.
 */
package com.jd.lib.videolife.model;

import android.text.TextUtils;

import com.jd.lib.common.model.entity.BaseTEntity;
import com.jd.lib.common.model.entity.CommonShareInfo;

import java.util.ArrayList;

public class ShortVideoListEntity extends BaseTEntity {
    /**
     * Starts as an empty list, so it needs no null check unless it is replaced.
     */
    public ArrayList<VideoItemEntity> list = new ArrayList<>();
    public int page;
    public int biListSize;
    public String offset;
    public String offSet;
    public String aspect;  //0.5625 1 1.33333333
    public int videoListPlayAuto;  //视频列表自动播放
    public CommonShareInfo shareInfo;


    /**
     * Returns offset unless TextUtils.isEmpty finds it null or empty; in that case it returns
     * offSet. For example, offset "" and offSet "20" give "20".
     */
    public String getWhichOffSet(){
        if (TextUtils.isEmpty(offset)) {
            return offSet;
        }else {
            return offset;
        }
    }
}
