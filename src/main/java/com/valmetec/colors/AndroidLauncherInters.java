/*
 * Hosts the libGDX game in an Android activity and acts as its platform bridge, since the game is
 * built with this activity as its GameEventListener and calls back through it to show ads, sign in
 * to Play Games, post scores and open web pages. onCreate builds the game, sets up the mobile ads
 * SDK and a rewarded video whose listener reports ad state back to the game, and prepares
 * GameHelper only above API 19. Both ad types load on demand: a show call displays an ad already
 * loaded or requests one, and the load listener shows it when it arrives. Lifecycle callbacks are
 * forwarded to the rewarded video and to GameHelper.
 */
package com.valmetec.colors;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.valmetec.game.GameEventListener;
import com.valmetec.game.KrishnaGame;

public class AndroidLauncherInters extends AndroidApplication implements GameEventListener {

    private final static String AD_UNIT_ID_INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private final static String AD_UNIT_ID_REWARD_VIDEO = "YOUR_REWARD_VIDEO_AD_UNIT_ID";
    private static final String	AD_UNIT_ID_BANNER = "YOUR_BANNER_AD_UNIT_ID";
    private final static String AD_UNIT_ID_INTER_REWARD_VIDEO = "YOUR_INTER_REWARD_VIDEO_AD_UNIT_ID";
    private static final String GOOGLE_PLAY_URL = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

    /**
     * Created in onCreate; its listener shows the ad as soon as any load completes.
     */
    private InterstitialAd interstitialAd ;
    private RewardedVideoAd mRewardedVideoAd;
    private static final int REQUEST_CODE_UNUSED = 9002;
    /**
     * Stays null at API 19 and below, so every use below checks the SDK level, null, or both.
     */
    private GameHelper gameHelper;
    /**
     * Assigned in onCreate before any ad listener is attached; the listeners still check for null
     * before calling into it.
     */
    private KrishnaGame krishnaGame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The locale comes from a string resource and falls back to "en" when getString yields
        // null; the game receives it in its constructor.
        String locale = getString(R.string.locale);
        if (locale == null) {
            locale = "en";
        }
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Immersive mode hides the system bars while the game runs.
        config.useImmersiveMode=true;
        krishnaGame = new KrishnaGame(this,locale);
        initialize(krishnaGame, config);
        MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");
        // One rewarded video instance serves the whole activity; onResume, onPause and onDestroy
        // forward to it.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // The game is told a video is ready (true); the left-application, failed and
                // closed callbacks below set it back to false.
                if (krishnaGame != null)
                    krishnaGame.rewardVideoLoaded(true);

