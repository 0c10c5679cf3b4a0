package com.prilatec.sdk.reward;

import com.prilatec.sdk.AdEntry;

/**
 * What the network adapters report to the round that requested them.
 */
public interface BridgeRewardListener {
    void loadAd(AdEntry adinfo);
    void loadFailed(String type, AdEntry adinfo);
    void showAd();
    void loadCompleted();
    void loadOpened();
    void loadClosed();
    void loadClicked();
    void loadSkipped();
}
