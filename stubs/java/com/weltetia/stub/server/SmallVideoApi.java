// Part of the API stand-in server (see ApiServer): the small-video feed, computed from the "smallVideos" data of
// api-data.json. A tag names videos of "feed"; titles, covers, authors, SKUs, comment counts and play addresses
// are the feed's, likes are storeContent's (FeedApi) and the follow state is discoveryFollow's.
// - discSmallVideoList {id, tagId, channel, offset} -> {tagTitle, offset, list:[SmallVideoEntity.ItemEntity]}:
//   the video `id` first, then the tag's other videos, pageSize a page from offset ("" = first); offset = index
//   of the next video, "" after the last page. Without tagId the tag is the first one holding `id` (the first
//   tag when id is blank too); an id that is no video and no tagId gives an empty list. An unknown tagId
//   answers code 1. channel ("" = the data's) goes into the items, as the client sends it on with the SKUs.
package com.weltetia.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class SmallVideoApi {

    private final JSONObject small;
    private final JSONObject feed;
    private final FeedApi feedApi;
    private final Set<String> followed;

    SmallVideoApi(JSONObject data, FeedApi feedApi, Set<String> followed) {
        this.small = data.getJSONObject("smallVideos");
        this.feed = data.getJSONObject("feed");
        this.feedApi = feedApi;
        this.followed = followed;
    }

    void answer(JSONObject p, JSONObject reply) {
        String id = p.getString("id");
        JSONObject tag = tag(id, p.getString("tagId"));
        List<String> order = new ArrayList<>();
        if (feedApi.videos.containsKey(id)) {
            order.add(id);
        }
        for (Object other : tag == null ? new JSONArray() : tag.getJSONArray("videos")) {
            if (!other.equals(id)) {
                order.add((String) other);
            }
        }
        String channel = ApiServer.isBlank(p.getString("channel")) ? small.getString("channel") : p.getString("channel");
        List<JSONObject> list = new ArrayList<>();
        for (String videoId : ApiServer.page(p, "offset", small.getIntValue("pageSize"), order, reply)) {
            list.add(item(feedApi.videos.get(videoId), channel));
        }
        if (reply.getIntValue("offset") >= order.size()) {
            reply.put("offset", "");
        }
        reply.put("tagTitle", tag == null ? "" : tag.getString("tagTitle"));
        reply.put("list", list);
    }

    private JSONObject tag(String id, String tagId) {
        for (Object entry : small.getJSONArray("tags")) {
            JSONObject tag = (JSONObject) entry;
            if (ApiServer.isBlank(tagId) ? ApiServer.isBlank(id) || tag.getJSONArray("videos").contains(id)
                    : tagId.equals(tag.getString("tagId"))) {
                return tag;
            }
        }
        if (!ApiServer.isBlank(tagId)) {
            throw new ApiServer.ApiError("1", "没有这个标签: tagId=" + tagId);
        }
        return null;
    }

    /** SmallVideoEntity.ItemEntity fields of a feed video; its SKUs as explainSkus. */
    private JSONObject item(JSONObject video, String channel) {
        String id = video.getString("id");
        JSONObject author = feedApi.authors.get(video.getString("authorId"));
        JSONObject item = new JSONObject(true);
        item.put("id", id);
        item.put("title", video.getString("title"));
        item.put("authorId", author.getString("authorId"));
        item.put("userName", author.getString("userName"));
        item.put("userPic", author.getString("userPic"));
        item.put("authorJump", ApiServer.jump("FindAuthor", "authorId", author.getString("authorId")));
        item.put("indexImage", video.getString("cover"));
        item.put("hasFollowed", followed.contains(author.getString("authorId")) ? 1 : 0);
        feedApi.putLikes(id, item);
        item.put("commentNumStr", FeedApi.count(feedApi.commentNum(id)));
        item.put("commentBId", feed.getString("commentBId"));
        item.put("commentChannelId", feed.getString("commentChannelId"));
        JSONObject play = new JSONObject(true);
        play.put("vid", video.getString("vid"));
        play.put("videoUrl", FeedApi.videoUrl(video.getString("vid")));
        item.put("playBack", play);
        item.put("unionId", small.getString("unionId"));
        item.put("pin", author.getString("authorId"));
        item.put("subPosition", small.getIntValue("subPosition"));
        item.put("style", small.getIntValue("style"));
        item.put("channel", channel);
        List<JSONObject> explainSkus = new ArrayList<>();
        for (Object entry : video.getJSONArray("skus")) {
            JSONObject source = feedApi.skus.get(((JSONObject) entry).getString("sku"));
            JSONObject sku = new JSONObject(true);
            sku.put("id", explainSkus.size() + 1);
            for (String key : new String[] {"sku", "img", "price"}) {
                sku.put(key, source.get(key));
            }
            sku.put("jump", ApiServer.jump("productDetail", "skuId", source.getString("sku")));
            explainSkus.add(sku);
        }
        item.put("skuNum", explainSkus.size());
        item.put("explainSkus", explainSkus);
        return item;
    }
}
