// Plain local stand-in for the Google Mobile Ads class com.google.android.gms.ads.AdListener.
// No network. Written for this project; it offers only what AndroidLauncherInters uses.
package com.google.android.gms.ads;

/** Callbacks of an {@link InterstitialAd}; both do nothing unless overridden. */
public abstract class AdListener {

    /** Called when an ad request has finished loading. */
    public void onAdLoaded() {
    }

    /** Called when a shown ad is closed. */
    public void onAdClosed() {
    }
}
