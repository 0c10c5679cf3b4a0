/*
 * Carries one ARPM report as a Serializable object whose items are Serializable too. Every field
 * has a plain getter and setter with no checks, so callers own the formats given in the class
 * comment. The change and value fields start as "-", the mark for no figure. Region, totals,
 * periods, names and ids start empty, and admin starts false.
 */
package com.prilatec.sdk.arpm.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The values of one ARPM report. Changes ("12") and values ("12345") are integer strings, or "-";
 * pd and nd are the two periods compared, such as "2020.01.01 ~ 2020.01.07".
 */
public class ARPMEntry implements Serializable {
    /**
     * Report items keyed by name. The getter returns this map itself, so a change made through it
     * changes the entry.
     */
    private HashMap<String, Item> itemMap = new HashMap<>();
    private String region = "";
    /**
     * Totals start empty rather than "-", so an unset total can be told apart from a figure marked
     * as missing.
     */
    private String totalEcpm = "";
    private String totalRev = "";
    /**
     * Each of these six starts as "-" and takes either an integer string or "-", as the class
     * comment gives.
     */
    private String imp = "-";
    private String impValue = "-";
    private String ecpm = "-";
    private String ecpmValue = "-";
    private String rev = "-";
    private String revValue = "-";
    private String pd = "";
    private String nd = "";
    private boolean admin = false;
    private String opType = "";
    private String areaNm = "";
    private String type = "";
    private String ciTier = "";
    private String areaIdx = "";
    private String adId = "";

    public HashMap<String, Item> getItemMap() { return itemMap; }
    /**
     * The given map is stored as it is; after setItemMap(null), getItemMap returns null.
     */
    public void setItemMap(HashMap<String, Item> itemMap) { this.itemMap = itemMap; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public String getTotalEcpm() { return totalEcpm; }
    public void setTotalEcpm(String totalEcpm) { this.totalEcpm = totalEcpm; }
    public String getTotalRev() { return totalRev; }
    public void setTotalRev(String totalRev) { this.totalRev = totalRev; }
    public String getImp() { return imp; }
    public void setImp(String imp) { this.imp = imp; }
    public String getImpValue() { return impValue; }
    public void setImpValue(String impValue) { this.impValue = impValue; }
    public String getEcpm() { return ecpm; }
    public void setEcpm(String ecpm) { this.ecpm = ecpm; }
    public String getEcpmValue() { return ecpmValue; }
    public void setEcpmValue(String ecpmValue) { this.ecpmValue = ecpmValue; }
    public String getRev() { return rev; }
    public void setRev(String rev) { this.rev = rev; }
    public String getRevValue() { return revValue; }
    public void setRevValue(String revValue) { this.revValue = revValue; }
    public String getPd() { return pd; }
    public void setPd(String pd) { this.pd = pd; }
    public String getNd() { return nd; }
    public void setNd(String nd) { this.nd = nd; }
    public boolean isAdmin() { return admin; }
    public void setAdmin(boolean admin) { this.admin = admin; }
    public String getOpType() { return opType; }
    public void setOpType(String opType) { this.opType = opType; }
    public String getAreaNm() { return areaNm; }
    public void setAreaNm(String areaNm) { this.areaNm = areaNm; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getCiTier() { return ciTier; }
    public void setCiTier(String ciTier) { this.ciTier = ciTier; }
    public String getAreaIdx() { return areaIdx; }
    public void setAreaIdx(String areaIdx) { this.areaIdx = areaIdx; }
    public String getAdId() { return adId; }
    public void setAdId(String adId) { this.adId = adId; }
}
