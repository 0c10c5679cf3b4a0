/*
 * Runs one bidding round for a rewarded ad. A background task parses the "ads" object of the given
 * JSON into entries, keeps those whose adtype is one of six known ids and passes
 * ConsentUtil.checkSupport, and sorts them by order. On the main thread each entry is then
 * requested from a new network adapter, and a 4-second timer starts. Adapters report back through
 * BiddingRewardListener, which the constructor installs as the reward's bridge listener, and each
 * reported load competes on its floor price. When the timer fires or the load count reaches the
 * list size, bidComplete reports load or failure once, and show() displays the winner.
 */
package com.prilatec.sdk.reward;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.ConnectionUtil;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.ARPMLabel;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.userinfo.consent.ConsentUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONObject;

public class BiddingReward {

    /**
     * Supplies the context, activity, listener, adOpt and labelInfo used for every adapter load,
     * and receives loadStatus changes and loadFailed calls from this bidder.
     */
    private BaseReward mReward = null;
    /**
     * The reward's own entry: its zone id and ad id are copied into every parsed entry, and its
     * zone id is the area passed to the RewardListener event callbacks.
     */
    protected AdEntry rewardAdinfo;
    private Context mContext;
    private Activity mActivity;

    protected ARPMLabel mArpmLabel;
    /**
     * Set in onPostExecute to the sorted, filtered list; loadAd compares the load count with its
     * size and bidComplete searches it for the winner, so both depend on it being set first.
     */
    protected List<AdEntry> adList;

    /**
     * Each field holds only the latest adapter of its type; if two entries share a type, the later
     * one replaces the earlier here. The lifecycle methods reach adapters through these fields,
     * while show reaches the winner through its BiddingRewardEntry.
     */
    private RewardGoogleAdMob AdnetworkGoogleAdMob = null;
    private RewardGoogleAdManager AdNetworkGoogleAdManager = null;
    private RewardAdop AdNetworkAdop = null;
    private RewardAdColony AdNetworkAdColony = null;
    private RewardFacebook AdNetworkFacebook = null;
    private RewardMopub AdNetworkMoPub = null;

    /**
     * Keyed by getEntryId, so two entries with the same network, price and order share a key and
     * the later put replaces the earlier.
     */
    private HashMap<String, BiddingRewardEntry> mBiddingMap = new HashMap<>();
    private BiddingRewardEntry BiddingAd = null;
    /**
     * Starts at -1, so the first reported load with a price of 0 or more wins. Prices 100, 250,
     * 250 arriving in that order leave the first 250 as winner, because the comparison is strict.
     */
    private int mHighestBidPrice = -1;
    private JSONObject jObj;
    private RewardListener listener;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Set once bidComplete has run; loadAd then ignores further results until the next load().
     */
    private boolean  mBidTimeOver = false;
    /**
     * Counts loadAd callbacks in the current round; loadFailed does not count, so a round in which
     * any entry fails can only end at the timer deadline.
     */
    private int loadCnt = 0;

    /**
     * Replaces the reward's bridge listener, so adapter callbacks sent through it reach this
     * bidder. The RewardListener is read once here, so one set on the reward afterwards is not
     * used.
     */
    public BiddingReward(BaseReward Reward, JSONObject jsonObj){
        this.mReward = Reward;
        this.jObj = jsonObj;
        this.mContext = Reward.getContext();
        this.mActivity = Reward.getCurrentActivity();
        this.rewardAdinfo = mReward.adinfo;
        this.listener = mReward.getRewardListener();
        Reward.mBridgeRewardListener = new BiddingRewardListener();
    }

    /**
     * Starts a new round from the JSON and entry given to the constructor; a fresh BiddingTask is
     * created each time because an AsyncTask can be executed only once.
     */
    public void load(){
        try{
            // Drops entries, the winner and the state of an earlier round so that this one
            // starts afresh.
            mBiddingMap.clear();
            BiddingAd = null;
            mHighestBidPrice = -1;
            mBidTimeOver = false;
            loadCnt = 0;
            BiddingTask task = new BiddingTask(jObj,rewardAdinfo);
            task.execute();
        }catch (Exception e){
            LogUtil.write_Log("", "Bidmad BiddingReward load error : " + e.toString());
        }
    }

    /**
     * Does nothing until a round has chosen a winner; since load() clears BiddingAd, a call made
     * early in a new round does nothing either.
     */
    public void show(){
        if(BiddingAd != null) BiddingAd.show();
    }

