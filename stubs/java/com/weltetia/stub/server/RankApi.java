// Part of the API stand-in server (see ApiServer): the video rankings, computed from the "rankings" data of
// api-data.json. A ranking names videos of "feed" with their popularity values; titles, covers, authors,
// likes and play addresses are the video channel's (VideoApi).
// - discVideoPopularList {popid} -> {subCode "0", videoListPlayAuto, list:[{popularId, popularTitle,
//   atmosphereImage, popularTabSort (the ranking's place in the data, from 1), articleList}]}: articleList
//   holds the ranking's videos by popularity, highest first (appearance 401 upright / 402 wide, the channel's
//   video fields, popularSort/popularSortStr "NO.n", popularValue/popularValueStr). An unknown popid answers
//   subCode "1" with an empty list; a blank one code 2.
package com.weltetia.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class RankApi {

    private final JSONObject lists;
    private final VideoApi videos;

    RankApi(JSONObject data, VideoApi videos) {
        this.lists = data.getJSONObject("rankings").getJSONObject("lists");
        this.videos = videos;
    }

    void answer(JSONObject p, JSONObject reply) {
        String popid = p.getString("popid");
        if (ApiServer.isBlank(popid)) {
            throw new ApiServer.ApiError("2", "参数错误: 需要 popid");
        }
        JSONObject ranking = lists.getJSONObject(popid);
        if (ranking == null) {
            reply.put("subCode", "1");
            reply.put("msg", "没有这个榜单: popid=" + popid);
            reply.put("list", new JSONArray());
            return;
        }
        List<JSONObject> entries = ranking.getJSONArray("videos").toJavaList(JSONObject.class);
        entries.sort(Comparator.comparingInt((JSONObject entry) -> entry.getIntValue("value")).reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject entry : entries) {
            JSONObject row = new JSONObject(true);
            JSONObject video = videos.video(entry.getString("id"), row);
            int sort = rows.size() + 1;
            row.put("appearance", video.getIntValue("vw") > video.getIntValue("vh") ? 402 : 401);
            row.put("popularSort", sort);
            row.put("popularSortStr", "NO." + sort);
            row.put("popularValue", entry.getIntValue("value"));
            row.put("popularValueStr", FeedApi.count(entry.getIntValue("value")) + "热度");
            rows.add(row);
        }
        JSONObject tab = new JSONObject(true);
        tab.put("popularId", popid);
        tab.put("popularTitle", ranking.getString("title"));
        tab.put("atmosphereImage", ranking.getString("atmosphereImage"));
        tab.put("popularTabSort", new ArrayList<>(lists.keySet()).indexOf(popid) + 1);
        tab.put("articleList", rows);
        reply.put("subCode", "0");
        reply.put("videoListPlayAuto", ranking.getIntValue("videoListPlayAuto"));
        reply.put("list", Collections.singletonList(tab));
    }
}
