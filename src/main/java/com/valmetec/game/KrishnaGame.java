/*
 * Acts as the libGDX Game root. It creates the shared sprite batch, asset, image and sound
 * objects, loads saved game and shop state, and builds the level, enemy-info and water-gun-info
 * managers before opening the loading screen. Screens receive this object and reach everything
 * else through its getters. Each navigation method builds a new screen, records the screen that
 * asked for it in callerScreenId, and passes it to setScreen. Progress lives in an in-memory
 * GameState that is written to storage only when saveGameState runs.
 */
package com.valmetec.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.valmetec.game.model.GameState;
import com.valmetec.game.model.ShopState;
import com.valmetec.game.screens.AbstractScreen;
import com.valmetec.game.screens.GameScreenState;
import com.valmetec.game.screens.HelpScreenChain;
import com.valmetec.game.screens.LoadingAsyncScreen;
import com.valmetec.game.screens.MenuScreen;
import com.valmetec.game.screens.ShopScreen;
import com.valmetec.game.screens.StoryScreen;
import com.valmetec.game.screens.TestGameScreen;
import com.valmetec.game.screens.levelSelect.StageLevelsMapScreen;
import com.valmetec.game.screens.stageSelect.StageScrollTableScreen;
import com.valmetec.game.ui.AssetLoader;
import com.valmetec.game.ui.ImageProvider;
import com.valmetec.game.ui.SoundManager;

public class KrishnaGame extends Game {

    /**
     * The two scales are reciprocals: 250 times UNIT_SCALE_PPM gives 2.5, and 2.5 times
     * UNIT_SCALE_PPM_UNDO gives 250 back.
     */
    public static final float UNIT_SCALE_PPM = 0.01f;
    public static final float UNIT_SCALE_PPM_UNDO = 100f;


    /**
     * Each flag is a distinct power of two, so any set of them can be ORed into one mask and
     * tested with AND without clashing.
     */
    public static final short DEFAULT_BIT = 1;
    public static final short GROUND_BIT = 2;
    public static final short KRISHNA_BIT = 4;
    public static final short ENEMY_BIT = 8;
    public static final short ENEMY_BALOON_BIT = 16;
    public static final short KRISHNA_BALOON_BIT = 32;
    public static final short CREDIT_ITEM_POINT_BIT = 64;
    public static final short ENEMY_EDGE_BIT = 128;
    public static final short DESTROYED_BIT = 512;
    public static final int CHECK_POINT_BIT = 2048;
    public static final short EVIL_ENEMY_BIT = 1024;
    public static final int GROUND_BIT_NEW = 4096;
    public static final int HURDLE_BALOON_BIT = 8192;
    public static final short BRICK_BIT = 16384;


    /**
     * Static counters shared by all instances; the manager constructors shown increment
     * OBJECT_ALLOCATED_COUNT each time one is built.
     */
    public static int OBJECT_ALLOCATED_COUNT = 0;
    public static int OBJECT_RELEASED_COUNT = 0;

    public boolean isDesktop = false;

    /**
     * callerScreenId is the screen the current one was opened from and is where goToBackScreen
     * returns; gotoScreenWithId knows ids 1 to 5.
     */
    public int callerScreenId;
    public int currentScreenId;

    private int highScore;


    private SpriteBatch spriteBatch;
    private ImageProvider imageProvider;

    private LevelManager levelManager;
    private EnemyInfoManager enemyInfoManager;
    private WaterGunInfoManager waterGunInfoManager;

    private StateManager stateManager;
    public ShopStateManager shopStateManager;

    //Game State
    private GameState gameState;

    private GameScreenState gameScreenState;

    //Asset
    private AssetLoader assetLoader;

    private SoundManager soundManager;

    private AbstractScreen currentScreen;

    public GameEventListener gameEventListener;


    private String locale;

    public KrishnaGame(GameEventListener gameEventListener, String locale) {
        this.gameEventListener = gameEventListener;
        this.locale = locale;
    }

    /**
     * Leaves gameEventListener null, so code calling it must check for null when the game is built
     * this way.
     */
    public KrishnaGame(String locale) {
        this.locale = locale;
    }

    @Override
    public void create() {
        spriteBatch = new SpriteBatch();

        assetLoader = new AssetLoader(locale);

        imageProvider = new ImageProvider("en");
        imageProvider.load();

        stateManager = new StateManager();

        shopStateManager = new ShopStateManager();

        // Runs before retrieveState, so the state read next comes after this copy step.
        stateManager.readFromInternalAndWriteToLocalForAndroidPhone();

        StateManager.StateBundle stateBundle = stateManager.retrieveState();

        gameState = stateBundle.gameState;
        gameScreenState = stateBundle.gameScreenState;

        shopStateManager.readFromInternalAndWriteToLocalForAndroidPhone();

        soundManager = new SoundManager();

        soundManager.load();

        soundManager.setSoundOn(gameState.isSoundOn());
        soundManager.setMusicOn(gameState.isMusicOn());

        levelManager = new LevelManager(this);

        enemyInfoManager = new EnemyInfoManager(this);

        waterGunInfoManager = new WaterGunInfoManager(this);

        gotoLoadingScreen();

    }

    @Override
    public void dispose() {
        // super.dispose() runs first, so the active screen is handled while the batch, images and
        // sounds it may use still exist.
        super.dispose();
        assetLoader.dispose();
        spriteBatch.dispose();
        imageProvider.dispose();
        soundManager.dispose();
    }

    public void saveGameState() {
        // Writes screen state and game state together; changes made through the managers or
        // setters stay in memory until this runs.
        stateManager.persist(gameScreenState, gameState);
    }

