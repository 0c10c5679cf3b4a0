// Stand-in for Facebook Audience Network's SDK (an ad service client): only what this SDK calls.
package com.facebook.ads;

public interface Ad {
}
