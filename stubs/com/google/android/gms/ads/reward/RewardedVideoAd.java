// Plain local stand-in for the Google Mobile Ads class com.google.android.gms.ads.reward.RewardedVideoAd.
// No network, no real videos. Written for this project; it offers only what AndroidLauncherInters uses.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * A rewarded video ad, obtained from MobileAds.getRewardedVideoAdInstance. {@link #loadAd} loads at
 * once and calls onRewardedVideoAdLoaded; {@link #show} of a loaded video plays it through
 * (opened, started, rewarded, closed) and unloads it. Callbacks run on the calling thread.
 */
public class RewardedVideoAd {

    /** The reward every video gives: type "reward", amount 1. */
    private static final RewardItem REWARD = new RewardItem() {
        @Override
        public String getType() {
            return "reward";
        }

        @Override
        public int getAmount() {
            return 1;
        }
    };

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Marks a video loaded and calls {@link RewardedVideoAdListener#onRewardedVideoAdLoaded()}. */
    public void loadAd(String adUnitId, AdRequest adRequest) {
        loaded = true;
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Plays a loaded video: marks it no longer loaded, then calls onRewardedVideoAdOpened,
     * onRewardedVideoStarted, onRewarded and onRewardedVideoAdClosed in that order. Does nothing
     * when no video is loaded.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            // Always rewards, whereas with the real SDK a viewer who closes early gets no
            // onRewarded.
            listener.onRewarded(REWARD);
            listener.onRewardedVideoAdClosed();
        }
    }

    /** Does nothing: a video here plays through at once, so none is running while paused. */
    public void pause(Context context) {
    }

    /** Does nothing, as for {@link #pause}. */
    public void resume(Context context) {
    }

    /** Drops the listener and any loaded video; later loads call no listener. */
    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }
}
