// Stand-in for the Mobile Ads SDK, which is not served here: a request keeps its network extras
// and tells, as its text, whether it asks for non-personalized ads ("npa" = "1" for AdMob).
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    @Override
    public String toString() {
        Bundle extras = networkExtras.get(AdMobAdapter.class);
        return extras != null && "1".equals(extras.getString("npa")) ? "non-personalized" : "personalized";
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(networkExtras);
        }
    }
}
