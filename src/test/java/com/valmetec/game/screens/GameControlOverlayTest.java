package com.valmetec.game.screens;

import com.valmetec.game.GameDriver;
import com.valmetec.game.sprites.Krishna;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GameControlOverlayTest {
    private GameDriver driver;

    /**
     * On the 800x480 screen GameControlOverlay lays out (x, y up from the bottom-left corner):
     * run right, second of the left|bottom row [left 80, right 80] with a gap of 800/25 = 32:
     * x 112..192, y 0..80; fire balloon, right|bottom 80x80 with right margin 800*0.02 = 16 and
     * bottom margin 480*0.24 = 115: x 704..784, y 115..195; jump, first of the right|bottom row
     * [jump 80, water 106] with a gap of 10: x 604..684, y 0..80; pause, right|top 40x40 with top
     * margin 480/35 = 13 and right margin 800/7.8 = 102: x 658..698, y 427..467.
     */
    @Test
    public void hudButtonsAnswerWhereTheLayoutPutsThemAndNotJustBeside() {
        driver = GameDriver.playLevel(1);
        driver.render(40);
        Krishna krishna = driver.playScreen().getPlayer();

        float x = krishna.getBodyX();
        // Each button is touched 4 units outside its edge and then 4 units inside it. 108 is left
        // of run right's 112, and 116 is inside it.
        touch(108, 40);
        assertEquals(x, krishna.getBodyX(), 0.01f);
        touch(116, 40);
        assertTrue(krishna.getBodyX() > x + 0.5f);

        // 700 is left of fire balloon's 704. Krishna starts with 30 balloons and a fire uses one.
        touch(700, 155);
        assertEquals(30, krishna.balloonsCollected);
        touch(708, 155);
        assertEquals(29, krishna.balloonsCollected);

        float y = krishna.getBodyY();
        // 84 is above jump's top at 80, and 76 is below it.
        touch(644, 84);
        assertEquals(y, krishna.getBodyY(), 0.001f);
        touch(644, 76);
        assertTrue(krishna.getBodyY() > y + 1);
        // Let Krishna land before the pause button is tested.
        driver.render(60);

        // 654 is left of pause's 658, and 662 is inside it.
        touch(654, 447);
        assertFalse(driver.game.getGameScreenState().isPaused);
        touch(662, 447);
        assertTrue(driver.game.getGameScreenState().isPaused);
    }

    /** Touches the HUD at x, y (y up, as the layout counts) for 15 frames and lets go. */
    private void touch(int x, int y) {
        // The driver counts y down from the top, so the layout's y is flipped here.
        driver.hold(x, GameDriver.HEIGHT - y, 15);
        driver.render(1);
    }
}
