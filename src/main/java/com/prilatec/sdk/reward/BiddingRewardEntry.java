/*
 * Holds one bidding participant: its entry id, its floor price as a string, and the adapter loaded
 * for it. Each network setter stores its adapter and records that network's adtype id in
 * loadNetwork, and show() switches on that id to call Show on the matching adapter.
 */
package com.prilatec.sdk.reward;

public class BiddingRewardEntry {
    private RewardGoogleAdMob AdnetworkGoogleAdMob = null;
    private RewardGoogleAdManager AdNetworkGoogleAdManager = null;
    private RewardAdop AdNetworkAdop = null;
    private RewardAdColony AdNetworkAdColony = null;
    private RewardFacebook AdNetworkFacebook = null;
    private RewardMopub AdNetworkMoPub = null;
    /**
     * Empty id and a price of "0" remain if the setters are not called.
     */
    private String EntryId = "";
    private String floorPrice = "0";
    /**
     * Null until a network setter runs; show needs one to have run, because switching on a null
     * String throws NullPointerException.
     */
    private String loadNetwork = null;

    public BiddingRewardEntry() {

    }

    /**
     * Each setter overwrites loadNetwork, so if more than one is called, the last decides which
     * adapter show uses.
     */
    public void setAdnetworkGoogleAdMob(RewardGoogleAdMob adnetworkGoogleAdMob){
        AdnetworkGoogleAdMob = adnetworkGoogleAdMob;
        loadNetwork = "ce56da00-1a18-11e9-9ed2-02c31b446301";
    }

    public void setAdNetworkGoogleAdManager(RewardGoogleAdManager AdNetworkGoogleAdManager){
        this.AdNetworkGoogleAdManager = AdNetworkGoogleAdManager;
        loadNetwork = "41350b05-4415-44b2-8e17-b5fe52d1bd6e";
    }

    public void setAdNetworkAdop(RewardAdop AdNetworkAdop){
        this.AdNetworkAdop = AdNetworkAdop;
        loadNetwork = "143e7311-4538-11e9-9e1d-02c31b446301";
    }

    public void setAdNetworkAdColony(RewardAdColony AdNetworkAdColony){
        this.AdNetworkAdColony = AdNetworkAdColony;
        loadNetwork = "e0d7c94e-d391-11e9-9e1d-02c31b446301";
    }
    public void setAdNetworkFacebook(RewardFacebook AdNetworkFacebook){
        this.AdNetworkFacebook = AdNetworkFacebook;
        loadNetwork = "9868ea6b-5afd-11e7-8214-02c31b446301";
    }
    public void setAdNetworkMoPub(RewardMopub AdNetworkMoPub){
        this.AdNetworkMoPub = AdNetworkMoPub;
        loadNetwork = "3419a3a1-4bc1-11ea-a87c-02c31b446301";
    }

    public String getEntryId() {
        return EntryId;
    }

    public void setEntryId(String entryId) {
        this.EntryId = entryId;
    }

    public String getFloorPrice() {
        return floorPrice;
    }

    public void setFloorPrice(String floorPrice) {
        this.floorPrice = floorPrice;
    }

    /**
     * Calls Show on the adapter recorded by the last setter; an unrecognised id does nothing.
     */
    public void show(){
        switch (loadNetwork)
        {
            case "ce56da00-1a18-11e9-9ed2-02c31b446301":
                AdnetworkGoogleAdMob.Show();
                break;
            case "41350b05-4415-44b2-8e17-b5fe52d1bd6e":
                AdNetworkGoogleAdManager.Show();
                break;
            case "143e7311-4538-11e9-9e1d-02c31b446301":
                AdNetworkAdop.Show();
                break;
            case "e0d7c94e-d391-11e9-9e1d-02c31b446301":
                AdNetworkAdColony.Show();
                break;
            case "9868ea6b-5afd-11e7-8214-02c31b446301":
                AdNetworkFacebook.Show();
                break;
            case "3419a3a1-4bc1-11ea-a87c-02c31b446301":
                AdNetworkMoPub.Show();
                break;
            default:
                break;
        }
    }
}