                // the video is requested on demand, so it is shown as soon as it arrives
                mRewardedVideoAd.show();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                if (krishnaGame != null)
                    krishnaGame.rewardVideoLoaded(false);
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {

                // On a failed load the error code goes only to a short toast, and the game is told
                // no video is available.
                Toast.makeText(getApplicationContext(), "Network Issue :- onRewardedVideoAdFailedToLoad, Error Code :-"+errorCode, Toast.LENGTH_SHORT).show();
                if (krishnaGame != null)
                    krishnaGame.rewardVideoLoaded(false);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                if (krishnaGame != null)
                    krishnaGame.rewardVideoLoaded(false);
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The reward is granted here, when the SDK reports it, not when the video closes.
                Toast.makeText(getApplicationContext(), "On Rewarded : Free Gun Updated", Toast.LENGTH_SHORT).show();
                if (krishnaGame != null)
                    krishnaGame.krishnaCollectReward();
            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AD_UNIT_ID_INTERSTITIAL);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // This pairs with showInterstitialAd: when no ad is loaded it only requests one,
                // and this callback then displays it.
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {}
        });


        // Play Games support is set up only above API 19, so on older devices isSignedIn always
        // returns false and every Games call is skipped.
        if (Build.VERSION.SDK_INT > 19 ) {
            gameHelper  = new GameHelper(this, GameHelper.CLIENT_GAMES);
            gameHelper.enableDebugLog(true);

            GameHelper.GameHelperListener gameHelperListener = new GameHelper.GameHelperListener() {
                @Override
                public void onSignInSucceeded() {
                }
                @Override
                public void onSignInFailed() {
                }
            };

            // With zero automatic attempts no sign-in starts on launch; it begins only when the
            // game calls signIn.
            gameHelper.setMaxAutoSignInAttempts(0);
            gameHelper.setup(gameHelperListener);
        }
    }

    @Override
    public void showRewardVideoAd(final Runnable onClosed) {
        try {

            // The ad work is posted to the UI thread, so this method returns before any ad is
            // shown or requested.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // A loaded video is shown at once; otherwise a load is requested, and
                    // onRewardedVideoAdLoaded shows it when it arrives, so one call is enough
                    // either way.
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    } else {
                        Bundle extras = new Bundle();
                        // This flag travels to AdMob as network extras for this request only.
                        extras.putBoolean("_noRefresh", true);

                        AdRequest adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();

                        mRewardedVideoAd.loadAd(AD_UNIT_ID_REWARD_VIDEO , adRequest);
                    }
                }
            });
        } catch (Exception e) {
            System.out.println("showRewardVideoAd exception :" + e.getLocalizedMessage());
        }
    }

    @Override
    public void showAds(boolean show) {
    }

    @Override
    public void showInterstitialAd(Runnable then) {

        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same show-or-load pattern as the rewarded video, with the interstitial
                    // listener showing the ad on load.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        Bundle extras = new Bundle();
                        extras.putBoolean("_noRefresh", true);

                        AdRequest adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
                        interstitialAd.loadAd(adRequest);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isWifiConnected() {
        // Reports no Wi-Fi connection on every call, whatever the real network state.
        return false;
    }

    @Override
    public void getHighScoreName() {

    }

    @Override
    public void signIn() {
        // Both checks are needed: the SDK test matches where gameHelper was created, and the null
        // test runs on the UI thread.
        if (Build.VERSION.SDK_INT > 19) {

            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (gameHelper  != null)
                            gameHelper.beginUserInitiatedSignIn();
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void signOut() {
        if (Build.VERSION.SDK_INT > 19) {

            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (gameHelper  != null)
                            gameHelper .signOut();
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResume() {
        // The rewarded video is resumed before the activity itself.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the rewarded video before the activity is torn down.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void facebookPage() {
        // Opens the page in whatever app handles ACTION_VIEW for this URL.
        String url = "https://www.facebook.com/example-game-page";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void rateGame() {
        // Points at the store listing for this app's package.
        String url = "https://play.google.com/store/apps/details?id=com.valmetec.colors";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private void getRank() {
        if (Build.VERSION.SDK_INT > 19 ) {
            if(isSignedIn()) {

            }
        }
    }

    @Override
    public void submitScore(long highScore) {
        if (Build.VERSION.SDK_INT > 19 ) {


            // When not signed in, the score is not stored or queued, so it is lost.
            if(isSignedIn() && gameHelper  != null) {
                Games.Leaderboards.submitScore(gameHelper.getApiClient(), "YOUR_LEADERBOARD_ID", highScore);
            }
        }
    }

    @Override
    public void showScores() {
        if (Build.VERSION.SDK_INT > 19 ) {
            if(isSignedIn() && gameHelper != null) {
                // Launched for a result so that onActivityResult passes what comes back to
                // gameHelper.
                startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(),
                        "YOUR_LEADERBOARD_ID"), REQUEST_CODE_UNUSED);
            }
        }
    }

    @Override
    public void unlockAchievement(String achievementId) {
        if (Build.VERSION.SDK_INT > 19 ) {
            if(isSignedIn() && gameHelper  != null) {
                // The ID is passed through from the game unchanged.
                Games.Achievements.unlock(gameHelper .getApiClient(), achievementId);
            }
        }
    }

    @Override
    public void showAchievements() {
        if (Build.VERSION.SDK_INT > 19 ) {
            if(isSignedIn() && gameHelper  != null) {
                startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()),
                        REQUEST_CODE_UNUSED);
            }
        }
    }

    @Override
    public boolean isSignedIn() {
        // True only when all three hold: the API level is above 19, the helper exists, and it
        // reports a signed-in user.
        return Build.VERSION.SDK_INT > 19 && gameHelper  != null && gameHelper .isSignedIn();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (gameHelper  != null) {
            // The helper receives the activity's start and stop, always after the framework's own
            // handling.
            gameHelper .onStart(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (gameHelper  != null) {
            gameHelper .onStop();
        }
    }

    @Override
    protected void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        if (gameHelper  != null) {
            // Every activity result, whatever its request code, is forwarded to the helper after
            // the superclass has seen it.
            gameHelper .onActivityResult(request, response, data);
        }
    }
}
