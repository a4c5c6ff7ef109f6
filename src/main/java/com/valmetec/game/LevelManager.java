/*
 * Reads and updates the per-level entries held in the game's GameState, matching entries by their
 * levelNumber field rather than by array position. Lookups return new LevelStateInfo objects built
 * from those entries, while the update and unlock methods change the entries in place. Nothing
 * here saves, so changes last only until the game state is persisted or reloaded.
 */
package com.valmetec.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.valmetec.game.model.GameState;
import com.valmetec.game.model.LevelState;
import com.valmetec.game.screens.stageSelect.LevelStateInfo;

public class LevelManager {

    /**
     * Last array built by getLevelsInfomation; dispose clears this reference.
     */
    private LevelStateInfo[] levelsInfo;
    private KrishnaGame game;

    public LevelManager(KrishnaGame game) {
        this.game = game;
        KrishnaGame.OBJECT_ALLOCATED_COUNT++;
    }

    public void dispose() {
        levelsInfo = null;
    }

    public LevelStateInfo[] getLevelsInfomation() {
        GameState gameState = game.getGameState();
        Array<LevelState> levelStates = gameState.levelStates;

        // A count mismatch is only logged; the result still has one entry per stored level state,
        // in stored order.
        if (gameState.levelStates.size != gameState.totalLevels) {
            Gdx.app.log("LevelManager", "Invalid Game State :- TotalLevels not matched with total Level States");
        }

        levelsInfo = new LevelStateInfo[levelStates.size];
        for (int i = 0; i < levelStates.size; i++) {
            levelsInfo[i] = createLevelInformation(levelStates.get(i));
        }

        return levelsInfo;
    }

    /**
     * Linear search in which the first matching entry wins; after logging, null is returned when
     * none matches.
     */
    public LevelStateInfo getLevelInfo(int level) {
        GameState gameState = game.getGameState();
        Array<LevelState> levelStates = gameState.levelStates;

        for (int i = 0; i < levelStates.size; i++) {
            if (levelStates.get(i).levelNumber == level) {
                return createLevelInformation(levelStates.get(i));
            }
        }

        Gdx.app.log("LevelManager", "No LevelFound with levelNumber:- " + level);
        return null;
    }

    /**
     * Overwrites score and stars of the first match without comparing them to earlier values; an
     * unknown level is silently ignored.
     */
    public void updateScoreStarsForLevel(int score, int stars, int level) {
        GameState gameState = game.getGameState();
        Array<LevelState> levelStates = gameState.levelStates;

        for (int i = 0; i < levelStates.size; i++) {
            if (levelStates.get(i).levelNumber == level) {
                levelStates.get(i).score = score;
                levelStates.get(i).stars = stars;
                break;
            }
        }
    }

    public void updateCheckpointForLevel(int checkpoint, int level) {
        GameState gameState = game.getGameState();
        Array<LevelState> levelStates = gameState.levelStates;

        for (int i = 0; i < levelStates.size; i++) {
            if (levelStates.get(i).levelNumber == level) {
                levelStates.get(i).checkpoint = checkpoint;
                break;
            }
        }
    }

    /**
     * Unknown level numbers are ignored.
     */
    public void unlockLevel(int level) {
        LevelState levelState = getLevelStateWithLevelNumber(level);
        if (levelState != null)
            levelState.unlocked = true;
    }

    private LevelState getLevelStateWithLevelNumber(int level) {
        GameState gameState = game.getGameState();
        Array<LevelState> levelStates = gameState.levelStates;

        for (int i = 0; i < levelStates.size; i++) {
            if (levelStates.get(i).levelNumber == level) {
                return levelStates.get(i);
            }
        }

        return null;
    }

    private LevelStateInfo createLevelInformation(LevelState levelState) {
        // The info object receives these values at call time, so later changes to the level state
        // do not show in it.
        return new LevelStateInfo(levelState.levelName,
                levelState.levelNumber, levelState.unlocked, levelState.stars, levelState.score, levelState.lastLevel, levelState.checkpoint);
    }
}
