/*
 * Declares the platform-side hooks the game calls for ads, connectivity checks, sign-in,
 * achievements, scores, rating and a social page; both ad methods take a Runnable named then.
 */
package com.valmetec.game;

public interface GameEventListener {

    void showAds(boolean show);

    boolean isWifiConnected();

    void unlockAchievement(String achievement);

    void submitScore(long score);

    void showInterstitialAd(Runnable then);

    void showRewardVideoAd(Runnable then);

    void showScores();

    void rateGame();

    void showAchievements();

    void getHighScoreName();

    boolean isSignedIn();

    void signIn();

    void signOut();

    void facebookPage();

}