    public void reloadGameState() {
        // Replaces both in-memory states with what was last stored, discarding unsaved changes;
        // anything still holding the old GameState keeps the old instance.
        StateManager.StateBundle stateBundle = stateManager.retrieveState();

        gameState = stateBundle.gameState;
        gameScreenState = stateBundle.gameScreenState;
    }

    public void saveShopState(ShopState shopState) {
        shopStateManager.persist(shopState);
    }

    public int getTotalScore() {
        return gameState.getTotalScore();
    }

    public void setTotalScore(int totalScore) {
        gameState.setTotalScore(totalScore);
    }

    public LevelManager getLevelManager() {
        return this.levelManager;
    }

    public EnemyInfoManager getEnemyInfoManager() {
        return this.enemyInfoManager;
    }

    public WaterGunInfoManager getWaterGunInfoManager() {
        return this.waterGunInfoManager;
    }

    public ImageProvider getImageProvider() {
        return imageProvider;
    }

    public SoundManager getSoundManager() {
        return this.soundManager;
    }

    public GameState getGameState() {
        return this.gameState;
    }

    public GameScreenState getGameScreenState() {
        return gameScreenState;
    }

    /**
     * Resets score and challenge to 0 and sets the level, but leaves the kids-mode flag as it was
     * and saves nothing.
     */
    public void startGame(int startLevel) {
        gameState.setActive(true);
        gameState.setTotalScore(0);
        gameState.setLevel(startLevel);
        gameState.setChallenge(0);
    }

    public void startGameKidsMode() {
        gameState.setActive(true);
        gameState.setTotalScore(0);
        gameState.setKidsMode(true);
        gameState.setLevel(0);
        gameState.setChallenge(0);
    }


    /**
     * Forwards only when the active screen is named TestGameScreen (any case) and has id 4;
     * otherwise the notice is dropped.
     */
    public void rewardVideoLoaded(boolean status) {
        if (currentScreen != null && currentScreen.screenName != null &&
                currentScreen.screenName.equalsIgnoreCase("TestGameScreen") &&
                currentScreen.screenId == 4) {
            currentScreen.rewardVideoLoaded(status);
        }
    }

    public void krishnaCollectReward() {
        if (currentScreen != null && currentScreen.screenName != null &&
                currentScreen.screenName.equalsIgnoreCase("TestGameScreen") &&
                currentScreen.screenId == 4) {
            currentScreen.krishnaCollectReward();
        }
    }


    /**
     * Example: on screen 5 opened from the menu, callerScreenId is 2, so goToBackScreen(5) opens
     * the menu with caller 5 and a second back returns to screen 5. A caller id the switch does
     * not know, such as 0, opens nothing but still updates callerScreenId.
     */
    public void goToBackScreen(int currentActiveScreenId) {
        gotoScreenWithId(callerScreenId, currentActiveScreenId);
        callerScreenId = currentActiveScreenId;
    }

    public void gotoScreenWithId(int screenId, int callerScreenId) {
        // Only ids 1 to 5 are mapped; help, story and shop screens have no id here, and any other
        // id is ignored. The loading screen ignores the caller id.
        switch (screenId) {
            case 1:
                gotoLoadingScreen();
                break;
            case 2:
                gotoMenuScreen(callerScreenId);
                break;
            case 3:
                gotoSelectStageScreen(callerScreenId);
                break;
            case 4:
                gotoPlayGameScreen(callerScreenId);
                break;
            case 5:
                gotoStageLevelsScreen(callerScreenId);
                break;
        }
    }

    public void gotoLoadingScreen() {
        // Resets callerScreenId to 0; this is the only navigation method here that sets
        // currentScreenId.
        callerScreenId = 0;
        currentScreenId = 1;
        currentScreen = new LoadingAsyncScreen(this);
        this.setScreen(currentScreen);
    }

    public void gotoMenuScreen(int prevScreenId) {
        callerScreenId = prevScreenId;
        currentScreen = new MenuScreen(this);
        this.setScreen(currentScreen);
    }

    public void gotoSelectStageScreen(int prevScreenId) {
        callerScreenId = prevScreenId;
        currentScreen = new StageScrollTableScreen(this);
        this.setScreen(currentScreen);
    }

    public void goToHelpScreenChain(int prevScreenId) {
        callerScreenId = prevScreenId;
        currentScreen = new HelpScreenChain(this);
        this.setScreen(currentScreen);
    }

    public void gotoStageLevelsScreen(int prevScreenId) {
        callerScreenId = prevScreenId;
        currentScreen = new StageLevelsMapScreen(this);
        this.setScreen(currentScreen);
    }

    public void gotoStoryScreenScreen(int prevScreenId) {
        callerScreenId = prevScreenId;
        currentScreen = new StoryScreen(this);
        this.setScreen(currentScreen);
    }

    public void gotoPlayGameScreen(int prevScreenId) {
        callerScreenId = prevScreenId;
        currentScreen = new TestGameScreen(this);
        this.setScreen(currentScreen);
    }

    public void gotoNextGame() {
        // Example: at level 3 this stores level 4, saves, then opens a new play screen with caller
        // id 4, the play screen's own id.
        int level = gameState.getLevel();
        ++level;
        gameState.setLevel(level);
        saveGameState();
        gotoPlayGameScreen(4);
    }

    public void goToShopScreen(int prevScreenId) {
        callerScreenId = prevScreenId;
        currentScreen = new ShopScreen(this);
        this.setScreen(currentScreen);
    }

    public void restartLevel() {
        // Goes through startGame, so total score and challenge reset to 0 while the level stays
        // the same.
        startGame(gameState.getLevel());
    }

    public void showHelp() {

    }

    public SpriteBatch getSpriteBatch() {
        return spriteBatch;
    }

    public AssetLoader getAssetLoader() {
        return assetLoader;
    }


}
