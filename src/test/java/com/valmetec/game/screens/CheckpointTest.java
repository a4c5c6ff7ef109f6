/*
 * Plays levels through GameDriver to check two flows. On level 3, walking right past checkpoint 1
 * raises its flag and records its id. A fall off the map then costs a life and respawns a new
 * Krishna at the checkpoint's x, with the coins kept and a lives popup that a tap dismisses. On
 * levels 1 to 4, placing Krishna on each help sensor shows the expected help table, and a tap
 * hands input back to the unpaused screen.
 */
package com.valmetec.game.screens;

import com.badlogic.gdx.Input;
import com.valmetec.game.GameDriver;
import com.valmetec.game.model.Level;
import com.valmetec.game.screens.popups.help.HelpChangeGunTable;
import com.valmetec.game.screens.popups.help.HelpGunBalloonTable;
import com.valmetec.game.screens.popups.help.HelpHandBalloonTable;
import com.valmetec.game.screens.popups.help.HelpJumpTable;
import com.valmetec.game.screens.popups.help.LifesRemainingTable;
import com.valmetec.game.sprites.Krishna;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class CheckpointTest {

    @Test
    public void aCheckpointRaisesItsFlagAndALostLifeRespawnsThereWithTheLivesPopup() throws Exception {
        GameDriver driver = GameDriver.playLevel(3);
        TestGameScreen screen = driver.playScreen();
        Level.CheckPoint checkpoint = screen.level.getCheckpointWithId(1);
        assertFalse(flagRaised(checkpoint));

        GameDriver.input.keys.add(Input.Keys.RIGHT);
        // The right key stays held on every frame; whenever the input processor is not the screen,
        // a popup has taken input, and a centre tap clears it so the walk can go on.
        driver.renderUntil(() -> {
            if (GameDriver.input.processor != screen)
                driver.tap(400, 240); // the change-gun help on the way
            return screen.getPlayer().getBodyX() > checkpoint.x;
        });
        GameDriver.input.keys.clear();
        assertTrue(flagRaised(checkpoint));
        assertEquals(1, screen.checkpointId);

        Krishna krishna = screen.getPlayer();
        int coins = krishna.coinsCollected;
        // A y of -3 puts the body below the map, and two frames are enough for the screen to
        // replace the player object, as assertNotSame checks.
        krishna.b2body.setTransform(krishna.getBodyX(), -3, 0); // fallen off the map
        driver.render(2);
        Krishna respawned = screen.getPlayer();
        assertNotSame(krishna, respawned);
        assertEquals(1, screen.krishnaLifes);
        assertEquals(checkpoint.x, respawned.getBodyX(), 0.01f);
        assertEquals(coins, respawned.coinsCollected);
        assertTrue(driver.actors(LifesRemainingTable.class).size > 0);

        driver.tap(400, 240);
        assertSame(screen, GameDriver.input.processor);
        assertFalse(driver.game.getGameScreenState().isPaused);
    }

    @Test
    public void theHelpItemsOfLevelsOneToFourShowTheirHelpAndATapResumes() {
        // Each row is a level number followed by triples of x, y and help table class, so the
        // inner loop steps by 3 from index 1; levels 1 and 3 have two sensors each.
        Object[][] helps = { // level, then the help sensors' places and the help they show
                {1, 15f, 2f, HelpJumpTable.class, 40f, 2f, HelpHandBalloonTable.class},
                {2, 15f, 2f, HelpGunBalloonTable.class},
                {3, 15f, 2f, HelpChangeGunTable.class, 68f, 6.7f, HelpJumpTable.class},
                {4, 70f, 6f, HelpChangeGunTable.class}};
        for (Object[] level : helps) {
            GameDriver driver = GameDriver.playLevel((Integer) level[0]);
            TestGameScreen screen = driver.playScreen();
            for (int i = 1; i < level.length; i += 3) {
                Krishna krishna = screen.getPlayer();
                krishna.b2body.setTransform((Float) level[i], (Float) level[i + 1], 0);
                krishna.b2body.setAwake(true); // a body that stood still for half a second sleeps
                driver.render(2);
                assertTrue("level " + level[0] + " help at " + level[i], driver.actors((Class<?>) level[i + 2]).size > 0);
                driver.tap(400, 240);
                driver.render(30); // the help item is used up: Krishna stays on it and plays on
                assertSame(screen, GameDriver.input.processor);
                assertFalse(driver.game.getGameScreenState().isPaused);
            }
        }
    }

    /**
     * Reads the private isFlagRaised field by reflection through GameDriver.field, which is why
     * this helper and its callers declare throws Exception.
     */
    private static boolean flagRaised(Level.CheckPoint checkpoint) throws Exception {
        return (Boolean) GameDriver.field(checkpoint, "isFlagRaised");
    }
}
