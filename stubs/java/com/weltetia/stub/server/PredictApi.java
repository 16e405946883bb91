// Part of the API stand-in server (see ApiServer): the live preview page, computed from "lives" and the
// "previews" data of api-data.json (the extras of a live's preview, by live id). Received coupons and
// followed shops live for the run.
// - discoveryLivePreview {id, previewVersion} -> {data: the live's preview with its floors (floorType 1
//   shop, 2 sku, 3 activities (coupons are type 4), 5 recommend header then 4 per recommended live, 6
//   footer)}. A sku's title, img, price and type come from the feed's sku list (the cart's stock) when it
//   is there. Errors: code "1" for an unknown id, "2" for a preview newer than previewVersion (default
//   1), "3" for a preview whose video is not transcoded yet.
// - discoveryLiveCoupon {couponId} -> {state "0" received now, "1" already received (limit per person,
//   default 1, reached), "2" sold out (no stock left)}; code "1" for an unknown coupon.
// - discoveryFollowShop {shopId, action "1" follow / "0" unfollow} -> {isFollow}; code "1" for an
//   unknown shop.
package com.weltetia.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PredictApi {

    private final ApiServer server;
    private final JSONObject previews;
    private final Map<String, JSONObject> catalog;
    private final Map<String, JSONObject> coupons = new HashMap<>();
    private final Set<String> shops = new HashSet<>();
    /** Coupons received in this run, by id; every one taken comes off the coupon's stock. */
    private final Map<String, Integer> received = new HashMap<>();
    private final Set<String> followedShops = new HashSet<>();

    PredictApi(ApiServer server, JSONObject data, FeedApi feed) {
        this.server = server;
        this.previews = data.containsKey("previews") ? data.getJSONObject("previews") : new JSONObject();
        this.catalog = feed.skus;
        for (String id : previews.keySet()) {
            JSONObject preview = previews.get(id) instanceof JSONObject ? previews.getJSONObject(id) : new JSONObject();
            for (Object item : list(preview, "huoDongs")) {
                if (((JSONObject) item).getIntValue("type") == 4) {
                    coupons.put(((JSONObject) item).getString("id"), (JSONObject) item);
                }
            }
            for (Object shop : list(preview, "shops")) {
                shops.add(((JSONObject) shop).getString("shopId"));
            }
        }
    }

    void answer(String functionId, JSONObject p, JSONObject reply) {
        switch (functionId) {
            case "discoveryLivePreview":
                preview(p, reply);
                break;
            case "discoveryLiveCoupon":
                coupon(p, reply);
                break;
            default:
                followShop(p, reply);
                break;
        }
    }

    private void preview(JSONObject p, JSONObject reply) {
        String id = p.getString("id");
        if (!server.lives.containsKey(id)) {
            throw new ApiServer.ApiError("1", "没有这个直播: id=" + id);
        }
        JSONObject extra = previews.getJSONObject(id) == null ? new JSONObject() : previews.getJSONObject(id);
        JSONObject video = extra.getJSONObject("video");
        if (extra.getIntValue("previewVersion") > ApiServer.number(p, "previewVersion", 1, 0, Integer.MAX_VALUE)) {
            throw new ApiServer.ApiError("2", "该预告需要新版本客户端");
        }
        if (video != null && !video.getBooleanValue("transcoded")) {
            throw new ApiServer.ApiError("3", "预告视频转码未完成");
        }
        JSONObject live = server.live(id);
        JSONObject preview = new JSONObject(true);
        for (String key : new String[] {"id", "title", "status", "authorId", "userName", "userPic", "authorJump", "location", "indexImage", "publishTime"}) {
            preview.put(key, live.get(key));
        }
        preview.put("subTitle", live.get("desc"));
        preview.put("screen", String.valueOf(live.getIntValue("screen")));
        preview.put("share_title", live.get("title"));
        preview.put("share_content", live.get("desc"));
        preview.put("share_url", "{host}/share/live/" + id);
        preview.put("share_img", live.get("indexImage"));
        for (String key : new String[] {"typeName", "location", "unionId", "pin", "style", "channel"}) {
            if (extra.containsKey(key)) {
                preview.put(key, extra.get(key));
            }
        }
        if (video != null) {
            JSONObject entity = new JSONObject(true);
            entity.put("videoUrl", "{host}/video/" + video.getString("file"));
            preview.put("video", entity);
        }
        preview.put("floors", floors(extra));
        reply.put("data", preview);
    }

    private List<Object> floors(JSONObject extra) {
        List<Object> floors = new ArrayList<>();
        for (Object item : list(extra, "shops")) {
            JSONObject shop = floor(1, (JSONObject) item);
            shop.put("isFollow", followedShops.contains(shop.getString("shopId")) ? "1" : "0");
            shop.put("jump", ApiServer.jump("shopHome", "shopId", shop.getString("shopId")));
            floors.add(shop);
        }
        for (Object item : list(extra, "skus")) {
            String skuId = ((JSONObject) item).getString("sku");
            JSONObject sku = floor(2, catalog.containsKey(skuId) ? catalog.get(skuId) : new JSONObject());
            sku.remove("stock");
            sku.putAll((JSONObject) item);
            sku.put("jump", ApiServer.jump("productDetail", "skuId", skuId));
            floors.add(sku);
        }
        if (!list(extra, "huoDongs").isEmpty()) {
            JSONArray huoDongs = new JSONArray();
            for (Object item : list(extra, "huoDongs")) {
                JSONObject huoDong = new JSONObject(true);
                huoDong.putAll((JSONObject) item);
                if (huoDong.getIntValue("type") == 4) {
                    huoDong.remove("stock");
                    huoDong.put("received", received.containsKey(huoDong.getString("id")) ? 1 : 0);
                    huoDong.put("status", left(huoDong.getString("id")) > 0 ? 1 : 0);
                }
                huoDongs.add(huoDong);
            }
            JSONObject floor = floor(3, new JSONObject());
            floor.put("huoDongs", huoDongs);
            floors.add(floor);
        }
        if (!list(extra, "recommend").isEmpty()) {
            floors.add(floor(5, new JSONObject()));
            for (Object id : list(extra, "recommend")) {
                JSONObject live = server.live((String) id);
                JSONObject item = floor(4, new JSONObject());
                for (String key : new String[] {"title", "desc", "indexImage", "status", "jump"}) {
                    item.put(key, live.get(key));
                }
                item.put("pageView", live.getLongValue("pV"));
                item.put("timeToLaunch", Math.max(0, System.currentTimeMillis() - live.getLongValue("publishTime")));
                floors.add(item);
            }
        }
        floors.add(floor(6, new JSONObject()));
        return floors;
    }

    private void coupon(JSONObject p, JSONObject reply) {
        String id = p.getString("couponId");
        JSONObject coupon = coupons.get(id);
        if (coupon == null) {
            throw new ApiServer.ApiError("1", "没有这个优惠券: couponId=" + id);
        }
        int held = received.containsKey(id) ? received.get(id) : 0;
        if (held >= Math.max(1, coupon.getIntValue("limit"))) {
            reply.put("state", "1");
        } else if (left(id) <= 0) {
            reply.put("state", "2");
        } else {
            received.put(id, held + 1);
            reply.put("state", "0");
        }
    }

    private void followShop(JSONObject p, JSONObject reply) {
        String shopId = p.getString("shopId");
        String action = p.getString("action");
        if (ApiServer.isBlank(shopId) || !"1".equals(action) && !"0".equals(action)) {
            throw new ApiServer.ApiError("2", "参数错误: 需要 shopId 和 action(\"1\"/\"0\")");
        }
        if (!shops.contains(shopId)) {
            throw new ApiServer.ApiError("1", "没有这个店铺: shopId=" + shopId);
        }
        if ("1".equals(action)) {
            followedShops.add(shopId);
        } else {
            followedShops.remove(shopId);
        }
        reply.put("isFollow", action);
    }

    /** Coupons of this id still to be had. */
    private int left(String id) {
        return coupons.get(id).getIntValue("stock") - (received.containsKey(id) ? received.get(id) : 0);
    }

    private static JSONObject floor(int floorType, JSONObject source) {
        JSONObject floor = new JSONObject(true);
        floor.put("floorType", floorType);
        floor.putAll(source);
        return floor;
    }

    private static JSONArray list(JSONObject object, String key) {
        JSONArray list = object.getJSONArray(key);
        return list == null ? new JSONArray() : list;
    }
}
