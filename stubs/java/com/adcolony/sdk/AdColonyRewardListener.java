// Stand-in for the AdColony SDK (an ad service client): only what this SDK calls.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
