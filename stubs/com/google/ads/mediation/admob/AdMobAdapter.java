// Plain local stand-in for the Google Mobile Ads class com.google.ads.mediation.admob.AdMobAdapter.
// No network. Written for this project; AndroidLauncherInters uses only its class literal.
package com.google.ads.mediation.admob;

/** Names the AdMob network when extras are added to an ad request; it has no behaviour. */
public class AdMobAdapter {
}
