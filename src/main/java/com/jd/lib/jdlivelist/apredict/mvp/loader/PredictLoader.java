/*
 * Sends the page's two requests, a preview load and a coupon receipt, each with its own listener
 * that holds a reference back to this loader. Each listener reads its reply and calls post, which
 * delivers the resulting PredictEvent to the activity if that activity is a PredictView. parse
 * turns a reply's data object into a PredictEntity with typed floors. Both requests go to the
 * portal host through the activity's async HTTP pool.
 */
package com.jd.lib.jdlivelist.apredict.mvp.loader;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jdlivelist.apredict.model.PredictEventConstants;
import com.jd.lib.jdlivelist.apredict.model.entity.BasePredictEntity;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictEntity;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictHuoDong;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictHuoDongs;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictRecommendEntity;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictShop;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictSkuEntity;
import com.jd.lib.jdlivelist.apredict.model.event.PredictEvent;
import com.jd.lib.jdlivelist.apredict.mvp.view.PredictView;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * Loads a preview and receives coupons. Results go to the activity, on the main thread, as a
 * PredictEvent.
 */
public final class PredictLoader {

    /** The newest preview format this page can show; newer previews get the error code "2". */
    static final int PREVIEW_VERSION = 1;

    /**
     * Shared with both listeners: it runs the requests, shows their toasts and receives the
     * events.
     */
    final BaseActivity activity;

    public PredictLoader(BaseActivity activity) {
        this.activity = activity;
    }

    public void load(String liveId) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("discoveryLivePreview");
        setting.putJsonParam("id", liveId);
        setting.putJsonParam("previewVersion", PREVIEW_VERSION);
        setting.setHost(Configuration.getPortalHost());
        setting.setEffect(1);
        // The listeners read replies with getFastJsonObject, so this parser setting has to stay
        // on.
        setting.setUseFastJsonParser(true);
        setting.setListener(new PredictListener(this, liveId));
        activity.getHttpGroupaAsynPool().add(setting);
    }

    public void receiveCoupon(PredictHuoDong coupon) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("discoveryLiveCoupon");
        setting.putJsonParam("couponId", coupon.id);
        setting.setHost(Configuration.getPortalHost());
        setting.setEffect(0);
        setting.setUseFastJsonParser(true);
        setting.setListener(new CouponListener(this, coupon.id));
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * The preview in a reply's data, each floor parsed by its floorType: 1 PredictShop, 2
     * PredictSkuEntity, 3 PredictHuoDongs (at most three entries, the slots of the row), 4
     * PredictRecommendEntity, 5 and 6 BasePredictEntity. Floors of other types, and floors that
     * fail to parse, are left out.
     */
    public static PredictEntity parse(JDJSONObject data) {
        JDJSONArray array = data.getJSONArray("floors");
        // Removing the floors before the top-level parse keeps them out of the PredictEntity
        // mapping; they are parsed one by one below. This changes the caller's object.
        data.remove("floors");
        PredictEntity entity = JDJSON.parseObject(data.toString(), PredictEntity.class);
        // A reply without floors gives an entity with no floors added.
        for (int i = 0; array != null && i < array.size(); i++) {
            try {
                JDJSONObject floor = array.getJSONObject(i);
                Class<? extends BasePredictEntity> type;
                // A floorType outside 1 to 6 reaches default, and continue skips that floor.
                switch (floor.optInt("floorType")) {
                    case 1:
                        type = PredictShop.class;
                        break;
                    case 2:
                        type = PredictSkuEntity.class;
                        break;
                    case 3:
                        type = PredictHuoDongs.class;
                        break;
                    case 4:
                        type = PredictRecommendEntity.class;
                        break;
                    case 5:
                    case 6:
                        type = BasePredictEntity.class;
                        break;
                    default:
                        continue;
                }
                BasePredictEntity item = JDJSON.parseObject(floor.toString(), type);
                if (item instanceof PredictHuoDongs) {
                    PredictHuoDongs huoDongs = (PredictHuoDongs) item;
                    // Removes the entry at index 3 until three remain, so five entries become
                    // three after two removals. A null list throws here, and the catch drops that
                    // floor.
                    while (huoDongs.huoDongs.size() > 3) {
                        huoDongs.huoDongs.remove(3);
                    }
                }
                entity.floors.add(item);
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
        return entity;
    }

    /** Hands the event to the activity on the main thread, unless it is finishing by then. */
    void post(final PredictEvent event) {
        // The checks run when the runnable runs, not when it is queued, so a page that has closed
        // in the meantime gets nothing.
        activity.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || !(activity instanceof PredictView)) {
                    return;
                }
                // LOAD_TYPE goes to onPredictLoaded. Every other type, such as the coupon
                // REMIND_TYPE events, goes to onTypeChanged.
                if (PredictEventConstants.LOAD_TYPE.equals(event.getType())) {
                    ((PredictView) activity).onPredictLoaded(event);
                } else {
                    ((PredictView) activity).onTypeChanged(event);
                }
            }
        });
    }
}
