package com.jd.lib.jdlivelist.apredict.mvp.view;

import com.jd.lib.jdlivelist.apredict.model.event.PredictEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface PredictView extends IBaseUI {

    /** A load result: the preview, a fixed error code "1"/"2"/"3", or a failed request. */
    void onPredictLoaded(PredictEvent event);

    /** A coupon of the last clicked activity changed state. */
    void onTypeChanged(PredictEvent event);
}
