/*
 * Checks the game's start: the loading screen's progress never falls, passes a value strictly
 * between 0 and 1 and ends at 1 before the menu opens. Every static AssetLoader field named in the
 * main sources must be filled after loading. Level progress, coins and bought guns written in one
 * run must be read back by a fresh GameDriver.
 */
package com.valmetec.game.screens;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.valmetec.game.GameDriver;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.model.GunInfoBoxData;
import com.valmetec.game.ui.AssetLoader;

import org.junit.Test;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest {

    @Test
    public void theLoadingScreenShowsRisingProgressAndThenOpensTheMenu() {
        GameDriver.clearSaves();
        GameDriver driver = new GameDriver();
        // With saves cleared, a new driver's first screen must be the loading screen.
        LoadingAsyncScreen loading = (LoadingAsyncScreen) driver.game.getScreen();
        float last = 0;
        boolean sawPart = false;
        // Rendering one frame at a time until the screen changes lets every progress value be
        // seen.
        while (driver.game.getScreen() == loading) {
            driver.render(1);
            assertTrue(loading.progress >= last);
            last = loading.progress;
            // sawPart shows that loading took more than one frame instead of jumping straight from
            // 0 to 1.
            sawPart |= last > 0 && last < 1;
        }
        assertTrue(sawPart);
        assertEquals(1f, last, 0);
        assertEquals("MenuScreen", driver.screenName());
    }

    /** Every AssetLoader field that some class of the game reads is set once loading is done. */
    @Test
    public void everyAssetTheGameReadsIsThereAfterLoading() throws Exception {
        GameDriver.startAtMenu();
        Set<String> read = new HashSet<String>();
        Pattern use = Pattern.compile("AssetLoader\\.(\\w+)");
        // Sources are walked from ../src/main/java, relative to the working directory. Each match
        // of AssetLoader.<name> adds that name, so method names can land in the set too.
        try (Stream<Path> files = Files.walk(Paths.get("../src/main/java"))) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Matcher m = use.matcher(new String(Files.readAllBytes(file), "UTF-8"));
                while (m.find())
                    read.add(m.group(1));
            }
        }
        // More than 100 names shows the walk found the sources, since an empty set would make the
        // loop below check nothing.
        assertTrue(read.size() > 100);
        for (Field field : AssetLoader.class.getFields()) {
            // Only static, non-primitive fields that the sources name are checked, since
            // primitives cannot be null.
            if (!Modifier.isStatic(field.getModifiers()) || !read.contains(field.getName()) || field.getType().isPrimitive())
                continue;
            Object value = field.get(null);
            assertNotNull(field.getName(), value);
            // An array is checked element by element, and any other value is wrapped as a one-item
            // array.
            Object[] items = value.getClass().isArray() ? (Object[]) value : new Object[]{value};
            for (int i = 0; i < items.length; i++) {
                assertNotNull(field.getName() + "[" + i + "]", items[i]);
                // An Animation is also checked frame by frame.
                if (items[i] instanceof Animation)
                    for (Object frame : ((Animation<?>) items[i]).getKeyFrames())
                        assertNotNull(field.getName() + " frame", frame);
            }
        }
    }

    @Test
    public void progressAndShopStateAreReadAgainOnTheNextStart() {
        KrishnaGame game = GameDriver.startAtMenu().game;
        game.getLevelManager().unlockLevel(3);
        game.getGameState().coins = 120;
        game.saveGameState();
        // The gun is unlocked after the save call, so the fresh game can see it only if unlockGun
        // stores the shop state itself.
        game.getWaterGunInfoManager().unlockGun(1, 1);

        // A new GameDriver is a fresh start that reads the saved data.
        game = new GameDriver().game;
        assertTrue(game.getLevelManager().getLevelInfo(3).unlocked);
        assertFalse(game.getLevelManager().getLevelInfo(4).unlocked);
        assertEquals(120, game.getGameState().coins);
        GunInfoBoxData gun = game.getWaterGunInfoManager().getAllGunsInfomation().get(1);
        assertTrue(gun.unlocked);
        assertEquals(1, (int) gun.state);
        // Bought gun 1 holds 20 bullets in total.
        assertEquals(20, gun.totalBullets);
        assertFalse(game.getWaterGunInfoManager().getAllGunsInfomation().get(0).unlocked);
    }
}
