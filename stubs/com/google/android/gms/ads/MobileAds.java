// Plain local stand-in for the Google Mobile Ads class com.google.android.gms.ads.MobileAds.
// No network, no real ads. Written for this project; it offers only what AndroidLauncherInters uses.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Entry point of the ad stand-ins. Initialising does nothing; each context gets one
 * {@link RewardedVideoAd}, so asking again with the same context returns the same instance.
 */
public final class MobileAds {

    private static final Map<Context, RewardedVideoAd> REWARDED_ADS = new WeakHashMap<>();

    private MobileAds() {
    }

    /** Does nothing: there is no ad service to contact. */
    public static void initialize(Context context, String applicationId) {
    }

    /** Returns the rewarded video ad kept for this context, creating it the first time. */
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        RewardedVideoAd ad = REWARDED_ADS.get(context);
        if (ad == null) {
            ad = new RewardedVideoAd();
            REWARDED_ADS.put(context, ad);
        }
        return ad;
    }
}
