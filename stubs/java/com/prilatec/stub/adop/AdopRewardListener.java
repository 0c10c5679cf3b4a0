// Stand-in for the Adop network's reward ad (the SDK maker's own ad server): a minimal client of
// its own, answered by StandInAdServer.
package com.prilatec.stub.adop;

public interface AdopRewardListener {
    void onLoaded();
    void onFailed(int errorCode);
    void onOpened();
    void onRewarded();
    void onClosed();
    void onClicked();
}
