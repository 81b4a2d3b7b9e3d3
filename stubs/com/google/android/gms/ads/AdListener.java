// Stand-in for the Mobile Ads SDK, which is not served here: the interstitial's listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
