package com.valmetec.game.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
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

    /**
     * Holds a finger on the HUD's pause button for one frame, as a player does. On the 800x480
     * screen GameControlOverlay puts it 40 px square, 102 px from the right and 13 px from the top.
     */
    private static void pressPause(GameDriver driver) {
        int x = 800 - 102 - 20, y = 13 + 20;
        InputProcessor screen = GameDriver.input.processor;
        GameDriver.input.touch(x, y);
        screen.touchDown(x, y, 0, 0);
        driver.render(1);
        GameDriver.input.touched = false;
        GameDriver.input.processor.touchUp(x, y, 0, 0);
    }

    @Test
    public void pauseButtonFreezesPlayAndResumeGoesOn() {
        GameDriver driver = GameDriver.playLevel(1);
        TestGameScreen screen = driver.playScreen();
        pressPause(driver);
        assertNotSame("the pause popup takes input", screen, GameDriver.input.processor);

        float x = screen.getPlayer().getBodyX();
        GameDriver.input.keys.add(Input.Keys.RIGHT);
        driver.render(30);
        assertEquals(x, screen.getPlayer().getBodyX(), 0f);

        driver.tap(AssetLoader.playButton);
        assertSame(screen, GameDriver.input.processor);
        driver.render(30);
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
        screen.krishnaLifes = 0;

        pressPause(driver);
        driver.tap(AssetLoader.retryButton);

        assertNotSame(runner, screen.getPlayer());
        assertEquals(screen.level.startX, screen.getPlayer().getBodyX(), 0.01f);
        assertEquals(2, screen.krishnaLifes);
        driver.render(1);
        driver.tap(AssetLoader.playButton);
        assertSame("the level info popup's play starts the run again", screen, GameDriver.input.processor);
    }

    @Test
    public void homeOpensTheMenu() {
        GameDriver driver = GameDriver.playLevel(1);
        pressPause(driver);
        driver.tap(AssetLoader.homeButton);
        driver.render(5);
        assertEquals("MenuScreen", driver.screenName());
    }

    @Test
    public void shopOpensTheShop() {
        GameDriver driver = GameDriver.playLevel(1);
        pressPause(driver);
        driver.tap(AssetLoader.shopButton);
        driver.render(5);
        assertEquals("ShopScreen", driver.screenName());
    }
}
