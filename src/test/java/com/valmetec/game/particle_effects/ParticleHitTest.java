package com.valmetec.game.particle_effects;

import com.valmetec.game.GameDriver;
import com.valmetec.game.screens.TestGameScreen;
import com.valmetec.game.sprites.Krishna;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ParticleHitTest {

    @Test
    public void krishnasWaterHitsEnemiesAndAnEnemysWaterHitsOnlyKrishna() {
        GameDriver driver = GameDriver.playLevel(6);
        TestGameScreen screen = driver.playScreen();
        Krishna krishna = screen.getPlayer();
        // Enemies count their hits only within sight of Krishna.
        krishna.b2body.setTransform(17.5f, krishna.getBodyY(), 0);
        driver.render(30);
        // The lalita-bucket enemy stands at x 25.92 (map x 2560 plus half its width), body
        // centre 2.58 above the floor's foot; both sprays start 3 units to its left, aimed at it.
        float x = 25.92f - 3, y = 2.58f;

        // With the fourth argument true, the spray kills nothing.
        screen.showWaterGun(x, y, true, true, 1);
        driver.render(60);
        assertEquals(0, krishna.enemyKilled);

        // 300 particles; 200 hits are a normal enemy's whole health.
        screen.showWaterGun(x, y, true, false, 1);
        driver.render(60);
        assertEquals(1, krishna.enemyKilled);

        // With the third argument false, the bucket water is not an enemy's and never hits
        // Krishna.
        screen.throwBucketWater(krishna.getBodyX(), krishna.getBodyY() + 2, false);
        driver.render(90);
        assertEquals(0, krishna.krishnaParticleHitCount);

        // With it true, the water is an enemy's and it hits Krishna.
        screen.throwBucketWater(krishna.getBodyX(), krishna.getBodyY() + 2, true);
        driver.render(90);
        assertTrue(krishna.krishnaParticleHitCount > 0);
    }
}
