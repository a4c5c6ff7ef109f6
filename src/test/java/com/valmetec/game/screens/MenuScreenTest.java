/*
 * Checks the main menu through GameDriver: play opens the level map, settings folds the sound,
 * music and help buttons into a corner and fans them out again, the switches change both the sound
 * manager and the game state and survive a new start, and the back key exits. Buttons are found by
 * the texture of their up image, after menu() has let the opening actions finish. The back-key
 * test swaps Gdx.app for a proxy that records exit and forwards every call, and then puts the real
 * one back.
 */
package com.valmetec.game.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.valmetec.game.GameDriver;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.ui.AssetLoader;

import org.junit.Test;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MenuScreenTest {

    /** Renders the menu until its opening actions are done (the play button has grown, the settings are out). */
    private static GameDriver menu() {
        GameDriver driver = GameDriver.startAtMenu();
        driver.render(120);
        return driver;
    }

    /**
     * Walks every actor on the stage, visible or not, and casts each to an ImageButton with a
     * TextureRegionDrawable up image, so any other kind of actor there ends the search with a
     * ClassCastException. When nothing matches, the test fails.
     */
    private static ImageButton anyButton(GameDriver driver, Texture up) {
        for (Actor actor : driver.stage().getActors())
            if (((TextureRegionDrawable) ((ImageButton) actor).getStyle().up).getRegion().getTexture() == up)
                return (ImageButton) actor;
        throw new AssertionError("no such button");
    }

    private static Vector2 at(Actor actor) {
        // A new vector on each call, so a stored position does not follow later moves.
        return new Vector2(actor.getX(), actor.getY());
    }

    @Test
    public void playOpensTheLevelMap() {
        GameDriver driver = menu();
        driver.tap(AssetLoader.playButton);
        assertEquals("StageLevelsSlidersScreen", driver.screenName());
    }

    @Test
    public void settingsFoldsTheSoundMusicAndHelpButtonsInAndOutAgain() {
        GameDriver driver = menu();
        Texture[] fanned = {AssetLoader.soundOnButton, AssetLoader.musicOnButton, AssetLoader.helpButton};
        Vector2[] out = new Vector2[fanned.length];
        for (int i = 0; i < fanned.length; i++)
            out[i] = at(driver.button(fanned[i]));
        // Fanned out, the three buttons sit at three distinct positions.
        assertFalse(out[0].equals(out[1]) || out[1].equals(out[2]) || out[0].equals(out[2]));

        driver.tap(AssetLoader.settingsButton);
        // Sixty frames let the fold finish before positions are compared.
        driver.render(60);
        // Folded, all three sit 3 % of the width and height in from the bottom-left corner.
        Vector2 folded = new Vector2(GameDriver.WIDTH * .03f, GameDriver.HEIGHT * .03f);
        for (Texture up : fanned)
            assertTrue(at(driver.button(up)).epsilonEquals(folded, 0.01f));

        // A second tap fans them back out to the recorded spots.
        driver.tap(AssetLoader.settingsButton);
        driver.render(60);
        for (int i = 0; i < fanned.length; i++)
            assertTrue(at(driver.button(fanned[i])).epsilonEquals(out[i], 0.01f));
    }

    @Test
    public void soundAndMusicSwitchAndTheChoiceIsKeptForTheNextStart() {
        GameDriver driver = menu();
        KrishnaGame game = driver.game;
        // Tapping the on images switches sound and music off, and the sound manager and the game
        // state must both agree.
        driver.tap(AssetLoader.soundOnButton);
        driver.tap(AssetLoader.musicOnButton);
        assertFalse(game.getSoundManager().isSoundOn() || game.getGameState().isSoundOn());
        assertFalse(game.getSoundManager().isMusicOn() || game.getGameState().isMusicOn());
        // The on and off images are separate buttons with only one of each pair visible, so
        // anyButton is used because it reaches hidden actors too.
        assertFalse(anyButton(driver, AssetLoader.soundOnButton).isVisible());
        assertTrue(anyButton(driver, AssetLoader.soundOffButton).isVisible());

        driver.tap(AssetLoader.soundOffButton);
        assertTrue(game.getSoundManager().isSoundOn() && game.getGameState().isSoundOn());
        assertTrue(anyButton(driver, AssetLoader.soundOnButton).isVisible());
        assertFalse(anyButton(driver, AssetLoader.soundOffButton).isVisible());
        driver.tap(AssetLoader.playButton);

        // A second driver starts the game afresh, and its menu must show the stored choice: sound
        // back on, music still off.
        GameDriver next = new GameDriver();
        next.renderUntil(() -> next.screenName().equals("MenuScreen"));
        next.render(60);
        assertTrue(next.game.getSoundManager().isSoundOn());
        assertFalse(next.game.getSoundManager().isMusicOn());
        assertTrue(next.button(AssetLoader.soundOnButton).isVisible());
        assertTrue(next.button(AssetLoader.musicOffButton).isVisible());
        assertFalse(anyButton(next, AssetLoader.musicOnButton).isVisible());
    }

    @Test
    public void backLeavesTheGame() {
        GameDriver driver = menu();
        Application app = Gdx.app;
        boolean[] exited = {false};
        // The proxy notes only exit, and hands every call, exit included, on to the real
        // application.
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class[]{Application.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("exit"))
                        exited[0] = true;
                    return method.invoke(app, args);
                });
        try {
            driver.render(1);
            // One frame without BACK shows that the menu does not exit on its own.
            assertFalse(exited[0]);
            GameDriver.input.keys.add(Keys.BACK);
            driver.render(1);
            assertTrue(exited[0]);
        } finally {
            // Both the key set and Gdx.app are shared static state, so they are restored even when
            // an assertion fails.
            GameDriver.input.keys.remove(Keys.BACK);
            Gdx.app = app;
        }
    }
}
