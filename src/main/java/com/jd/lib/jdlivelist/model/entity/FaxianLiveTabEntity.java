/*
 * Plain data holder for one tab; every field is a string.
 */
package com.jd.lib.jdlivelist.model.entity;

public class FaxianLiveTabEntity {
    public String name;
    public String id;
    public String redPoint;
    public String type;
    public String order;
}
