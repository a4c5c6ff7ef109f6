/*
 * Checks the level map. Tapping an unlocked level opens its story page, and a tap there starts
 * that level. Tapping a locked level plays the miss sound once and stays on the map, and the back
 * button then returns to the menu. Level buttons are tapped by moving their stored bounds from the
 * scroll table's own space to stage and then screen coordinates.
 */
package com.valmetec.game.screens.levelSelect;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.valmetec.game.GameDriver;
import com.valmetec.game.ui.AssetLoader;
import com.valmetec.game.ui.SoundManager;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;

public class StageLevelsMapScreenTest {

    /**
     * Starts at the menu with level 2 also unlocked, opens the map with the menu's play button and
     * lets it scroll down to level 1.
     */
    private static GameDriver map() {
        GameDriver driver = GameDriver.startAtMenu();
        driver.game.getLevelManager().unlockLevel(2);
        driver.render(120);
        driver.tap(AssetLoader.playButton);
        driver.render(120);
        assertEquals("StageLevelsSlidersScreen", driver.screenName());
        return driver;
    }

    /** Taps the middle of the level's button, whose bounds live in the map table's own space. */
    private static void tapLevel(GameDriver driver, int level) {
        StageLevelsMapScreen screen = (StageLevelsMapScreen) driver.game.getScreen();
        // buttonData is zero-based, so level 2 is entry 1.
        Rectangle bounds = screen.dataPlaceMapTableButtons.buttonData.get(level - 1).bounds;
        Vector2 point = driver.actors(CustomStgeLevelScrollTable.class).first().localToStageCoordinates(bounds.getCenter(new Vector2()));
        // stageToScreenCoordinates changes the vector in place, and tap takes screen coordinates
        // truncated to int.
        driver.stage().stageToScreenCoordinates(point);
        driver.tap((int) point.x, (int) point.y);
    }

    @Test
    public void anUnlockedLevelOpensItsStoryPageWhoseTapStartsThatLevel() {
        GameDriver driver = map();
        tapLevel(driver, 2);
        assertEquals("StoryScreen", driver.screenName());
        assertEquals(2, driver.game.getGameState().getLevel());
        driver.render(1);
        // A tap in the middle of the story page starts the level, and the level stays 2.
        driver.tap(GameDriver.WIDTH / 2, GameDriver.HEIGHT / 2);
        assertEquals("TestGameScreen", driver.screenName());
        assertEquals(2, driver.game.getGameState().getLevel());
    }

    @Test
    public void aLockedLevelIsRefusedWithTheMissSoundAndBackReturnsToTheMenu() throws Exception {
        GameDriver driver = map();
        int[] misses = {0};
        // missSound is reached by reflection and replaced with a proxy Sound that only counts play
        // calls.
        Field miss = SoundManager.class.getDeclaredField("missSound");
        miss.setAccessible(true);
        miss.set(driver.game.getSoundManager(), Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class[]{Sound.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("play"))
                        misses[0]++;
                    // play and other Sound methods returning long need a primitive 0, because null
                    // cannot be unboxed into a long, while every other call gets null.
                    return method.getReturnType() == long.class ? 0L : null;
                }));
        tapLevel(driver, 3);
        driver.render(1);
        assertEquals("StageLevelsSlidersScreen", driver.screenName());
        // The chosen level stays 1, and the miss sound plays exactly once.
        assertEquals(1, driver.game.getGameState().getLevel());
        assertEquals(1, misses[0]);

        driver.tap(AssetLoader.backButton);
        driver.render(1);
        assertEquals("MenuScreen", driver.screenName());
    }
}
