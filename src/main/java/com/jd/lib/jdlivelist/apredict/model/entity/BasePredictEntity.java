package com.jd.lib.jdlivelist.apredict.model.entity;

/**
 * One floor of the preview: floorType 1 shop, 2 sku, 3 activities, 4 recommended live, 5
 * recommend header, 6 footer.
 */
public class BasePredictEntity {
    public int floorType;

    public int getType() {
        return floorType;
    }
}
