/*
 * Drives level 1 through GameDriver to check what happens when Krishna runs out of lives. A fall
 * or an emptied health bar on the last life raises the failed popup, whose retry, home and gun
 * buttons lead back to the level start, the menu or the shop. Each test sets krishnaLifes directly
 * before failing. GameDriver.input.processor shows who owns input: it is the play screen only
 * while the run goes on.
 */
package com.valmetec.game.screens;

import com.badlogic.gdx.graphics.Texture;
import com.valmetec.game.GameDriver;
import com.valmetec.game.sprites.Krishna;
import com.valmetec.game.ui.AssetLoader;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class LevelFailedTest {

    @Test
    public void fallingOffWithTheLastLifeFailsTheLevelAndRetryStartsItOver() {
        GameDriver driver = GameDriver.playLevel(1);
        TestGameScreen screen = driver.playScreen();
        // With one life left, the first fall only costs that life and the second fall fails the
        // level.
        screen.krishnaLifes = 1;

        fall(driver);
        assertEquals("a life is lost, not the level", 0, screen.krishnaLifes);
        // A tap at 400, 240 must give input back to the play screen, with Krishna placed again at
        // the level's start.
        driver.tap(400, 240);
        assertSame(screen, GameDriver.input.processor);
        assertEquals(screen.level.startX, screen.getPlayer().getBodyX(), 0.01f);

        fall(driver);
        assertNotSame("the failed popup takes input", screen, GameDriver.input.processor);
        // Failing must leave the next level locked.
        assertFalse(driver.game.getLevelManager().getLevelInfo(2).unlocked);

        Krishna lost = screen.getPlayer();
        // Retry swaps in a new player object and refills two lives, and the run then waits for the
        // play button before the screen takes input again.
        driver.tap(AssetLoader.retryButton);
        assertNotSame(lost, screen.getPlayer());
        assertEquals(screen.level.startX, screen.getPlayer().getBodyX(), 0.01f);
        assertEquals(2, screen.krishnaLifes);
        driver.render(1);
        driver.tap(AssetLoader.playButton);
        assertSame(screen, GameDriver.input.processor);
    }

    @Test
    public void losingAllHealthWithTheLastLifeFailsTheLevelAndHomeOpensTheMenu() {
        GameDriver driver = GameDriver.playLevel(1);
        TestGameScreen screen = driver.playScreen();
        // With zero lives, the next loss of a life fails the level at once.
        screen.krishnaLifes = 0;
        // Fifteen single balloon hits empty the health bar.
        for (int i = 0; i < 15; i++)
            screen.getPlayer().hitByEnemyBalloonAction((short) 1);
        // Two frames let the screen notice the empty health bar and raise the popup.
        driver.render(2);

        driver.tap(AssetLoader.homeButton);
        driver.render(5);
        assertEquals("MenuScreen", driver.screenName());
    }

    @Test
    public void failedPopupOffersTheFirstTwoLockedBalloonAndWaterGunsWhichOpenTheShop() {
        GameDriver driver = GameDriver.playLevel(1);
        // balloon guns are 0, 2 and 4, water guns 1 and 3
        driver.game.getWaterGunInfoManager().unlockGun(0, 1);
        driver.playScreen().krishnaLifes = 0;
        fall(driver);

        assertFalse(driver.shows(gun(0)));
        assertTrue(driver.shows(gun(2)) && driver.shows(gun(4)) && driver.shows(gun(1)) && driver.shows(gun(3)));
        // Tapping any offered gun opens the shop.
        driver.tap(gun(4));
        driver.render(5);
        assertEquals("ShopScreen", driver.screenName());
    }

    /** Drops Krishna below the floor (y 0) and renders the frames that follow. */
    private static void fall(GameDriver driver) {
        Krishna krishna = driver.playScreen().getPlayer();
        // Only y changes, to -1 with angle 0, and the two frames let the screen detect the fall.
        krishna.b2body.setTransform(krishna.getBodyX(), -1, 0);
        driver.render(2);
    }

    private static Texture gun(int id) {
        // The guns array is indexed by gun id, and shows and tap are given that region's texture.
        return AssetLoader.guns[id].getTexture();
    }
}
