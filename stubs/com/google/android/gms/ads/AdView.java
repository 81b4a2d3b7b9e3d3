// Stand-in for the Mobile Ads SDK's banner, which is not served here: a plain View that a layout
// inflates; no ad is served, each request is logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("Ads", "banner " + adRequest);
    }
}
