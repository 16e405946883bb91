// Part of the API stand-in server (see ApiServer): the immersive video feed, its comments and the cart,
// computed from the "feed" data of api-data.json. Comment lists, the cart (stock left per SKU) and the
// likes (storeContent) live for the run; follow state is the server's (discoveryFollow).
// - discVideoDetailList {id, offset, ...}: the video `id` first, then the feed's other videos, pageSize a
//   page; offset = index of the next video (it stays at the end, where the list is empty). An unknown id
//   answers subCode 1 with no list; no id gives the whole feed.
// - commentList {articleId, page (0-based), pageSize} -> {list:[{id, userName, content}]}.
// - addCart {sku, num} -> {resultCode 0, resultMsg} and the SKU's stock goes down; resultCode 1 with a
//   message for an unknown or sold-out SKU (or too few left); resultCode 2 for a missing sku or num.
// - storeContent {subChannelId, contentId, operate 1 like / 0 cancel} -> {subCode 1 done / 2 nothing to
//   do, storeCount, storeCountStr}.
package com.weltetia.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FeedApi {

    private final JSONObject feed;
    private final Set<String> followed;
    /** The data's authors, the feed's videos (in order) and SKUs by id; the other APIs read them too. */
    final Map<String, JSONObject> authors;
    final Map<String, JSONObject> videos;
    final Map<String, JSONObject> skus;
    private final Map<String, Integer> stock = new HashMap<>();
    private final Map<String, List<JSONObject>> comments = new HashMap<>();
    private final Set<String> liked = new HashSet<>();

    FeedApi(JSONObject data, Set<String> followed) {
        this.feed = data.getJSONObject("feed");
        this.followed = followed;
        authors = ApiServer.index(data.getJSONArray("authors"), "authorId");
        videos = ApiServer.index(feed.getJSONArray("videos"), "id");
        skus = ApiServer.index(feed.getJSONArray("skus"), "sku");
        for (JSONObject sku : skus.values()) {
            stock.put(sku.getString("sku"), sku.getIntValue("stock"));
        }
        JSONObject lists = feed.getJSONObject("comments");
        for (String articleId : lists.keySet()) {
            List<JSONObject> list = new ArrayList<>();
            for (Object comment : lists.getJSONArray(articleId)) {
                JSONObject row = new JSONObject(true);
                row.put("id", articleId + "-C" + (list.size() + 1));
                row.putAll((JSONObject) comment);
                list.add(row);
            }
            comments.put(articleId, list);
        }
    }

    void answer(String functionId, JSONObject p, JSONObject reply) {
        switch (functionId) {
            case "discVideoDetailList":
                detailList(p, reply);
                break;
            case "commentList":
                commentList(p, reply);
                break;
            case "addCart":
                addCart(p, reply);
                break;
            default:
                storeContent(p, reply);
                break;
        }
    }

    private void detailList(JSONObject p, JSONObject reply) {
        String id = p.getString("id");
        if (!ApiServer.isBlank(id) && !videos.containsKey(id)) {
            reply.put("subCode", 1);
            reply.put("offset", "");
            return;
        }
        List<String> order = new ArrayList<>();
        if (!ApiServer.isBlank(id)) {
            order.add(id);
        }
        for (String other : videos.keySet()) {
            if (!other.equals(id)) {
                order.add(other);
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (String videoId : ApiServer.page(p, "offset", feed.getIntValue("pageSize"), order, reply)) {
            list.add(item(videos.get(videoId), videoId.equals(order.get(order.size() - 1))));
        }
        reply.put("subCode", 0);
        reply.put("list", list);
    }

    /** ItemEntity fields of a video; the last video of the feed shows no swipe tip. */
    private JSONObject item(JSONObject video, boolean last) {
        String id = video.getString("id");
        JSONObject author = authors.get(video.getString("authorId"));
        JSONObject item = new JSONObject(true);
        item.put("id", id);
        item.put("title", video.getString("title"));
        item.put("blurredImg", video.getString("cover"));
        item.put("authorId", author.getString("authorId"));
        item.put("authorName", author.getString("userName"));
        item.put("authorPic", author.getString("userPic"));
        item.put("authorJump", ApiServer.jump("FindAuthor", "authorId", author.getString("authorId")));
        item.put("reportJump", ApiServer.jump("VideoReport", "id", id));
        item.put("reportSwitch", video.getIntValue("reportSwitch"));
        item.put("hasFollowed", followed.contains(author.getString("authorId")) ? 1 : 0);
        putLikes(id, item);
        item.put("commentNum", commentNum(id));
        item.put("commentNumStr", count(commentNum(id)));
        for (String key : new String[] {"commentBId", "commentChannelId", "subPosition", "style", "channel"}) {
            item.put(key, feed.get(key));
        }
        item.put("unionId", feed.getString("unionId"));
        item.put("pin", author.getString("authorId"));
        item.put("biclk", "clk_" + id);
        item.put("biimpr", "impr_" + id);
        List<JSONObject> skuList = new ArrayList<>();
        for (Object entry : video.getJSONArray("skus")) {
            skuList.add(sku((JSONObject) entry));
        }
        item.put("skuNum", skuList.size());
        item.put("skuList", skuList);
        JSONObject share = new JSONObject(true);
        share.put("url", "{host}/share/video/" + id);
        share.put("title", video.getString("title"));
        share.put("content", author.getString("userName") + "的视频");
        share.put("avatar", author.getString("userPic"));
        item.put("shareInfo", share);
        JSONObject play = new JSONObject(true);
        String vid = video.getString("vid");
        play.put("vid", vid);
        play.put("videoUrl", videoUrl(vid));
        play.put("videoImg", video.getString("cover"));
        play.put("VideoDuration", video.getIntValue("duration"));
        item.put("playInfo", play);
        int vw = video.getIntValue("vw");
        int vh = video.getIntValue("vh");
        JSONObject size = new JSONObject(true);
        size.put("vw", vw);
        size.put("vh", vh);
        item.put("videoInfo", size);
        // wide (4:3 or wider) 0, tall (narrower than 3:4) 2 filling the screen, between 1
        int layoutType = vw * 3 >= vh * 4 ? 0 : vw * 4 < vh * 3 ? 2 : 1;
        item.put("layoutType", layoutType);
        item.put("adaptationType", layoutType == 2 ? 1 : 0);
        item.put("playGuideFlag", last ? 0 : 1);
        item.put("playGuideStartTime", feed.getIntValue("playGuideStartTime"));
        return item;
    }

    /** SkuEntity fields; a sold-out SKU gets exceptionStyle 1 (no cart button). */
    private JSONObject sku(JSONObject entry) {
        String skuId = entry.getString("sku");
        JSONObject source = skus.get(skuId);
        JSONObject sku = new JSONObject(true);
        sku.put("sku", skuId);
        for (String key : new String[] {"title", "img", "price", "type"}) {
            sku.put(key, source.get(key));
        }
        sku.put("exceptionStyle", stock.get(skuId) <= 0 ? 1 : 0);
        sku.put("jump", ApiServer.jump("productDetail", "skuId", skuId));
        sku.put("exposedAuto", entry.containsKey("exposeAt") ? 1 : 0);
        sku.put("exposeStartTime", entry.getIntValue("exposeAt"));
        return sku;
    }

    private void commentList(JSONObject p, JSONObject reply) {
        String articleId = p.getString("articleId");
        if (ApiServer.isBlank(articleId)) {
            throw new ApiServer.ApiError("2", "参数错误: 需要 articleId");
        }
        int page = (int) ApiServer.number(p, "page", 0, 0, Integer.MAX_VALUE);
        int pageSize = (int) ApiServer.number(p, "pageSize", 10, 1, 100);
        List<JSONObject> all = comments.containsKey(articleId) ? comments.get(articleId) : new ArrayList<JSONObject>();
        int from = Math.min(all.size(), page * pageSize);
        reply.put("list", all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private void addCart(JSONObject p, JSONObject reply) {
        String skuId = p.getString("sku");
        int num = p.getIntValue("num");
        if (ApiServer.isBlank(skuId) || num < 1) {
            reply.put("resultCode", 2);
            reply.put("resultMsg", "参数错误: 需要 sku 和 num");
        } else if (!skus.containsKey(skuId)) {
            reply.put("resultCode", 1);
            reply.put("resultMsg", "商品不存在");
        } else if (stock.get(skuId) <= 0) {
            reply.put("resultCode", 1);
            reply.put("resultMsg", "商品已售罄");
        } else if (stock.get(skuId) < num) {
            reply.put("resultCode", 1);
            reply.put("resultMsg", "库存不足，仅剩" + stock.get(skuId) + "件");
        } else {
            stock.put(skuId, stock.get(skuId) - num);
            reply.put("resultCode", 0);
            reply.put("resultMsg", "已加入购物车");
        }
    }

    private void storeContent(JSONObject p, JSONObject reply) {
        String contentId = p.getString("contentId");
        String operate = p.getString("operate");
        if (ApiServer.isBlank(contentId) || !"1".equals(operate) && !"0".equals(operate)) {
            throw new ApiServer.ApiError("2", "参数错误: 需要 contentId 和 operate(1/0)");
        }
        boolean changed = "1".equals(operate) ? liked.add(contentId) : liked.remove(contentId);
        reply.put("subCode", changed ? 1 : 2);
        reply.put("storeCount", likes(contentId));
        reply.put("storeCountStr", count(likes(contentId)));
    }

    private int likes(String id) {
        JSONObject video = videos.get(id);
        return (video == null ? 0 : video.getIntValue("fondNum")) + (liked.contains(id) ? 1 : 0);
    }

    /** A video's like state and count as hasFond, fondNum and fondNumStr. */
    void putLikes(String id, JSONObject item) {
        item.put("hasFond", liked.contains(id) ? 1 : 0);
        item.put("fondNum", likes(id));
        item.put("fondNumStr", count(likes(id)));
    }

    int commentNum(String id) {
        return comments.containsKey(id) ? comments.get(id).size() : 0;
    }

    /** The play address of a video file id, "" for none. */
    static String videoUrl(String vid) {
        return ApiServer.isBlank(vid) ? "" : "{host}/video/" + vid + ".mp4";
    }

    /** "1234", or in 万 with one decimal from 10000 on: "1.2万". */
    static String count(int n) {
        return n < 10000 ? String.valueOf(n) : n / 10000 + "." + n % 10000 / 1000 + "万";
    }
}
