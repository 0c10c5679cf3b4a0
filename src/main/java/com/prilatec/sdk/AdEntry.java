/*
 * Holds the fields of one ad request and of the network entry picked for it, with the zone id from
 * the constructor and the rest filled through setters. Every string starts empty and the order
 * starts at 0, so a getter returns null only if null was passed in. The reward adapters read the
 * ad code, BaseInterstitial reads the adtype, and ConnectionUtil reads zone, ad id, uuid, adtype,
 * order and price for its log. CompareOrderAsc sorts entries by their order.
 */
package com.prilatec.sdk;

import java.util.Comparator;

/**
 * One ad request: the app's zone and ad id, and the network entry that a config names for it.
 */
public class AdEntry {
    private String zoneid = "";
    private String adid = "";
    private String uuid = "";
    private String width = "";
    private String height = "";
    private String adcode = "";
    private String pubid = "";
    private String adtype = "";
    private String advidx = "";
    private String areaidx = "";
    /**
     * Under CompareOrderAsc, lower values sort first; it stays 0 until setOrder is called.
     */
    private int order = 0;
    private String price = "";
    private String region = "";
    private String realzoneid = "";
    private String passback = "";

    public AdEntry(String zoneid) {
        this.zoneid = zoneid;
    }

    public String getZoneid() { return zoneid; }
    public void setZoneid(String zoneid) { this.zoneid = zoneid; }
    public String getAdid() { return adid; }
    public void setAdid(String adid) { this.adid = adid; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public void setWidth(String width) { this.width = width; }
    public void setHeight(String height) { this.height = height; }
    public String getAdcode() { return adcode; }
    public void setAdcode(String adcode) { this.adcode = adcode; }
    public void setPubid(String pubid) { this.pubid = pubid; }
    public String getAdtype() { return adtype; }
    public void setAdtype(String adtype) { this.adtype = adtype; }
    public void setAdvidx(String advidx) { this.advidx = advidx; }
    public void setAreaidx(String areaidx) { this.areaidx = areaidx; }
    public int getOrder() { return order; }
    public void setOrder(int order) { this.order = order; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public void setRegion(String region) { this.region = region; }
    public void setRealzoneid(String realzoneid) { this.realzoneid = realzoneid; }
    public void setPassback(String passback) { this.passback = passback; }

    @Override
    public String toString() {
        // Debug text only. It leaves out uuid, width, height, pubid, advidx, region and passback.
        return "zoneid=" + zoneid + " adid=" + adid + " adtype=" + adtype + " adcode=" + adcode
                + " order=" + order + " price=" + price + " areaidx=" + areaidx + " realzoneid=" + realzoneid;
    }

    /**
     * Sorts ascending by order: orders 3, 1, 2 come out as 1, 2, 3. Equal orders compare as 0, so
     * a stable sort keeps them in their input order.
     */
    public static class CompareOrderAsc implements Comparator<AdEntry> {
        @Override
        public int compare(AdEntry a, AdEntry b) {
            // Integer.compare is used instead of subtraction, so a pair such as Integer.MIN_VALUE
            // and 1 cannot overflow into the wrong sign.
            return Integer.compare(a.getOrder(), b.getOrder());
        }
    }
}
