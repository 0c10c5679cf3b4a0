// Stand-in for the MoPub SDK (an ad service client): only what this SDK calls.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL,
    INTERNAL_ERROR
}
