/*
 * Checks StateManager's save cycle. With no save, retrieveState returns null until
 * readFromInternalAndWriteToLocalForAndroidPhone seeds a state holding 17 levels. Values handed to
 * persist are read back by a second manager. A truncated local JSON save gives null and a logged
 * parse error, and starting the game then seeds it again.
 */
package com.valmetec.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StateManagerTest {

    @Test
    public void aFirstStartSeedsTheSaveAndTheStateSurvivesPersistAndANewManager() {
        GameDriver.clearSaves();
        StateManager manager = new StateManager();
        assertNull(manager.retrieveState());
        manager.readFromInternalAndWriteToLocalForAndroidPhone();
        StateManager.StateBundle seeded = manager.retrieveState();
        assertEquals(17, seeded.gameState.levelStates.size);
        assertEquals(-1, seeded.gameScreenState.basketX);

        seeded.gameState.coins = 40;
        seeded.gameState.levelStates.get(4).unlocked = true;
        seeded.gameScreenState.score = 7;
        manager.persist(seeded.gameScreenState, seeded.gameState);
        // A new manager has only the local save to read from, so getting back the three changed
        // values shows that persist wrote them.
        StateManager next = new StateManager();
        next.readFromInternalAndWriteToLocalForAndroidPhone();
        StateManager.StateBundle read = next.retrieveState();
        assertEquals(40, read.gameState.coins);
        assertTrue(read.gameState.levelStates.get(4).unlocked);
        assertEquals(7, read.gameScreenState.score);
    }

    @Test
    public void anUnreadableSaveIsLoggedAndReplacedByTheSeedOnStart() {
        GameDriver.clearSaves();
        FileHandle save = Gdx.files.local("data/game-state.json");
        // The JSON is cut off after "coins":, so parsing it fails.
        save.writeString("{\"gameState\": {\"coins\": ", false);
        // Errors logged earlier are cleared so the check below sees only this manager's message.
        GameDriver.errors.clear();
        assertNull(new StateManager().retrieveState());
        assertTrue(GameDriver.errors.contains("Unable to parse existing game data file"));

        KrishnaGame game = new GameDriver().game;
        assertEquals(17, game.getGameState().levelStates.size);
        assertEquals(17, new StateManager().retrieveState().gameState.totalLevels);
    }
}
