// Plain local stand-in for the Google Mobile Ads interface
// com.google.android.gms.ads.reward.RewardedVideoAdListener.
// No network. Written for this project; it offers only what AndroidLauncherInters uses.
package com.google.android.gms.ads.reward;

/** Callbacks of a {@link RewardedVideoAd}. */
public interface RewardedVideoAdListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
