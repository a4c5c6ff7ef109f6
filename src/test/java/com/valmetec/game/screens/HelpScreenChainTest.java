/*
 * From the menu, tapping the help button opens HelpScreenChain, which shows five help tables in a
 * fixed order. Each tap at (WIDTH - 20, 20) moves to the next page, and the tap on the fifth page
 * returns to MenuScreen.
 */
package com.valmetec.game.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.valmetec.game.GameDriver;
import com.valmetec.game.screens.popups.help.HelpChangeGunTable;
import com.valmetec.game.screens.popups.help.HelpGunBalloonTable;
import com.valmetec.game.screens.popups.help.HelpHandBalloonTable;
import com.valmetec.game.screens.popups.help.HelpJumpTable;
import com.valmetec.game.screens.popups.help.HelpLeftRightTable;
import com.valmetec.game.ui.AssetLoader;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class HelpScreenChainTest {

    /** The help table shown by the page on the input stage (its second actor holds the page's table). */
    private static Class<?> page(GameDriver driver) {
        // Index 1 relies on the page's table holder being the stage's second actor; if the screen
        // adds or reorders actors, this lookup reads the wrong one.
        Actor holder = driver.stage().getActors().get(1);
        return ((Table) holder).getChildren().first().getClass();
    }

    @Test
    public void helpShowsTheFivePagesInTurnAndThenGoesBackToTheMenu() {
        GameDriver driver = GameDriver.startAtMenu();
        driver.render(60);
        driver.tap(AssetLoader.helpButton);
        driver.render(1);
        assertEquals("HelpScreenChain", driver.screenName());

        Class<?>[] pages = {HelpLeftRightTable.class, HelpJumpTable.class, HelpHandBalloonTable.class,
                HelpGunBalloonTable.class, HelpChangeGunTable.class};
        for (Class<?> expected : pages) {
            assertSame(expected, page(driver));
            driver.render(2);
            driver.tap(GameDriver.WIDTH - 20, 20);
            driver.render(1);
        }
        assertEquals("MenuScreen", driver.screenName());
    }
}
