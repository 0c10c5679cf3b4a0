// Stand-in for the MoPub SDK (an ad service client): only what this SDK calls.
package com.mopub.common;

public class MoPubReward {
}
