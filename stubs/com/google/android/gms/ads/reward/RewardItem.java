// Plain local stand-in for the Google Mobile Ads interface com.google.android.gms.ads.reward.RewardItem.
// No network. Written for this project; it offers only what AndroidLauncherInters uses.
package com.google.android.gms.ads.reward;

/** The reward handed to {@link RewardedVideoAdListener#onRewarded(RewardItem)}. */
public interface RewardItem {

    String getType();

    int getAmount();
}