    /**
     * Registers a BiddingRewardEntry carrying the entry's price, then starts the matching adapter.
     * The six ids here are the same six BiddingTask keeps, so entries from it reach one of these
     * cases.
     */
    private void callAdNetwork(AdEntry adinfo) {
        String adtype = adinfo.getAdtype();
        String EntryId = getEntryId(adinfo);

        LogUtil.write_Log("", "callAdNetwork");
        // One request log is sent per entry before its adapter starts loading.
        ConnectionUtil.send_Log(mActivity, ADS.ADTYPE.TYPE_REWARD.getName(), ADS.LOGTYPE.TYPE_REQ.getName(),adinfo);
        BiddingRewardEntry bidEntry = new BiddingRewardEntry();
        bidEntry.setEntryId(EntryId);
        bidEntry.setFloorPrice(adinfo.getPrice());
        // Stored before loadReward, so when the adapter reports a load, loadAd finds the entry
        // under the same id.
        mBiddingMap.put(EntryId, bidEntry);
        switch (adtype) {
            case "ce56da00-1a18-11e9-9ed2-02c31b446301":
                AdnetworkGoogleAdMob = new RewardGoogleAdMob();
                bidEntry.setAdnetworkGoogleAdMob(AdnetworkGoogleAdMob);
                AdnetworkGoogleAdMob.loadReward(mReward,adinfo,mReward.adOpt,mReward.labelInfo);
                break;
            case "41350b05-4415-44b2-8e17-b5fe52d1bd6e":
                AdNetworkGoogleAdManager = new RewardGoogleAdManager();
                bidEntry.setAdNetworkGoogleAdManager(AdNetworkGoogleAdManager);
                AdNetworkGoogleAdManager.loadReward(mReward,adinfo,mReward.adOpt,mReward.labelInfo);
                break;
            case "143e7311-4538-11e9-9e1d-02c31b446301":
                AdNetworkAdop = new RewardAdop();
                bidEntry.setAdNetworkAdop(AdNetworkAdop);
                AdNetworkAdop.loadReward(mReward,adinfo,mReward.adOpt,mReward.labelInfo);
                break;
            case "e0d7c94e-d391-11e9-9e1d-02c31b446301":
                AdNetworkAdColony = new RewardAdColony();
                bidEntry.setAdNetworkAdColony(AdNetworkAdColony);
                AdNetworkAdColony.loadReward(mReward,adinfo,mReward.adOpt,mReward.labelInfo);
                break;
            case "9868ea6b-5afd-11e7-8214-02c31b446301":
                AdNetworkFacebook = new RewardFacebook();
                bidEntry.setAdNetworkFacebook(AdNetworkFacebook);
                AdNetworkFacebook.loadReward(mReward,adinfo,mReward.adOpt,mReward.labelInfo);
                break;
            case "3419a3a1-4bc1-11ea-a87c-02c31b446301":
                AdNetworkMoPub = new RewardMopub();
                bidEntry.setAdNetworkMoPub(AdNetworkMoPub);
                AdNetworkMoPub.loadReward(mReward,adinfo,mReward.adOpt,mReward.labelInfo);
                break;
            default:
                // The entry stays in the map with no adapter attached.
                mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adinfo);
                break;
        }
    }

    /**
     * Forwards to three of the held adapter types, and only while an activity is known.
     */
    public void onPause(){
        if(mActivity !=null)
        {
            if(AdNetworkGoogleAdManager != null)AdNetworkGoogleAdManager.onPause();
            if(AdNetworkAdop != null)AdNetworkAdop.onPause();
            if(AdNetworkAdColony != null)AdNetworkAdColony.onPause();
        }
    }

    /**
     * Forwards to two adapter types, with no activity check.
     */
    public void onDestroy(){
        if(AdNetworkGoogleAdManager != null)AdNetworkGoogleAdManager.onDestroy();
        if(AdNetworkFacebook != null)AdNetworkFacebook.onDestroy();
    }

    public void onResume(){
        if(mActivity !=null)
        {
            if(AdNetworkGoogleAdManager != null)AdNetworkGoogleAdManager.onResume();
            if(AdNetworkAdop != null)AdNetworkAdop.onResume();
            if(AdNetworkAdColony != null)AdNetworkAdColony.onResume();
        }
    }

    /**
     * Builds "<network name>_<price>_<order>", for example "N_300_2" for price "300" and order 2.
     * bidComplete reads the order from the third part, so neither the network name nor the price
     * may contain an underscore.
     */
    private String getEntryId(AdEntry adinfo)
    {
        String networkID = ADS.getNetworkName(adinfo.getAdtype());
        return networkID +"_"+ adinfo.getPrice() + "_" + adinfo.getOrder();
    }


    /**
     * Called after every entry has been requested. The task runs on the Timer's own thread, so
     * stopTimer, bidComplete and the listener callbacks they make can run off the main thread. If
     * every entry has already loaded before this runs, stopTimer found no timer then, and the
     * round ends at this deadline instead.
     */
    private void startTimer() {
        LogUtil.write_Log("", "Bidding AD Load Timer Start");
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                LogUtil.write_Log("", "Bidding AD run Timer action");
                stopTimer();
            }
        };

        mTimer = new Timer();
        // The deadline is 4000 ms after all requests were sent.
        mTimer.schedule(mTimerTask, 4000L);
    }

    /**
     * Called both from the timer thread and from loadAd. The lock and the null check let only the
     * first caller reach bidComplete; a second caller finds mTimer already null.
     */
    private synchronized void stopTimer() {
        if (mTimer != null) {
            LogUtil.write_Log("", "Bidding AD Load Timer Stop");
            // Ends the timer's thread, whether the deadline or the last load stops it.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
            bidComplete();
        }
    }

    /**
     * Picks the entry to report: the winner's entry when there is one, otherwise the last of the
     * sorted list, which has the highest order. The area passed to the listener is that entry's
     * zone id, which BiddingTask copies from the reward's own entry. With orders 1, 2, 3 and
     * winner id "N_250_2", the order is 2 and the second entry is used; with no winner, the entry
     * with order 3 is used.
     */
    private synchronized void bidComplete() {
        LogUtil.write_Log("", "Bidding AD Load bidComplete");
        // Runs only once per round, whether the timer or stopTimer calls it first. Loads
        // reported after this point no longer change the winner.
        if(mBidTimeOver == false){
            mBidTimeOver = true;
            LogUtil.write_Log("", "Bidding Timeout mHighestBidPrice = " + mHighestBidPrice);
            String adentryId = null;
            AdEntry adinfo = null;
            if(BiddingAd != null)
            {
                adentryId = BiddingAd.getEntryId();
                LogUtil.write_Log("", "Bidding Timeout BiddingAd = " + BiddingAd.getEntryId());
            }

            if (adentryId != null) {
                // Finds the winner's entry by the order in its id. The list may miss orders, since
                // unsupported and unconsented networks are left out of it.
                int adOrder = Integer.parseInt(adentryId.split("_")[2]);
                for (AdEntry entry : adList) {
                    if (entry.getOrder() == adOrder) adinfo = entry;
                }
            }else {
                adinfo = adList.get(adList.size() - 1);
            }

            String areaidx = adinfo.getZoneid();

            if (adentryId != null) {
                // Status and load log change only if the reward is not already loaded, but
                // onLoadAd is sent either way.
                if (mReward.isLoaded() == false) {
                    mReward.loadStatus = ADS.LOADSTATUS.LOADED.getName();
                    ConnectionUtil.send_Log(mReward.getContext(), ADS.ADTYPE.TYPE_REWARD.getName(),ADS.LOGTYPE.TYPE_LOAD.getName(), adinfo);
                }
                if (listener != null) {
                    listener.onLoadAd(areaidx);
                }
            } else {
                // No load arrived in time: the reward returns to IDLE, a no-show log is sent
                // against the last entry, and onFailedAd is sent.
                mReward.loadStatus = ADS.LOADSTATUS.IDLE.getName();
                ConnectionUtil.send_Log(mActivity, ADS.ADTYPE.TYPE_REWARD.getName(), ADS.LOGTYPE.TYPE_NOSHOW.getName(), adinfo);
                if (listener != null) {
                    listener.onFailedAd(areaidx);
                }
            }
        }
    }

    /**
     * Receives adapter callbacks: loadAd and loadFailed feed the bidding, and the other methods
     * forward to the RewardListener with the reward's zone id.
     */
    class BiddingRewardListener implements BridgeRewardListener {

        @Override
        public void loadAd(AdEntry adinfo) {
            // The price compared is the one stored on the entry from the JSON, not a value from
            // the adapter. It must parse as an int.
            loadCnt++;
            LogUtil.write_Log("", "Bidding mBidTimeOver = " + mBidTimeOver );
            // Holds bidComplete off, so that the winner cannot change while it is reported.
            synchronized (BiddingReward.this) {
                if(!mBidTimeOver) {
                    String entryId = getEntryId(adinfo);
                    LogUtil.write_Log("", "Bidding entryId = " + entryId);
                    BiddingRewardEntry bidEntry = mBiddingMap.get(entryId);
                    String adFloorPrice = bidEntry.getFloorPrice();
                    int adPrice = Integer.parseInt(adFloorPrice);
                    LogUtil.write_Log("", "Bidding adPrice = " + adPrice);
                    if (mHighestBidPrice < adPrice) {
                        mHighestBidPrice = adPrice;
                        BiddingAd = bidEntry;
                    }
                }
            }
            // Ends the round early once every listed entry has loaded; with prices 100, 300 and
            // 200 all loading within 4 s, the third callback makes the count 3, equal to the list
            // size, and the 300 entry wins.
            if(loadCnt == adList.size()) { stopTimer();}
        }

        @Override
        public void showAd() {
            if(listener != null) listener.onShowAd(rewardAdinfo.getZoneid());
        }

        @Override
        public void loadCompleted() {
            if(listener != null) listener.onCompleteAd(rewardAdinfo.getZoneid());
        }

        @Override
        public void loadOpened() {
            if(listener != null) listener.onOpenAd(rewardAdinfo.getZoneid());
        }

        @Override
        public void loadClosed() {
            if(listener != null) listener.onCloseAd(rewardAdinfo.getZoneid());
        }

        @Override
        public void loadClicked() {
            if(listener != null) listener.onClickAd(rewardAdinfo.getZoneid());
        }

        @Override
        public void loadSkipped() {
            if(listener != null) listener.onSkippedAd(rewardAdinfo.getZoneid());
        }

        @Override
        public void loadFailed(String type, AdEntry adinfo) {
            // Removes the entry, so a later loadAd for the same id would find nothing in the map;
            // the load count is not increased.
            String EntryId = getEntryId(adinfo);
            mBiddingMap.remove(EntryId);
        }

    }

    /**
     * Parses the bidding JSON off the main thread and hands the list to onPostExecute, or cancels
     * so that onCancelled reports failure. The constants name the fields read from each ad object.
     */
    private class BiddingTask extends AsyncTask<Void, Void, List<AdEntry>> {
        static final String PUBID = "pubid";
        static final String ADUNITID = "ad_unit_id";
        static final String PASSBACK = "passback";
        static final String ADTYPE = "adtype";
        static final String ADCODE = "adcode";
        static final String ADVIDX = "advidx";
        static final String AREAIDX = "areaidx";
        static final String ADWEIGHT = "adweight";
        static final String ORDER = "order";
        static final String WIDTH = "width";
        static final String HEIGHT = "height";
        static final String PRICE = "adv_price";
        static final String REGION = "region";
        private JSONObject _jsonObj;
        /**
         * Set when no usable entry was found or parsing threw; onCancelled reports a failed load
         * only when it is set.
         */
        private boolean isHouseAd = false;
        private String _zoneid = "";
        private String _adid = "";
        /**
         * Area id of the first ad object, in key order, whose order is 1; empty if none has one.
         * It is stored in every entry.
         */
        private String _realzoneid = "";

        public BiddingTask(JSONObject jObj, AdEntry adOpt) {
            this._jsonObj = jObj;
            this._zoneid = adOpt.getZoneid();
            this._adid = adOpt.getAdid();
        }

        @Override
        protected List<AdEntry> doInBackground(Void... voids) {
            AdEntry adEntry = null;
            List<AdEntry> _adList = new ArrayList<AdEntry>();
            try {
                JSONObject ads = _jsonObj.getJSONObject("ads");
                // One id shared by every entry of this round.
                String uuid = UUID.randomUUID().toString();
                boolean is_zone_find = false;
                String realzone_id = "";
                Iterator<String> ir = ads.keys();
                // Stops at the first object with order 1.
                while (ir.hasNext() && is_zone_find == false) {
                    String key = ir.next();
                    // JSON KEY 값으로 JSONObject 얻어오기
                    JSONObject adObjectCode = ads.getJSONObject(key);
                    if(adObjectCode.has("areaidx") && adObjectCode.has("order"))
                    {
                        int real_order = adObjectCode.getInt("order");
                        if (real_order == 1) {
                            realzone_id = adObjectCode.getString("areaidx");
                            _realzoneid = realzone_id;
                            is_zone_find = true;
                        }
                    }
                }

                Iterator<String> keys = ads.keys();
                while (keys.hasNext()) {
                    String key = keys.next(); // JSON Key값
                    String adcode = "";
                    String pubid = "";
                    String passback = "";
                    String adtype = "";
                    String advidx = "";
                    String areaidx = "";
                    String adweight = "";
                    // Fields absent from an object stay empty, and a missing order stays 0.
                    int order = 0;
                    String width = "";
                    String height = "";
                    String adv_price = "";
                    String region = "";


                    // JSON KEY 값으로 JSONObject 얻어오기
                    JSONObject adObjectCode = ads.getJSONObject(key);

                    // JSONObject 에서 Key 값으로 value 얻어오기

                    if (adObjectCode.has(ADCODE)) {
                        adcode = adObjectCode.getString(ADCODE);
                    }

                    if (adObjectCode.has(PUBID)) {
                        pubid = adObjectCode.getString(PUBID);
                    }

                    if (adObjectCode.has(PASSBACK)) {
                        passback = adObjectCode.getString(PASSBACK);
                    }

                    if (adObjectCode.has(ADTYPE)) {
                        adtype = adObjectCode.getString(ADTYPE);
                    }

                    if (adObjectCode.has(ADVIDX)) {
                        advidx = adObjectCode.getString(ADVIDX);
                    }

                    if (adObjectCode.has(AREAIDX)) {
                        areaidx = adObjectCode.getString(AREAIDX);
                    }

                    if (adObjectCode.has(ADWEIGHT)) {
                        adweight = adObjectCode.getString(ADWEIGHT);
                    }

                    if (adObjectCode.has(ORDER)) {
                        order = adObjectCode.getInt(ORDER);
                    }

                    if (adObjectCode.has(WIDTH)) {
                        width = adObjectCode.getString(WIDTH);
                    }

                    if (adObjectCode.has(HEIGHT)) {
                        height = adObjectCode.getString(HEIGHT);
                    }

                    if (adObjectCode.has(PRICE)) {
                        adv_price = adObjectCode.getString(PRICE);
                    }

                    if (adObjectCode.has(REGION)) {
                        region = adObjectCode.getString(REGION);
                    }



                    // Zone id and ad id come from the reward's entry, not from the ad object; the
                    // object's own area id is kept separately.
                    adEntry = new AdEntry("");
                    adEntry.setAdid(_adid);
                    adEntry.setUuid(uuid);
                    adEntry.setZoneid(_zoneid);
                    adEntry.setWidth(width);
                    adEntry.setHeight(height);
                    adEntry.setAdcode(adcode);
                    adEntry.setPubid(pubid);
                    adEntry.setAdtype(adtype);
                    adEntry.setAdvidx(advidx);
                    adEntry.setAreaidx(areaidx);
                    adEntry.setOrder(order);
                    adEntry.setPrice(adv_price);
                    adEntry.setRegion(region);
                    adEntry.setRealzoneid(_realzoneid);
                    adEntry.setPassback(passback);
                    switch (adtype) {
                        case "3419a3a1-4bc1-11ea-a87c-02c31b446301":
                        case "e0d7c94e-d391-11e9-9e1d-02c31b446301":
                        case "9868ea6b-5afd-11e7-8214-02c31b446301":
                        case "143e7311-4538-11e9-9e1d-02c31b446301":
                        case "ce56da00-1a18-11e9-9ed2-02c31b446301":
                        case "41350b05-4415-44b2-8e17-b5fe52d1bd6e":
                            // An entry of a known type is kept only if ConsentUtil.checkSupport
                            // accepts its adtype for this context.
                            if (ConsentUtil.checkSupport(mContext, adtype)) {
                                _adList.add(adEntry);
                            }
                            break;
                        default:
                            break;
                    }
                }
                if (_adList.size() < 1) {
                    LogUtil.write_Log("", "adList null");
                    isHouseAd = true;
                    // AsyncTask then calls onCancelled instead of onPostExecute once this method
                    // returns; the list is still sorted and returned, but not used.
                    this.cancel(true);
                }
            } catch (Exception ex) {
                isHouseAd = true;
                // A parse error cancels the whole round, so entries added before it are not
                // requested.
                this.cancel(true);
            }
            // Requests go out in ascending order.
            Collections.sort(_adList,new AdEntry.CompareOrderAsc());
            for (AdEntry adinfo : _adList) {
                LogUtil.write_Log("", "BaseReward log : " + adinfo.toString());
            }
            return _adList;
        }

        @Override
        protected void onPostExecute(List<AdEntry> adList) {
            super.onPostExecute(adList);
            try {
                BiddingReward.this.adList = adList;
                int listCount = adList.size();
                for (int i = 0; i < listCount; i++) {
                    AdEntry adinfo = BiddingReward.this.adList.get(i);
                    callAdNetwork(adinfo);
                }
                startTimer();
            } catch (Exception ex) {
                LogUtil.write_Log("", "AsyncTask onPostExecute Error");
                ex.printStackTrace();
            }
        }

        @Override
        protected void onCancelled() {
            if (isHouseAd) {
                try {
                    LogUtil.write_Log("", "Fail Load AD");
                    mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
