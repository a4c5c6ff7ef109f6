/*
 * Shows a coin total counting up one coin per drawn frame once startCalculating is set, until it
 * matches the player's collected coins, and plays a coin sound every few coins. isCalculationDone
 * reports when the count has caught up.
 */
package com.valmetec.game.screens.popups.levelcompletedinfo;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class LevelCompletedTable extends Table {

    private LevelCompletedInfoPopup parentPopup;

    public boolean isCalculationDone = false;
    public boolean startCalculating  = false;
    public int coinsSinceSound;
    public int coins = 0;
    public int INTERVAL_TO_PLAY_SOUND = 3;


    public LevelCompletedTable(LevelCompletedInfoPopup parentPopup) {
        this.parentPopup = parentPopup;
    }


    public void addStuff() {


    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // On each frame the count rises by one and the coin sound plays every
        // INTERVAL_TO_PLAY_SOUND coins. With 7 coins and an interval of 3, sounds play at 3 and 6,
        // and the frame after reaching 7 sets isCalculationDone. With 0 coins, the first frame
        // sets it.
        if(startCalculating)
        {
            if(coins < parentPopup.screen.getPlayer().coinsCollected) {
                coins++;
                coinsSinceSound++;
                if(coinsSinceSound == INTERVAL_TO_PLAY_SOUND)
                {
                    coinsSinceSound = 0;
                    parentPopup.screen.game.getSoundManager().playCoinSound();
                }

            }
            else
                isCalculationDone = true;
        }
        super.draw(batch, parentAlpha);
    }
}
