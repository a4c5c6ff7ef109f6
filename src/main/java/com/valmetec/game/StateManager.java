package com.valmetec.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.valmetec.game.model.GameState;
import com.valmetec.game.screens.GameScreenState;

/**
 * Keeps the game state as JSON at one relative path, read from internal assets for seeding and
 * from local storage afterwards; the game-state twin of ShopStateManager.
 */
public class StateManager {
    private static final String GAME_DATA_FILE = "data/game-state.json";

    public StateManager() {
        KrishnaGame.OBJECT_ALLOCATED_COUNT++;
    }

    /**
     * Seeds local storage from the bundled internal file only when no readable local copy exists.
     */
    public void readFromInternalAndWriteToLocalForAndroidPhone() {
        if (retrieveState() == null) {
            // On the desktop an internal path is looked up in the working directory first, where
            // the local save lives, so an unreadable save would be read again as the seed.
            Gdx.files.local(GAME_DATA_FILE).delete();
            StateBundle bundle = new Json().fromJson(StateBundle.class, Gdx.files.internal(GAME_DATA_FILE));
            // Writing the seed locally means every later retrieveState() reads the local copy,
            // never the bundled file.
            persist(bundle.gameScreenState, bundle.gameState);
        }
    }

    public void persist(GameScreenState gameScreenState, GameState gameState) {
        StateBundle bundle = new StateBundle();
        bundle.gameScreenState = gameScreenState;
        bundle.gameState = gameState;
        // false overwrites the whole file, so each persist replaces the previous save rather than
        // adding to it.
        Gdx.files.local(GAME_DATA_FILE).writeString(new Json().toJson(bundle), false);
    }

    /**
     * Returns null when the local file is missing or cannot be parsed; parse errors are logged.
     */
    public StateBundle retrieveState() {
        FileHandle gameDataFile = Gdx.files.local(GAME_DATA_FILE);
        if (gameDataFile.exists()) {
            try {
                // Any failure here, whether a bad file or one that does not fit StateBundle, falls
                // through to null.
                return new Json().fromJson(StateBundle.class, gameDataFile.readString());
            } catch (Exception e) {
                Gdx.app.error("StateManager", "Unable to parse existing game data file", e);
            }
        }
        // Also null for a missing file, so callers cannot tell a missing save from an unreadable
        // one.
        return null;
    }

    /**
     * Field names are the JSON keys, so renaming one changes the saved format and how existing
     * saves are read.
     */
    public static class StateBundle {
        public GameScreenState gameScreenState;
        public GameState gameState;
    }
}
