/*
 * Checks the stage scroll screen after level 2 is unlocked: it shows 17 cards, card 1 carries the
 * play button texture and card 2 the lock texture. Tapping card 1's play button then opens
 * StageLevelsSlidersScreen with the game state's level set to 2.
 */
package com.valmetec.game.screens.stageSelect;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.valmetec.game.GameDriver;
import com.valmetec.game.ui.AssetLoader;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StageScrollTableScreenTest {

    @Test
    public void showsACardPerLevelAndACardsPlayButtonOpensTheMapForThatLevel() {
        GameDriver driver = GameDriver.startAtMenu();
        driver.game.getLevelManager().unlockLevel(2);
        driver.game.gotoScreenWithId(3, 2);
        driver.render(1);
        assertEquals("LevelScrollTableScreen", driver.screenName());

        Array<CustomScrollTable> cards = driver.actors(CustomScrollTable.class);
        assertEquals(17, cards.size);
        // The cast relies on each card's second child being its button.
        ImageButton play = (ImageButton) cards.get(1).getChildren().get(1);
        assertEquals(AssetLoader.playButton, ((TextureRegionDrawable) play.getStyle().up).getRegion().getTexture());
        // Card 2 keeps the lock texture, so the one unlock does not reach it.
        assertEquals(AssetLoader.lockButton, ((TextureRegionDrawable) ((ImageButton) cards.get(2).getChildren().get(1))
                .getStyle().up).getRegion().getTexture());

        driver.tap(play);
        assertEquals("StageLevelsSlidersScreen", driver.screenName());
        assertEquals(2, driver.game.getGameState().getLevel());
    }
}
