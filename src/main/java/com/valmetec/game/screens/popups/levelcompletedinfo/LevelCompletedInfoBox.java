/*
 * Holds a snapshot of end-of-level statistics for the level-completed popup. Level identity, score
 * and stars come from a level state record, and combat and pickup counts come from the player
 * sprite. All values are copied at construction, so later changes to either source are not
 * reflected.
 */
package com.valmetec.game.screens.popups.levelcompletedinfo;

import com.valmetec.game.screens.stageSelect.LevelStateInfo;
import com.valmetec.game.sprites.Krishna;

public class LevelCompletedInfoBox {

    public long time;
    public int waterParticlesHit;
    public int balloonsHit;
    public int balloonsCollected;
    public int headShots;
    public int bubblesCollected;
    public int score;
    public int coinsCollected;
    public int enemyKilled;
    public String levelName;
    public int levelNumber;
    public int starsCollected;
    public int healthInPercentage;
    public boolean unlocked;
    public boolean isLastLevel;

    /**
     * Leaves every field at its default of 0, false or null, so callers must fill in whatever they
     * need themselves.
     */
    public LevelCompletedInfoBox () {


    }



    /**
     * The levelStateInfo.stars value is stored under the name starsCollected.
     */
    public LevelCompletedInfoBox (LevelStateInfo levelStateInfo, Krishna krishna) {

        this.levelName = levelStateInfo.levelName;
        this.levelNumber = levelStateInfo.levelNumber;
        this.score = levelStateInfo.score;
        this.starsCollected = levelStateInfo.stars;
        this.isLastLevel = levelStateInfo.isLastLevel;
        populateInformationFromKrishna(krishna);

    }


    private void populateInformationFromKrishna(Krishna krishna) {

        this.balloonsCollected = krishna.balloonsCollected;
        // The bubble count is taken from the sprite's bubblesStarsCollected field.
        this.bubblesCollected = krishna.bubblesStarsCollected;
        this.coinsCollected = krishna.coinsCollected;
        this.enemyKilled = krishna.enemyKilled;
        this.balloonsHit = krishna.krishnaBalloonHitCount;
        this.waterParticlesHit = krishna.krishnaParticleHitCount;
        this.headShots = krishna.headShots;
        // Health is read through a method on the sprite rather than from a field.
        this.healthInPercentage = krishna.getKrishnaHealthInPercentage();

    }


}
