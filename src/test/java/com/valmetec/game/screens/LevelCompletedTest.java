/*
 * Drives whole levels to their end item and checks the level-completed popup and what it saves. It
 * covers score and stars written through StateManager, the next level unlocked, and the next,
 * retry, play, home and shop buttons. It also checks that rate-us shows only after level 5, that
 * Radha's cage opens only once the evil enemy is gone, and that the reward video unlocks guns one
 * at a time. The helpers set Krishna six units before the end item, hold the HUD run button, and
 * wait until the popup's buttons stop moving.
 */
package com.valmetec.game.screens;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.valmetec.game.GameDriver;
import com.valmetec.game.GameEventListener;
import com.valmetec.game.StateManager;
import com.valmetec.game.WaterGunInfoManager;
import com.valmetec.game.model.CreditItem;
import com.valmetec.game.model.LevelState;
import com.valmetec.game.screens.popups.levelcompletedinfo.LevelCompletedInfoPopup;
import com.valmetec.game.screens.popups.levelcompletedinfo.LevelCompletedTable;
import com.valmetec.game.sprites.EvilEnemy;
import com.valmetec.game.ui.AssetLoader;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static com.valmetec.game.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class LevelCompletedTest {

    @Test
    public void reachingTheFlagSavesScoreAndStarsUnlocksTheNextLevelAndNextOpensIt() {
        GameDriver driver = GameDriver.playLevel(1);
        TestGameScreen screen = driver.playScreen();
        assertFalse(savedLevel(2).unlocked);
        // Moving onto the first coin in creditItems and rendering five frames collects it, so the
        // popup's count is checked against a nonzero number.
        for (CreditItem item : screen.creditItems)
            if (item.getType() == CreditItem.CreditItemType.COIN) {
                screen.getPlayer().b2body.setTransform(item.getBodyX(), item.getBodyY(), 0);
                driver.render(5);
                break;
            }
        int coins = screen.getPlayer().coinsCollected;
        assertTrue(coins > 0);

        runInto(driver, endOf(screen));
        awaitButtons(driver);

        // the popup counts up to the coins collected
        LevelCompletedInfoPopup popup = (LevelCompletedInfoPopup) field(screen, "levelCompletedInfoPopup");
        assertEquals(coins, ((LevelCompletedTable) field(popup, "levelCompletedTable")).coins);
        // 30 balloons, no kills, the coins, and one star (full health) worth 25
        assertEquals(55 + coins, savedLevel(1).score);
        assertEquals(1, savedLevel(1).stars);
        assertTrue(savedLevel(2).unlocked);

        driver.tap(AssetLoader.nextButton);
        // Tapping next sets the game state's level to 2 and builds a new play screen instead of
        // reusing the old one.
        assertEquals(2, driver.game.getGameState().getLevel());
        assertNotSame(screen, driver.playScreen());
        assertEquals(2, driver.playScreen().level.getLevelNumber());
    }

    @Test
    public void completedPopupRestartsTheLevelAndGoesHomeWithoutRateUsUpToLevelFive() {
        GameDriver driver = GameDriver.playLevel(5);
        TestGameScreen screen = driver.playScreen();
        runInto(driver, endOf(screen));
        awaitButtons(driver);
        // Level 5 is the last level without the rate-us button; the level 6 test below checks that
        // it appears.
        assertFalse(driver.shows(AssetLoader.rateUsButton));

        driver.tap(AssetLoader.retryButton);
        // Retry puts Krishna back at the level's start x before any further frame, and the play
        // button then hands input back to the same screen.
        assertEquals(screen.level.startX, screen.getPlayer().getBodyX(), 0.01f);
        driver.render(1);
        driver.tap(AssetLoader.playButton);
        assertSame(screen, GameDriver.input.processor);

        runInto(driver, endOf(screen));
        awaitButtons(driver);
        driver.tap(AssetLoader.homeButton);
        driver.render(5);
        assertEquals("MenuScreen", driver.screenName());
    }

    @Test
    public void afterLevelFiveTheCompletedPopupOffersRateUsAndItsShopButtonOpensTheShop() {
        GameDriver driver = GameDriver.playLevel(6);
        runInto(driver, endOf(driver.playScreen()));
        awaitButtons(driver);
        assertTrue(driver.shows(AssetLoader.rateUsButton));

        driver.tap(AssetLoader.shopButton);
        driver.render(5);
        assertEquals("ShopScreen", driver.screenName());
    }

    @Test
    public void radhasCageFreesHerOnlyOnceTheEvilEnemyIsGone() {
        GameDriver driver = GameDriver.playLevel(17);
        TestGameScreen screen = driver.playScreen();
        CreditItem cage = endOf(screen);
        assertEquals(CreditItem.CreditItemType.RADHA_CAGE, cage.getType());

        runInto(driver, cage);
        assertSame("still playing", screen, GameDriver.input.processor);
        assertFalse(cage.isBlast);
        assertTrue(screen.creditItems.contains(cage, true));

        EvilEnemy skullBoy = screen.evilEnemies.first();
        // Thirty balloon hits are applied directly, and rendering goes on until the screen has
        // dropped the enemy from evilEnemies.
        for (int i = 0; i < 30; i++)
            skullBoy.hitBalloonAction();
        driver.renderUntil(() -> screen.evilEnemies.size == 0);

        runInto(driver, cage);
        awaitButtons(driver);
        assertTrue(cage.isBlast);
        assertTrue(savedLevel(17).score > 0);
    }

    @Test
    public void rewardVideoUnlocksTheNextLockedGunUntilNoneIsLeft() {
        GameDriver driver = GameDriver.playLevel(1);
        TestGameScreen screen = driver.playScreen();
        List<Runnable> launcher = new ArrayList<>();
        // With isDesktop false and this listener in place, each showRewardVideoAd call only queues
        // a runnable that later reports the video loaded and the reward collected, so the test can
        // check the state in between.
        driver.game.isDesktop = false;
        // as the Android launcher: the video comes later, then it reports it loaded and rewarded
        driver.game.gameEventListener = (GameEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{GameEventListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showRewardVideoAd"))
                        launcher.add(() -> {
                            driver.game.rewardVideoLoaded(true);
                            driver.game.krishnaCollectReward();
                        });
                    // Boolean methods get false, because a proxy returning null for a primitive
                    // return type would throw; every other method gets null.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        WaterGunInfoManager guns = driver.game.getWaterGunInfoManager();
        assertEquals(0, guns.getFirstLockedGun().id);

        runInto(driver, endOf(screen));
        awaitButtons(driver);
        LevelCompletedInfoPopup popup = (LevelCompletedInfoPopup) field(screen, "levelCompletedInfoPopup");
        // The popup offers the first locked gun, id 0, whose texture is AssetLoader.guns[0].
        assertTrue(driver.shows(AssetLoader.guns[0].getTexture()));
        driver.tap(AssetLoader.pinkButtonGift);

        assertEquals(1, launcher.size());
        assertNotNull("the wait popup shows", field(popup, "addLoadingWaitingPopup"));
        // While the wait popup is up, input is held away from the popup's stage; running the
        // queued callback removes the wait popup and gives input back.
        assertNotSame(popup.stage, GameDriver.input.processor);
        launcher.get(0).run();
        assertNull(field(popup, "addLoadingWaitingPopup"));
        assertSame(popup.stage, GameDriver.input.processor);
        assertEquals("read back from the shop save", 1, guns.getFirstLockedGun().id);

        // with every gun unlocked, the completed popup offers no reward video
        while (guns.getFirstLockedGun() != null)
            guns.unlockNextLockedGun();
        driver.tap(AssetLoader.retryButton);
        driver.render(1);
        driver.tap(AssetLoader.playButton);
        runInto(driver, endOf(screen));
        awaitButtons(driver);
        assertFalse(driver.shows(AssetLoader.pinkButtonGift));
    }

    /** The level's end item: the red flag, or Radha's cage on level 17. */
    private static CreditItem endOf(TestGameScreen screen) {
        for (CreditItem item : screen.creditItems)
            if (item.getType() == CreditItem.CreditItemType.GAME_RED_FLAG || item.getType() == CreditItem.CreditItemType.RADHA_CAGE)
                return item;
        // Throwing AssertionError makes a level with neither end item fail the test at once
        // instead of returning null.
        throw new AssertionError("no end item");
    }

    /** Sets Krishna down 6 units left of the item and holds a finger for two seconds on the HUD's run-right button. */
    private static void runInto(GameDriver driver, CreditItem item) {
        // Starting 6 units short gives the 120 frames of holding the run button the room to reach
        // the item.
        driver.playScreen().getPlayer().b2body.setTransform(item.getBodyX() - 6, 2, 0);
        driver.holdHud("rightLayoutItem", 120);
    }

    /** Renders until the completed popup has moved its buttons in. */
    private static void awaitButtons(GameDriver driver) {
        // The buttons slide in, so this waits until input is on a Stage, the home button's x is
        // non-negative and its actions are finished, so that taps land on buttons at rest.
        driver.renderUntil(() -> GameDriver.input.processor instanceof Stage
                && driver.button(AssetLoader.homeButton).getX() >= 0 && !driver.button(AssetLoader.homeButton).hasActions());
    }

    private static LevelState savedLevel(int number) {
        // Each call builds a fresh StateManager, so it reads the saved state rather than the
        // running game's objects; it returns null if no saved level has that number.
        for (LevelState level : new StateManager().retrieveState().gameState.levelStates)
            if (level.levelNumber == number)
                return level;
        return null;
    }
}
