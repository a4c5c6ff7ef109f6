/*
 * Holds the statistics shown after a failed level. Level name, number, score and stars are copied
 * from the level's saved LevelStateInfo, and per-run counters are copied from the player sprite.
 * totalBubbles and totalEnemies are not filled by either constructor, so the caller sets them.
 * time and unlocked are never written here and keep their defaults.
 */
package com.valmetec.game.screens.popups.levelfailedinfo;

import com.valmetec.game.KrishnaGame;
import com.valmetec.game.screens.stageSelect.LevelStateInfo;
import com.valmetec.game.sprites.Krishna;

public class LevelFailedInfoBox {

    public String levelName;
    public int levelNumber       = 0;
    public int score             = 0;
    public int balloonsCollected = 0;
    public int bubblesCollected  = 0;
    public int coinsCollected    = 0;
    public int enemyKilled       = 0;
    public int balloonsHit       = 0;
    public int waterParticlesHit = 0;
    public int headShots         = 0;
    public int starsCollected    = 0;
    public int totalBubbles      = 0;
    public int totalEnemies      = 0;
    public long time             = 0;
    public boolean unlocked      = false;


    public LevelFailedInfoBox(){

    }

    /**
     * Copies fields as values, so the box is a snapshot and later changes to the player or level
     * info do not reach it. It also increments the global allocation counter, which the
     * no-argument constructor does not.
     */
    public LevelFailedInfoBox(LevelStateInfo levelStateInfo, Krishna player){
        this.levelName = levelStateInfo.levelName;
        this.levelNumber = levelStateInfo.levelNumber;
        this.score = levelStateInfo.score;
        this.starsCollected = levelStateInfo.stars;
        populateInformationFromKrishna(player);
        KrishnaGame.OBJECT_ALLOCATED_COUNT++;
    }

    /**
     * Maps the player's counters onto the box's fields, some under different names:
     * bubblesStarsCollected becomes bubblesCollected, and the balloon and particle hit counts
     * become balloonsHit and waterParticlesHit.
     */
    private void populateInformationFromKrishna(Krishna player){
        balloonsCollected  = player.balloonsCollected;
        bubblesCollected   = player.bubblesStarsCollected;
        coinsCollected     = player.coinsCollected;
        enemyKilled        = player.enemyKilled;
        balloonsHit        = player.krishnaBalloonHitCount;
        waterParticlesHit  = player.krishnaParticleHitCount;
        headShots          = player.headShots;

    }
}
