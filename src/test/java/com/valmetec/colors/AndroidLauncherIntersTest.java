/*
 * Robolectric tests that start the Android launcher activity and check how it works with the game.
 * They check the game and view it hands to libGDX, reward and interstitial ads, the sign-in state
 * that Play Games scores and pages depend on, and the rate and page links. Before each test,
 * startLauncher clears the recorded leaderboard scores and achievements and builds a new activity.
 * It then reads the activity's private game field through GameDriver.field.
 */
package com.valmetec.colors;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.screens.AbstractScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.valmetec.game.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shadow makes the GL ES 2.0 check pass. Listing the libGDX Android backend as instrumented
 * lets Robolectric apply that shadow to a class outside the Android SDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = {"com.badlogic.gdx.backends.android"})
public class AndroidLauncherIntersTest {

    private AndroidLauncherInters activity;
    private KrishnaGame game;

    /** A play screen that records what the game forwards to it. */
    static class RecordingPlayScreen extends AbstractScreen {
        int rewards;
        Boolean videoLoaded;

        RecordingPlayScreen(KrishnaGame game) {
            super(game, "TestGameScreen", 4);
        }

        @Override
        public void rewardVideoLoaded(boolean status) {
            videoLoaded = status;
        }

        @Override
        public void krishnaCollectReward() {
            rewards++;
        }

        @Override
        public void render(float delta) {
        }
    }

    @Before
    public void startLauncher() {
        // Clearing before the activity starts keeps scores and unlocks from an earlier test out of
        // the checks in the signed-out test.
        Games.Leaderboards.clear();
        Games.Achievements.clear();
        activity = Robolectric.buildActivity(AndroidLauncherInters.class).setup().get();
        game = (KrishnaGame) field(activity, "krishnaGame");
    }

    @Test
    public void onCreateStartsTheGameWithTheLocaleResourceInTheLibgdxView() {
        assertEquals("en", activity.getString(R.string.locale));
        assertEquals("en", field(game, "locale"));
        // This is an identity check: the listener must be this exact game object, not another
        // instance.
        assertTrue(activity.getApplicationListener() == game);
        View view = ((AndroidGraphics) activity.getGraphics()).getView();
        // A parent shows that the libGDX view was put into the activity's layout.
        assertNotNull(view.getParent());
    }

    @Test
    public void rewardVideoIsLoadedShownAndItsRewardReachesThePlayScreen() throws Exception {
        RecordingPlayScreen screen = new RecordingPlayScreen(game);
        // The game forwards reward events to its currentScreen field, which is set here directly,
        // without a screen change, so no show hook runs.
        Field current = KrishnaGame.class.getDeclaredField("currentScreen");
        current.setAccessible(true);
        current.set(game, screen);

        activity.showRewardVideoAd(null);

        // After the ad is shown, the screen has had exactly one reward and its last load status is
        // false.
        assertEquals(1, screen.rewards);
        assertEquals(Boolean.FALSE, screen.videoLoaded);
        assertEquals("On Rewarded : Free Gun Updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialIsLoadedAndShown() {
        activity.showInterstitialAd(null);

        InterstitialAd ad = (InterstitialAd) field(activity, "interstitialAd");
        // Showing uses up the ad: it was shown once and no longer counts as loaded.
        assertEquals(1, ad.getShowCount());
        assertFalse(ad.isLoaded());
    }

    @Test
    public void signInAndSignOutThroughGameHelper() {
        assertFalse(activity.isSignedIn());
        activity.signIn();
        assertTrue(activity.isSignedIn());
        activity.signOut();
        assertFalse(activity.isSignedIn());
    }

    @Test
    public void signedInScoresAchievementsAndTheirPagesReachPlayGames() {
        activity.signIn();
        ShadowActivity shadow = shadowOf(activity);

        activity.submitScore(120);
        activity.unlockAchievement("ACHIEVEMENT_ID_YETI_3");
        activity.showScores();
        // Each started intent is read right after its call, so the leaderboard and achievement
        // intents are not mixed up.
        Intent leaderboard = shadow.getNextStartedActivityForResult().intent;
        activity.showAchievements();
        Intent achievements = shadow.getNextStartedActivityForResult().intent;

        assertEquals(120, Games.Leaderboards.getScore("YOUR_LEADERBOARD_ID"));
        assertTrue(Games.Achievements.isUnlocked("ACHIEVEMENT_ID_YETI_3"));
        assertEquals(Games.ACTION_SHOW_LEADERBOARD, leaderboard.getAction());
        assertEquals(Games.ACTION_SHOW_ACHIEVEMENTS, achievements.getAction());
    }

    @Test
    public void signedOutPlayGamesCallsDoNothing() {
        ShadowActivity shadow = shadowOf(activity);

        activity.submitScore(120);
        activity.unlockAchievement("ACHIEVEMENT_ID_YETI_3");
        activity.showScores();
        activity.showAchievements();

        // -1 means no score reached the leaderboard while the player was signed out.
        assertEquals(-1, Games.Leaderboards.getScore("YOUR_LEADERBOARD_ID"));
        assertFalse(Games.Achievements.isUnlocked("ACHIEVEMENT_ID_YETI_3"));
        // Null means no Play Games page was started for a result while the player was signed out.
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void rateAndPageLinksOpenTheirUrls() {
        ShadowActivity shadow = shadowOf(activity);

        activity.rateGame();
        Intent rate = shadow.getNextStartedActivity();
        activity.facebookPage();
        Intent page = shadow.getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate link opens the store page of this app's package.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.valmetec.colors"), rate.getData());
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("https://www.facebook.com/example-game-page"), page.getData());
    }
}
