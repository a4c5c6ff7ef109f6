// Plain local stand-in for the Google Mobile Ads class com.google.android.gms.ads.InterstitialAd.
// No network, no real ads. Written for this project; it offers only what AndroidLauncherInters uses.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad. {@link #loadAd} loads at once and calls the listener's onAdLoaded;
 * {@link #show} of a loaded ad counts it as shown, unloads it and calls onAdClosed. Callbacks run
 * on the calling thread. {@link #getShowCount} reads back how often it was shown.
 */
public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;
    private int showCount;

    /** The context is not needed by the stand-in. */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Marks the ad loaded and calls {@link AdListener#onAdLoaded()}. */
    public void loadAd(AdRequest adRequest) {
        // Loads synchronously, whereas the real SDK loads over the network and calls back later.
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows a loaded ad: counts it, marks it no longer loaded and calls
     * {@link AdListener#onAdClosed()}. Does nothing when no ad is loaded.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        showCount++;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    /** How many times an ad has been shown. */
    public int getShowCount() {
        return showCount;
    }
}
