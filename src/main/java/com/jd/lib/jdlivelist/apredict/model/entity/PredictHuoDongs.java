/*
 * Activities floor data; its entry list starts empty rather than null.
 */
package com.jd.lib.jdlivelist.apredict.model.entity;

import java.util.ArrayList;

public class PredictHuoDongs extends BasePredictEntity {
    public ArrayList<PredictHuoDong> huoDongs = new ArrayList<>();
}
