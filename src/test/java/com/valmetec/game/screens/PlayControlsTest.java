/*
 * Plays levels through GameDriver to check the controls: the level info popup and its goal texts,
 * running and jumping by HUD items and by keys, zoom, throwing hand balloons from the level's
 * stock, and firing and switching shop guns. The helpers share the driver, screen and krishna
 * fields. openLevel sets the first two and play also sets krishna, so every test calls one of them
 * first. Private state is read by name through GameDriver.field, and peak, balloonsInFlight and
 * waterParticles turn it into numbers to compare.
 */
package com.valmetec.game.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.utils.Array;
import com.valmetec.game.GameDriver;
import com.valmetec.game.layout.GunsLayoutItem;
import com.valmetec.game.particle_effects.ParticleEffectBox2D;
import com.valmetec.game.screens.popups.levelinfo.EnemyInfoScrollTable;
import com.valmetec.game.screens.popups.levelinfo.WaterGunWeaponScrollTable;
import com.valmetec.game.sprites.Krishna;
import com.valmetec.game.ui.AssetLoader;

import org.junit.Test;

import static com.valmetec.game.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PlayControlsTest {
    private GameDriver driver;
    private TestGameScreen screen;
    private Krishna krishna;

    @Test
    public void levelInfoPopupShowsTheLevelsGoalsAndGunsAndPlayStartsIt() throws Exception {
        // Level 9 with gun 0 bought waits, not started, behind the popup that lists its enemies
        // and one gun table.
        openLevel(9, 0);
        assertFalse(driver.game.getGameScreenState().isStarted);
        assertTrue(driver.actors(EnemyInfoScrollTable.class).size > 0);
        assertEquals(1, driver.actors(WaterGunWeaponScrollTable.class).size);
        // Level 9 holds 2 bubble stars and 2 enemies; a star needs 80 % of each, rounded down.
        Object popup = field(screen, "levelInfoPopup");
        // 2 × 0.8 = 1.6 rounds down to 1, hence 1/2, and the leading spaces are part of the text.
        assertEquals("  1/2\nbubbles", field(popup, "star1Msg"));
        assertEquals("  1/2\nenemies", field(popup, "star3Msg"));

        driver.tap(AssetLoader.playButton);
        assertTrue(driver.game.getGameScreenState().isStarted);
        assertSame(screen, GameDriver.input.processor);
    }

    @Test
    public void hudButtonsRunLeftAndRightJumpTwiceAndZoom() throws Exception {
        play(1);
        float x = krishna.getBodyX();
        driver.holdHud("rightLayoutItem", 30);
        // After 30 frames on the right item he has moved more than two units, and one more frame
        // after release must leave him with no horizontal speed.
        driver.render(1);
        assertTrue(krishna.getBodyX() > x + 2);
        assertEquals(0, krishna.b2body.getLinearVelocity().x, 0.01f);
        x = krishna.getBodyX();
        driver.holdHud("leftLayoutItem", 30);
        assertTrue(krishna.getBodyX() < x - 2);

        float ground = krishna.getBodyY();
        // A single jump lifts him more than two units, and a second jump 15 frames later must
        // reach more than one unit higher still.
        float once = peak(1, () -> driver.holdHud("jumpLayoutItem", 0));
        assertTrue(once > ground + 2);
        assertTrue(peak(2, () -> driver.holdHud("jumpLayoutItem", 0)) > once + 1);

        // gameCam is read by name, and the zoom item toggles zoomInOutState between 0 and 1 and
        // the camera zoom between 1 and 2.
        OrthographicCamera camera = (OrthographicCamera) field(screen, "gameCam");
        driver.holdHud("zoomInOutItem", 0);
        assertEquals(1, screen.zoomInOutState);
        assertEquals(2f, camera.zoom, 0);
        driver.holdHud("zoomInOutItem", 0);
        assertEquals(0, screen.zoomInOutState);
        assertEquals(1f, camera.zoom, 0);
    }

    @Test
    public void arrowKeysRunAndSpaceJumpsAtMostTwice() {
        play(1);
        float x = krishna.getBodyX();
        GameDriver.input.keys.add(Input.Keys.RIGHT);
        driver.render(30);
        GameDriver.input.keys.clear();
        driver.render(1);
        assertTrue(krishna.getBodyX() > x + 2);
        assertEquals(0, krishna.b2body.getLinearVelocity().x, 0.01f);
        x = krishna.getBodyX();
        GameDriver.input.keys.add(Input.Keys.LEFT);
        driver.render(30);
        GameDriver.input.keys.clear();
        assertTrue(krishna.getBodyX() < x - 2);

        // SPACE goes into the just-pressed set, so each run of the lambda counts as one press.
        Runnable space = () -> GameDriver.input.justPressed.add(Input.Keys.SPACE);
        float once = peak(1, space), twice = peak(2, space);
        assertTrue(twice > once + 1);
        // A third press changes nothing: the peak equals the double jump's.
        assertEquals(twice, peak(3, space), 0.01f);
    }

    @Test
    public void handBalloonsAreThrownFromTheLevelsStockHalfASecondApart() throws Exception {
        play(2);
        // Level 2 stocks 30 hand balloons, and level 3 stocks 40, which is checked at the end.
        assertEquals(30, krishna.balloonsCollected);
        driver.holdHud("fireBalloonLayoutItem", 0);
        // The second tap falls within the throw pause and throws nothing, so the stock drops only
        // to 29 and one balloon is in flight.
        driver.holdHud("fireBalloonLayoutItem", 0);
        assertEquals(29, krishna.balloonsCollected);
        assertEquals(1, balloonsInFlight());
        // The 31 frames run past the pause, so the next tap throws again.
        driver.render(31);
        driver.holdHud("fireBalloonLayoutItem", 0);
        assertEquals(28, krishna.balloonsCollected);

        // none left: nothing is thrown
        krishna.balloonsCollected = 0;
        // The pause runs out before counting, so a refused throw can only come from the empty
        // stock.
        driver.render(31);
        int inFlight = balloonsInFlight();
        driver.holdHud("fireBalloonLayoutItem", 0);
        assertEquals(0, krishna.balloonsCollected);
        assertEquals(inFlight, balloonsInFlight());

        play(3);
        assertEquals(40, krishna.balloonsCollected);
    }

    @Test
    public void shopGunsFireAndTheGunsButtonSwitchesBetweenThem() throws Exception {
        // Level 1 with guns 0 and 1 bought, starting with gun 0 in hand.
        play(1, 0, 1);
        // gun 0 is a balloon gun, gun 1 a water gun (data/shop-state.json)
        assertEquals(0, krishna.getCurrentGun().id);
        driver.holdHud("fireWaterLayoutItem", 0);
        // One shot leaves 19 bullets and puts one balloon in flight.
        assertEquals(19, krishna.getCurrentGun().getRemainingBullets());
        assertEquals(1, balloonsInFlight());

        driver.holdHud("gunsLayoutItem", 0);
        assertEquals(1, krishna.getCurrentGun().id);
        // The guns item switches to gun 1 and shows the same region object as AssetLoader.guns[1].
        assertSame(AssetLoader.guns[1], ((GunsLayoutItem) field(field(screen, "gameControlOverlay"), "gunsLayoutItem")).getRegion());
        assertEquals(0, waterParticles());
        driver.holdHud("fireWaterLayoutItem", 0);
        // The water shot shows its particles only after two rendered frames.
        driver.render(2);
        assertTrue(waterParticles() > 0);

        // back to the balloon gun, emptied: it fires nothing
        driver.holdHud("gunsLayoutItem", 0);
        assertEquals(0, krishna.getCurrentGun().id);
        // Setting bulletsUsed to totalBullets empties the gun without firing, and the 31 frames
        // clear the throw pause so any refusal comes from the empty gun.
        krishna.getCurrentGun().bulletsUsed = krishna.getCurrentGun().totalBullets;
        driver.render(31);
        int inFlight = balloonsInFlight();
        driver.holdHud("fireWaterLayoutItem", 0);
        assertEquals(0, krishna.getCurrentGun().getRemainingBullets());
        assertEquals(inFlight, balloonsInFlight());
    }

    /** Starts on fresh saves with these guns bought in the shop state and opens the level up to its info popup. */
    private void openLevel(int level, int... guns) {
        driver = GameDriver.openLevel(level, guns);
        screen = driver.playScreen();
    }

    /** Opens and starts the level, then lets Krishna land and the throw pauses (0.5 s) run out. */
    private void play(int level, int... guns) {
        openLevel(level, guns);
        driver.tap(AssetLoader.playButton);
        krishna = screen.getPlayer();
        driver.render(40);
    }

    /** Jumps the given times, 15 frames apart, and returns Krishna's highest point until he has landed. */
    private float peak(int jumps, Runnable jump) {
        // top starts at 0, so heights below 0 never register, and 150 frames must cover the whole
        // flight.
        float top = 0;
        for (int frame = 0; frame < 150; frame++) {
            // Jump k fires at frame 15·k for each k below jumps: with 2, at frames 0 and 15; with
            // 3, also at 30.
            if (frame % 15 == 0 && frame / 15 < jumps)
                jump.run();
            driver.render(1);
            top = Math.max(top, krishna.getBodyY());
        }
        return top;
    }

    private int balloonsInFlight() throws Exception {
        // handBalloons is read by name, and its size is the number of balloons in flight.
        return ((Array<?>) field(krishna, "handBalloons")).size;
    }

    private int waterParticles() throws Exception {
        // Sums the live particles of every emitter in each active Box2D effect of the water gun
        // handler, so 0 means no water is showing.
        Object handler = field(field(screen, "particleEffectManager"), "waterGunHandler");
        int particles = 0;
        for (Object effect : (Array<?>) field(handler, "activeEffects_box2d"))
            for (ParticleEmitter emitter : ((ParticleEffectBox2D) effect).getEmitters())
                particles += emitter.getActiveCount();
        return particles;
    }
}
