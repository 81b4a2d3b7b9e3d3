/*
 * Decides, from Google's consent SDK, whether and how to load AdMob ads into the given banner view
 * and into an interstitial it creates. euConsentFunc asks for the current consent status; outside
 * the EEA it loads personalized ads, and inside it, or when the location is unknown, it either
 * loads ads for a stored choice or shows the consent form, whose closing choice then loads ads.
 * Loading goes through showPersonalizedAds or showNonPersonalizedAds, which keep the interstitial
 * in a field so showInterstitialIfLoaded can display it later. No ad is requested until one of
 * those two runs.
 */
package com.bravanor.pregnancycalculatorarabic;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.net.MalformedURLException;
import java.net.URL;

public class EuConsent {
    /**
     * Context from the constructor; the ad-loading methods use it, while euConsentFunc and
     * showForm use the context passed to them.
     */
    private Context context;
    /**
     * Kept in a field so the load listener can call show on this same form once loading finishes.
     */
    private ConsentForm form;
    /**
     * Null until an ad-loading method runs with interstitial true; each such run replaces it with
     * a new instance.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    View view;

    EuConsent(Context context, View view, AdView mAdView) {
        this.context = context;
        this.view = view;
        this.mAdView = mAdView;

    }

    /**
     * The status arrives asynchronously in the listener, and a failed update only writes a log
     * line, so no ads load. Inside the EEA or an unknown region: a stored PERSONALIZED or
     * NON_PERSONALIZED with firsttime true loads those ads, firsttime false shows the form, and
     * any other status such as UNKNOWN shows the form.
     */
    public void euConsentFunc(final Context context, final Boolean firsttime, View view, final Boolean banner,  final Boolean interstitial) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                if(ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
                    if (consentStatus == ConsentStatus.PERSONALIZED || consentStatus == ConsentStatus.NON_PERSONALIZED)
                    {
                            if (firsttime) {

                                if(consentStatus == ConsentStatus.PERSONALIZED) {
                                    showPersonalizedAds(banner,interstitial);
                                }

                                if(consentStatus == ConsentStatus.NON_PERSONALIZED) {
                                    showNonPersonalizedAds(banner, interstitial);
                                }

                            } else {
                                showForm(context, banner, interstitial);
                            }

                    } else {
                        showForm(context, banner, interstitial);
                    }

                }else{
                    // Outside the EEA no consent is asked for and personalized ads load directly.
                    showPersonalizedAds(banner, interstitial);
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                Log.d("errorDescription",errorDescription);
            }
        });
    }

    /**
     * Loading is asynchronous: load at the end starts it and the loaded callback shows the form,
     * so show waits for that callback.
     */
    private void showForm(Context context, final Boolean banner, final Boolean interstitial) {

        URL privacyUrl = null;
        try {
            privacyUrl = new URL("http://policy.example/pp/privacy.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        form = new ConsentForm.Builder(context, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                            // Only the two ad choices load ads; choosing ad-free or closing with
                            // any other status leaves both ad slots empty.
                            if (consentStatus == ConsentStatus.PERSONALIZED) {
                                showPersonalizedAds(banner, interstitial);
                            }
                            if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                                showNonPersonalizedAds(banner, interstitial);
                            }
                        // Consent form was closed.
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        Log.d("errorDescription",errorDescription);
                        // Consent form error.
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        form.load();
    }


    private void showNonPersonalizedAds(final Boolean banner,final Boolean interstitial){         // Non personalized Ads
        Bundle extras = new Bundle();
        // An npa extra of "1" is the AdMob network extra that marks the request as
        // non-personalized.
        extras.putString("npa", "1");

        MobileAds.initialize(context, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        // Final so the close listener can reuse this same request, keeping reloaded interstitials
        // non-personalized too.
        final AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        if(banner){
            mAdView.loadAd(adRequest);
        }
        if(interstitial) {
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Reloading when an interstitial is closed leaves a fresh one ready for the
                    // next showInterstitialIfLoaded call.
                    mInterstitialAd.loadAd(adRequest);
                }

            });
        }

    }

    /**
     * Same flow as showNonPersonalizedAds but with default requests; each interstitial load,
     * including the reload on close, builds a new one.
     */
    private void showPersonalizedAds(final Boolean banner, final Boolean interstitial) {
        MobileAds.initialize(context, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder()
                .build();


        if(banner){
            mAdView.loadAd(adRequest);
        }
        if(interstitial) {
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }

            });
        }

    }

    /**
     * Does nothing while no interstitial has been created, for example before consent resolves or
     * when interstitial was false, and only logs while it is still loading.
     */
    public void showInterstitialIfLoaded() {
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }
    }

}
