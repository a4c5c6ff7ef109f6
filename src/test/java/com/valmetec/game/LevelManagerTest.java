/*
 * Checks that LevelManager, taken from a freshly started game, unlocks level 2 and stores its
 * score and stars under that number alone, leaving level 3 at 0, and that it reports 17 levels and
 * null for level 18.
 */
package com.valmetec.game;

import com.valmetec.game.screens.stageSelect.LevelStateInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LevelManagerTest {

    @Test
    public void unlocksALevelAndKeepsItsScoreAndStarsByLevelNumber() {
        // Clearing the saves first means level 2 starts locked, whatever earlier tests wrote.
        GameDriver.clearSaves();
        LevelManager levels = new GameDriver().game.getLevelManager();
        assertFalse(levels.getLevelInfo(2).unlocked);

        levels.unlockLevel(2);
        levels.updateScoreStarsForLevel(145, 3, 2);

        LevelStateInfo level2 = levels.getLevelInfo(2);
        assertTrue(level2.unlocked);
        assertEquals(145, level2.score);
        assertEquals(3, level2.stars);
        assertEquals(0, levels.getLevelInfo(3).score);
        assertEquals(17, levels.getLevelsInfomation().length);
        assertNull(levels.getLevelInfo(18));
    }
}
