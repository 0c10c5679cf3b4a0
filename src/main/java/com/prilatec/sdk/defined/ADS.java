package com.prilatec.sdk.defined;

/**
 * Names the SDK sends in its logs and keeps as load states.
 */
public class ADS {

    public enum ADTYPE {
        TYPE_REWARD("reward"),
        TYPE_INTERSTITIAL("interstitial");

        private final String name;
        ADTYPE(String name) { this.name = name; }
        public String getName() { return name; }
    }

    public enum LOGTYPE {
        TYPE_REQ("REQ"),
        TYPE_LOAD("LOAD"),
        TYPE_FAIL("FAIL"),
        TYPE_NOFILL("NOFILL"),
        TYPE_NOSHOW("NOSHOW");

        private final String name;
        LOGTYPE(String name) { this.name = name; }
        public String getName() { return name; }
    }

    public enum LOADSTATUS {
        IDLE("IDLE"),
        LOADED("LOADED");

        private final String name;
        LOADSTATUS(String name) { this.name = name; }
        public String getName() { return name; }
    }

    /**
     * The network's name for an adtype id, or null for an id the SDK does not know. The names hold
     * no "_", since BiddingReward builds its entry ids with it.
     */
    public static String getNetworkName(String adtype) {
        switch (adtype) {
            case "ce56da00-1a18-11e9-9ed2-02c31b446301":
                return "AdMob";
            case "41350b05-4415-44b2-8e17-b5fe52d1bd6e":
                return "AdManager";
            case "143e7311-4538-11e9-9e1d-02c31b446301":
                return "Adop";
            case "e0d7c94e-d391-11e9-9e1d-02c31b446301":
                return "AdColony";
            case "9868ea6b-5afd-11e7-8214-02c31b446301":
                return "Facebook";
            case "3419a3a1-4bc1-11ea-a87c-02c31b446301":
                return "MoPub";
            default:
                return null;
        }
    }
}
