/*
 * Checks the pause popup that the HUD's pause item opens. It takes input and freezes play until
 * play is tapped. Retry rebuilds Krishna at the level start with two lives, behind the level info
 * popup, and home and shop switch screens. Keys are pressed by adding them to GameDriver's shared
 * key set, which releaseKeys empties after each test so a held key cannot leak into the next one.
 */
package com.valmetec.game.screens;

import com.badlogic.gdx.Input;
import com.valmetec.game.GameDriver;
import com.valmetec.game.sprites.Krishna;
import com.valmetec.game.ui.AssetLoader;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PausePopupTest {

    @After
    public void releaseKeys() {
        GameDriver.input.keys.clear();
    }

    @Test
    public void pauseButtonFreezesPlayAndResumeGoesOn() {
        GameDriver driver = GameDriver.playLevel(1);
        TestGameScreen screen = driver.playScreen();
        driver.holdHud("pauseLayoutItem", 1);
        assertNotSame("the pause popup takes input", screen, GameDriver.input.processor);

        float x = screen.getPlayer().getBodyX();
        GameDriver.input.keys.add(Input.Keys.RIGHT);
        driver.render(30);
        // While paused, holding RIGHT for 30 frames must not move Krishna at all, hence the zero
        // tolerance.
        assertEquals(x, screen.getPlayer().getBodyX(), 0f);

        driver.tap(AssetLoader.playButton);
        assertSame(screen, GameDriver.input.processor);
        driver.render(30);
        // RIGHT is still held, so after resuming the same 30 frames must move him by more than one
        // unit.
        assertTrue(screen.getPlayer().getBodyX() > x + 1);
    }

    @Test
    public void restartPutsKrishnaBackAtTheStartWithAllLivesAndWaitsForPlay() {
        GameDriver driver = GameDriver.playLevel(1);
        TestGameScreen screen = driver.playScreen();
        GameDriver.input.keys.add(Input.Keys.RIGHT);
        driver.render(60);
        GameDriver.input.keys.clear();
        Krishna runner = screen.getPlayer();
        assertTrue(runner.getBodyX() > screen.level.startX + 1);
        // Lives are set to zero so the test can show that retry refills them to two.
        screen.krishnaLifes = 0;

        driver.holdHud("pauseLayoutItem", 1);
        driver.tap(AssetLoader.retryButton);

        assertNotSame(runner, screen.getPlayer());
        assertEquals(screen.level.startX, screen.getPlayer().getBodyX(), 0.01f);
        assertEquals(2, screen.krishnaLifes);
        // One frame brings up the level info popup, and its play button hands input back.
        driver.render(1);
        driver.tap(AssetLoader.playButton);
        assertSame("the level info popup's play starts the run again", screen, GameDriver.input.processor);
    }

    @Test
    public void homeOpensTheMenu() {
        GameDriver driver = GameDriver.playLevel(1);
        driver.holdHud("pauseLayoutItem", 1);
        driver.tap(AssetLoader.homeButton);
        driver.render(5);
        assertEquals("MenuScreen", driver.screenName());
    }

    @Test
    public void shopOpensTheShop() {
        GameDriver driver = GameDriver.playLevel(1);
        driver.holdHud("pauseLayoutItem", 1);
        driver.tap(AssetLoader.shopButton);
        driver.render(5);
        assertEquals("ShopScreen", driver.screenName());
    }
}
