// Part of the API stand-in server (see ApiServer): the video channel, computed from the "videos" data of
// api-data.json. Its videos are the feed's (title, cover, author, play address, comment count) and so are
// their likes: the like state and counts that storeContent (FeedApi) keeps for the run.
// - jdDiscoveryFloorWithList {deviceId, action 2} -> {indexBanner:[{id, title, indexImage, atmosphereImage,
//   jump{des, params}}]}.
// - discVideoIndex {inter, style, subPosition, offSet, page, ...} -> {list, offset, aspect, videoListPlayAuto,
//   shareInfo}: the short list, a page of pageSize rows from offSet ("" = first); offset = index of the next
//   row (it stays at the end, where the list is empty). Video rows are appearance 4, banner rows 2.
// - discVideoVertList {vertlisttype, pid, bannertype, offset, innerLink} -> {list, offset, videoListPlayAuto,
//   shareInfo, adsList (first page, when bannertype is sent)}: paged the same way; 401/402 vertical/wide
//   videos, 404/405 the same in a popular list, 403 topics. An unknown vertlisttype answers code 1.
// - discVideoPlayInfo {articleId} -> {articleId, videoUrl}; code 1 for an unknown video, 3 for one that
//   has no video file.
package com.weltetia.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class VideoApi {

    private final JSONObject videos;
    private final FeedApi feed;

    VideoApi(JSONObject data, FeedApi feed) {
        this.videos = data.getJSONObject("videos");
        this.feed = feed;
    }

    void answer(String functionId, JSONObject p, JSONObject reply) {
        switch (functionId) {
            case "jdDiscoveryFloorWithList":
                if (ApiServer.isBlank(p.getString("deviceId")) || !"2".equals(p.getString("action"))) {
                    throw new ApiServer.ApiError("2", "参数错误: 需要 deviceId 和 action=2");
                }
                reply.put("indexBanner", videos.getJSONArray("tabs"));
                break;
            case "discVideoIndex":
                shortList(p, reply);
                break;
            case "discVideoVertList":
                vertList(p, reply);
                break;
            default:
                playInfo(p, reply);
                break;
        }
    }

    private void shortList(JSONObject p, JSONObject reply) {
        JSONObject list = videos.getJSONObject("short");
        ApiServer.number(p, "page", 1, 1, Integer.MAX_VALUE);
        if (!list.getString("subPosition").equals(p.getString("subPosition"))) {
            throw new ApiServer.ApiError("1", "没有这个视频列表: subPosition=" + p.getString("subPosition"));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : page(p, "offSet", list, reply)) {
            JSONObject item = new JSONObject(true);
            if (row.containsKey("banner")) {
                item.put("appearance", 2);
                item.put("id", row.getString("banner"));
                item.put("indexImage", row.getString("indexImage"));
                item.put("jump", row.get("jump"));
            } else {
                video(row.getString("id"), item);
                item.put("appearance", 4);
                item.put("articleId", row.getString("id"));
                item.put("authorPageJump", item.remove("authorJump"));
                item.put("pageViewStr", row.getIntValue("pageView") == 0 ? "" : FeedApi.count(row.getIntValue("pageView")) + "次播放");
                item.put("commentNum", String.valueOf(feed.commentNum(row.getString("id"))));
                item.put("isTop", row.getIntValue("isTop"));
                item.put("subPosition", list.getIntValue("subPosition"));
            }
            rows.add(item);
        }
        reply.put("list", rows);
        reply.put("aspect", list.getString("aspect"));
        reply.put("videoListPlayAuto", list.getIntValue("videoListPlayAuto"));
        reply.put("shareInfo", videos.get("shareInfo"));
    }

    private void vertList(JSONObject p, JSONObject reply) {
        JSONObject list = videos.getJSONObject("vert").getJSONObject("lists").getJSONObject(p.getString("vertlisttype"));
        if (list == null) {
            throw new ApiServer.ApiError("1", "没有这个视频列表: vertlisttype=" + p.getString("vertlisttype"));
        }
        ApiServer.number(p, "pid", 0, 0, Integer.MAX_VALUE);
        boolean first = ApiServer.isBlank(p.getString("offset"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : page(p, "offset", list, reply)) {
            JSONObject item = new JSONObject(true);
            if (row.containsKey("topic")) {
                item.put("appearance", 403);
                item.put("id", row.getString("topic"));
                item.put("title", row.getString("title"));
                item.put("indexImage", row.getString("indexImage"));
                item.put("jump", ApiServer.jump("VideoTopic", "id", row.getString("topic")));
                item.put("fondNum", row.getIntValue("fondNum"));
                item.put("fondNumStr", FeedApi.count(row.getIntValue("fondNum")));
                item.put("contentNum", row.getIntValue("contentNum"));
                item.put("contentNumStr", String.valueOf(row.getIntValue("contentNum")));
            } else {
                JSONObject video = video(row.getString("id"), item);
                boolean wide = video.getIntValue("vw") > video.getIntValue("vh");
                String popular = row.getString("popular");
                item.put("appearance", (popular == null ? 401 : 404) + (wide ? 1 : 0));
                item.put("subPosition", list.getIntValue("subPosition"));
                if (popular != null) {
                    item.put("isInPopularList", 1);
                    item.put("popularListId", popular);
                    item.put("popularListTitle", videos.getJSONObject("vert").getJSONObject("popularLists").getJSONObject(popular).getString("title"));
                    item.put("popularListJump", ApiServer.jump("VideoPopularList", "popularListId", popular));
                    item.put("popularSortStr", "NO." + row.getIntValue("sort"));
                    item.put("popularValueStr", FeedApi.count(row.getIntValue("value")) + "热度");
                }
            }
            rows.add(item);
        }
        if (first && p.containsKey("bannertype")) {
            List<JSONObject> banners = new ArrayList<>();
            for (Object entry : list.getJSONArray("banners")) {
                JSONObject banner = new JSONObject(true);
                JSONObject video = video(((JSONObject) entry).getString("id"), banner);
                banner.putAll((JSONObject) entry);
                banner.put("articleId", video.getString("id"));
                banners.add(banner);
            }
            JSONObject ads = new JSONObject(true);
            ads.put("moodImg", list.getString("moodImg"));
            ads.put("bannerList", banners);
            reply.put("adsList", ads);
        }
        reply.put("list", rows);
        reply.put("videoListPlayAuto", list.getIntValue("videoListPlayAuto"));
        reply.put("shareInfo", videos.get("shareInfo"));
    }

    private void playInfo(JSONObject p, JSONObject reply) {
        String id = p.getString("articleId");
        JSONObject video = feed.videos.get(id);
        if (video == null) {
            throw new ApiServer.ApiError("1", "没有这个视频: articleId=" + id);
        }
        if (ApiServer.isBlank(video.getString("vid"))) {
            throw new ApiServer.ApiError("3", "视频暂时无法播放");
        }
        reply.put("articleId", id);
        reply.put("videoUrl", FeedApi.videoUrl(video.getString("vid")));
    }

    /** The rows of one page (offset = index of the first row, blank = 0); puts the next offset. */
    private List<JSONObject> page(JSONObject p, String offsetKey, JSONObject list, JSONObject reply) {
        return ApiServer.page(p, offsetKey, list.getIntValue("pageSize"), list.getJSONArray("rows").toJavaList(JSONObject.class), reply);
    }

    /** The fields every list shows of a feed video, put into item; returns the feed video. */
    JSONObject video(String id, JSONObject item) {
        JSONObject video = feed.videos.get(id);
        if (video == null) {
            throw new IllegalStateException("data file: no feed video " + id);
        }
        JSONObject author = feed.authors.get(video.getString("authorId"));
        item.put("id", id);
        item.put("vid", video.getString("vid"));
        item.put("title", video.getString("title"));
        item.put("indexImage", video.getString("cover"));
        item.put("authorId", author.getString("authorId"));
        item.put("authorName", author.getString("userName"));
        item.put("authorPic", author.getString("userPic"));
        item.put("authorJump", ApiServer.jump("FindAuthor", "authorId", author.getString("authorId")));
        item.put("jump", ApiServer.jump("VideoImmersion", "id", id));
        feed.putLikes(id, item);
        item.put("biimpr", "impr_" + id);
        JSONObject play = new JSONObject(true);
        play.put("vid", video.getString("vid"));
        play.put("videoUrl", FeedApi.videoUrl(video.getString("vid")));
        play.put("videoImg", video.getString("cover"));
        play.put("videoDuration", video.getIntValue("duration"));
        item.put("playInfo", play);
        return video;
    }
}
