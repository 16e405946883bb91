package com.jd.lib.common.model.entity;

/**
 * A list item that carries its own view type for DelegateAdapter.
 */
public class BaseTypedItemEntity {
    public int type;
}
