/*
 * Runs one playable level as a libGDX screen that is also its own input processor. The constructor
 * loads the level's tile map and turns each unnamed rectangle on the "ground" layer into static
 * Box2D ground. Named rectangles on that layer become credit items, bricks, checkpoints, helper
 * hands or enemies, and then the player is spawned. Each render call steps the world and updates
 * every entity only while the shared GameScreenState says the level is started and not paused,
 * finished or completed; otherwise it draws the popup matching those flags. The *ButtonClicked
 * handlers dispose that popup, make this screen the input processor again, and then resume,
 * restart or leave the level.
 */
package com.valmetec.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.model.Brick;
import com.valmetec.game.model.BrickPart;
import com.valmetec.game.model.CreditItem;
import com.valmetec.game.model.GameState;
import com.valmetec.game.model.GunInfoBoxData;
import com.valmetec.game.model.Level;
import com.valmetec.game.model.RevolvingBalloonJoints;
import com.valmetec.game.particle_effects.LightEffectsHandler;
import com.valmetec.game.particle_effects.ParticleEffectManager;
import com.valmetec.game.screens.popups.help.HelpPopupOnGameScreen;
import com.valmetec.game.screens.popups.help.LifesRemainingPopupScreen;
import com.valmetec.game.screens.popups.levelcompletedinfo.LevelCompletedInfoPopup;
import com.valmetec.game.screens.popups.levelfailedinfo.LevelFailedInfoPopup;
import com.valmetec.game.screens.popups.levelinfo.KrishnaPopup;
import com.valmetec.game.screens.popups.levelinfo.LevelInfoPopup;
import com.valmetec.game.screens.popups.pauseinfo.PauseInfoPopup;
import com.valmetec.game.sprites.Enemy;
import com.valmetec.game.sprites.EnemyWithBalloon;
import com.valmetec.game.sprites.EnemyWithBucket;
import com.valmetec.game.sprites.EnemyWithWaterGun;
import com.valmetec.game.sprites.EvilEnemy;
import com.valmetec.game.sprites.EvilEnemyGoblin;
import com.valmetec.game.sprites.EvilEnemyGreenSkull;
import com.valmetec.game.sprites.EvilEnemyYeti;
import com.valmetec.game.sprites.FlyingData;
import com.valmetec.game.sprites.Krishna;
import com.valmetec.game.sprites.animated.HelpingHandsAnimation;
import com.valmetec.game.sprites.animated.WaterBalloonSplashAnimation;
import com.valmetec.game.tools.KrishnaWorldContactListener;
import com.valmetec.game.ui.AssetLoader;

import java.util.Iterator;

public class TestGameScreen extends AbstractScreen implements InputProcessor {
    public static final float UNIT_SCALE = 1/16f;
    /**
     * Converts map pixels to world units, 100 map pixels to one unit. A rectangle at x = 800 with
     * width 64 has its centre at (800 + 32) / 100 = 8.32 units, the formula every create* helper
     * below uses.
     */
    public static final float UNIT_SCALE_PPM = 1/100f;

    /**
     * Countdown in seconds for the periodic enemy hook in updateGame. Because it starts below
     * zero, it fires on the first updated frame; after that it is refilled with
     * ACTION_TIME_INTERVAL plus that frame's delta.
     */
    float actionTime = -1;
    float ACTION_TIME_INTERVAL = 5f;//seconds;
    /**
     * Length of the red flash started by showRedBackgroundForInstant; at 60 frames per second,
     * 0.25 s lasts about 15 frames.
     */
    float RED_BACKGRND_ACTION_TIME_INTERVAL = 0.25f;//250 millis

    //popup screens
    private KrishnaPopup pauseInfoPopup, levelInfoPopup, levelCompletedInfoPopup, lifesRemainingPopup;
    private KrishnaPopup helpPopup, levelFailedInfoPopup;
    /**
     * Set by showHelpScreenPopup and passed to HelpPopupOnGameScreen when render first builds the
     * help popup.
     */
    private byte helpPopupId;
    /**
     * Reasons for a pause. render checks help first, then remaining lives, and falls back to the
     * plain pause popup when neither is set; each matching resume handler clears its own flag.
     */
    private boolean pauseGameForHelpShow = false;
    private boolean pauseGameForRemainingLifesShow = false;


    /**
     * True at normal zoom. It selects the lowest allowed camera centre in updateGame (8.8 when
     * true, 18 when false) and which zoom icon the HUD shows; touchDown flips it together with
     * zoomInOutState.
     */
    private boolean showZoomIn = true;

    /**
     * Short-lived fragments of broken bricks; each one is updated until its isFinished flag is set
     * and is then dropped from this list.
     */
    Array<BrickPart> brickParts;

    Array<Brick> bricks;

    Array<Enemy> enemies;
    public Array<EvilEnemy> evilEnemies;
    /**
     * These three lists are created once with the screen, unlike the ones rebuilt in
     * initGameCharacters; disposeGameCharacters clears them, so a restart refills the same
     * instances.
     */
    Array<CreditItem> creditItems = new Array<CreditItem>();
    Array<FlyingData> flyingDataItems = new Array<FlyingData>();
    Array<RevolvingBalloonJoints> revolvingJoints = new Array<RevolvingBalloonJoints>();

    private Krishna player;

    //these images appears on the screen when ballon points bubbles etc collected.
    Array<Image> upwardMovingImagesCoinStars;
    /**
     * Splash animations from balloon hits; an entry is removed once its isBlastDone is set. This
     * list and helpingHandsAnimations are set to null by disposeGameCharacters and recreated by
     * initGameCharacters.
     */
    Array<WaterBalloonSplashAnimation> splashAnimations;
    Array<HelpingHandsAnimation> helpingHandsAnimations;

    /**
     * While true, render paints the red overlay over the background; updateGame clears it once
     * redBackgroundActionTime drops below zero.
     */
    boolean showRedBackgroundForInstant = false;
    float redBackgroundActionTime;

    /**
     * 0 means normal zoom and 1 means gameCam.zoom was raised by one; touchDown toggles between
     * the two states.
     */
    public int zoomInOutState = 0;
    /**
     * Checkpoint the player respawns at; -1 stands for none. When getCheckpointWithId returns
     * null, the level start point is used instead.
     */
    public int checkpointId = -1;
    /**
     * Spare lives. A loss with 2 or 1 left spends one and respawns the player, and a loss at 0
     * fails the level, so the third loss ends the attempt.
     */
    public int krishnaLifes = 2;

    /**
     * A single instance reused by getTotalScoreCard, which overwrites its fields on every call.
     */
    LevelScoreCard scoreCard = new LevelScoreCard();

    public Stage stage;

    public KrishnaGame game;
    /**
     * Obtained from the game rather than created here. Its isStarted, isPaused, isFinished and
     * isCompleted flags decide, in render and updateGame, what runs and which popup is drawn.
     */
    private GameScreenState gameScreenState;
    public GameState gameState;
    public int totalBubbles;
    public int totalEnemies;

    /**
     * World-unit camera used for the map and the sprites; updateGame moves it to follow the
     * player.
     */
    private OrthographicCamera gameCam;
    /**
     * Pixel camera matching the window. It is used for the full-screen background and the HUD
     * overlay, and to unproject touch positions into HUD coordinates.
     */
    private OrthographicCamera popupCamera;
    private Viewport viewport;


    public Level level;
    private OrthogonalTiledMapRenderer mapRenderer;

    float yScreenCenter = 0;
    Vector3 projectedPoint = new Vector3();
    /**
     * The map renderer's view rectangle; showFlyingScore reads its x to convert positions for the
     * overlay.
     */
    Rectangle mapRendererCamBounds;

    // game world variable
    private World box2Dworld;
    private Box2DDebugRenderer box2dDebugRenderer;
    private ParticleEffectManager particleEffectManager;
    private GameControlOverlay gameControlOverlay;

    /**
     * Impulses for brick fragments in createBricksPart: right and left pieces get 1 sideways and 5
     * up, and the middle pieces get 8 straight up.
     */
    Vector2 brickForceRight = new Vector2(1, 5), brickForceLeft = new Vector2(-1, 5);
    Vector2 brickForceMid = new Vector2(0, 8);

    /**
     * Touch pointer indices that pressed the left and right run buttons, recorded in touchDown so
     * that handleInput polls the finger that actually holds each button.
     */
    int krishnaLeftRunPointer = 0, krishnaRightRunPointer = 0;
    /**
     * World x of the level end marker, or -1 when the map has none; updateGame keeps the camera
     * centre at least 15 units short of it.
     */
    float gameEndPoint = -1;

    /**
     * Construction order matters: gameScreenState must be set before resetState, the level before
     * the map renderer and the ground, and the World before any character. gameControlOverlay is
     * built after initGameCharacters, so that first call skips its HUD gun update through the null
     * check.
     */
    public TestGameScreen(KrishnaGame game) {
        super(game, "TestGameScreen", 4);
        // Stage for flying images and notifications, laid out in a fixed 780x450 space that the
        // show* methods also project into.
        viewport = new FitViewport(780f, 450f, new OrthographicCamera());
        stage = new Stage(viewport, game.getSpriteBatch());
        this.game = game;
        this.gameScreenState = game.getGameScreenState();
        resetState();
        gameState = game.getGameState();
        gameCam = new OrthographicCamera();
        // Visible area of 36.8 by 17.6 world units. Half the height, 8.8, is the lowest camera
        // centre used at normal zoom, which puts the view's bottom edge at y = 0.
        gameCam.setToOrtho(false, 36.8f, 17.6f);
        popupCamera = new OrthographicCamera();
        // Sized to the window in pixels as it is at construction time.
        popupCamera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // Touch callbacks come to this screen; each popup button handler sets it as the input
        // processor again before acting.
        Gdx.input.setInputProcessor(this);

        // The level number comes from the saved game state, and map files are looked up under
        // "data/tiled".
        level = new Level(gameState.getLevel(), "data/tiled");
        checkpointId = -1;
        krishnaLifes = 2;

        // Draws the map scaled by UNIT_SCALE_PPM, so tile pixels line up with the world-unit
        // bodies built from the same map objects.
        mapRenderer = new OrthogonalTiledMapRenderer(level.getMap(), UNIT_SCALE_PPM);
        mapRendererCamBounds = mapRenderer.getViewBounds();

        // *** intialize box 2D phycis here **//
        box2Dworld = new World(new Vector2(0, -10), true);
        box2dDebugRenderer = new Box2DDebugRenderer();
        // The World above has gravity of -10 on y and allows bodies to sleep; contacts between its
        // bodies go to KrishnaWorldContactListener.
        box2Dworld.setContactListener(new KrishnaWorldContactListener());
        createCollisionGround();
        initGameCharacters();
        particleEffectManager = new ParticleEffectManager(box2Dworld);
        // HUD controls; touchDown, touchUp and handleInput hit-test touch positions against its
        // button regions.
        gameControlOverlay = new GameControlOverlay(this, game.getImageProvider());

        game.getSoundManager().playGameBackgroundMusic();
        fpsLogger = new FPSLogger();
    }

    /**
     * Forwards the reward-video status to the level-completed popup only while it exists. It
     * exists from the first render of a completed level until one of its button handlers disposes
     * it.
     */
    @Override
    public void rewardVideoLoaded(boolean status) {
        super.rewardVideoLoaded(status);
        if (levelCompletedInfoPopup != null)
            levelCompletedInfoPopup.rewardVideoLoaded(status);
    }

    /**
     * After the base handling, unlocks the next locked water gun when a gun manager exists, then
     * lets the completed popup react if it is showing.
     */
    @Override
    public void krishnaCollectReward() {
        super.krishnaCollectReward();
        if (game != null && game.getWaterGunInfoManager() != null)
            game.getWaterGunInfoManager().unlockNextLockedGun();
        if (levelCompletedInfoPopup != null)
            levelCompletedInfoPopup.krishnaCollectReward();
    }

    FPSLogger fpsLogger;

    /**
     * Builds every per-attempt entity. The lists are recreated rather than cleared because
     * disposeGameCharacters nulls two of them. The touch flags are reset so that a run button held
     * during the previous attempt doesn't keep the player moving.
     */
    private void initGameCharacters() {
        krishnaLifes = 2;
        checkpointId = -1;
        enemies = new Array<Enemy>();
        evilEnemies = new Array<EvilEnemy>();

        bricks = new Array<Brick>();
        brickParts = new Array<BrickPart>();
        splashAnimations = new Array<WaterBalloonSplashAnimation>();
        upwardMovingImagesCoinStars = new Array<Image>();
        helpingHandsAnimations = new Array<HelpingHandsAnimation>();

        touchDownLeftPressed = false;
        touchDownRightPressed = false;

        // Must run before the player is created: it fills in the level's checkpoints and start
        // point, which the spawn position below reads, and sets totalBubbles and totalEnemies.
        createEnemiesWithTiledSpecificLocations();

        int checkpointPassed = checkpointId;
        // With no checkpoint for this id, the player starts at level.startX and startY, which the
        // map's start-point object set.
        Level.CheckPoint checkPoint = level.getCheckpointWithId(checkpointPassed);
        if (checkPoint != null)
            player = new Krishna(box2Dworld, this, checkPoint.x, checkPoint.y);//initilize with checkpoint if reached
        else
            player = new Krishna(box2Dworld, this, level.startX, level.startY);

        // Overwrites the new player's balloon count with the level's starting supply.
        updateKrishnaBalloonsForLevel();
        player.checkpointPassed = checkpointPassed;


        // Shows the equipped gun's icon on the HUD. On the constructor's call the overlay doesn't
        // exist yet, so this step is skipped.
        if (gameControlOverlay != null && player.getCurrentGun() != null)
            gameControlOverlay.updateGun(AssetLoader.guns[player.getCurrentGun().id]);
    }

    /**
     * Starting balloons: levels 1 and 2 get 30, and every other level number, including the
     * default case, gets 40. It is also called after each respawn, so a lost life refills balloons
     * to this amount.
     */
    private void updateKrishnaBalloonsForLevel() {
        switch (level.getLevelNumber()) {
            case 1:
                player.balloonsCollected = 30;
                break;
            case 2:
                player.balloonsCollected = 30;
                break;
            case 3:
                player.balloonsCollected = 40;
                break;
            case 4:
                player.balloonsCollected = 40;
                break;
            case 5:
                player.balloonsCollected = 40;
                break;
            default:
                player.balloonsCollected = 40;
                break;
        }
    }

    /**
     * Resetting gameScreenState clears isStarted, so the level info popup shows again. Characters
     * are disposed before new ones are created in the same World.
     */
    private void restartGameLevel() {
        resetState();
        disposeGameCharacters();
        initGameCharacters();
    }

    /**
     * Characters are released while the World still exists; dispose then frees the stage, map,
     * renderer, World and particles before the game switches screens. The two navigation methods
     * below use the same order.
     */
    private void goToShopScreen() {
        disposeGameCharacters();
        this.dispose();
        game.goToShopScreen(screenId);
    }

    private void goToMenuScreen() {
        disposeGameCharacters();
        this.dispose();
        game.gotoMenuScreen(screenId);
    }

    private void goToNextGameLevel() {
        disposeGameCharacters();
        this.dispose();
        game.gotoNextGame();
    }

    /**
     * Computes and stores the level result. The base score is kills plus balloons plus coins.
     * Health, kill share and bubble share above 80 percent each earn a star, and 1, 2 or 3 stars
     * add 25, 50 or 100. Example: 5 kills, 30 balloons and 12 coins give 47, and with two stars
     * the level score is 97.
     */
    private void saveGameState(boolean win) {
        int levelScore = player.enemyKilled + player.balloonsCollected + player.coinsCollected;
        int starsCollected = 0;
        // The comparisons are strict, so exactly 80 percent earns no star.
        if (player.getKrishnaHealthInPercentage() > 80) starsCollected++;
        if (player.getKrishnaEnemiesKilledInPercentage(totalEnemies) > 80) starsCollected++;
        if (player.getKrishnaBubblesInPercentage(totalBubbles) > 80) starsCollected++;
        if (starsCollected == 3)
            levelScore += 100;
        else if (starsCollected == 2)
            levelScore += 50;
        else if (starsCollected == 1)
            levelScore += 25;

        // Balloons overwrite the saved count with this attempt's number, while coins and stars are
        // added to the saved totals and health goes back to 1.
        gameState.balloons = player.balloonsCollected;
        gameState.coins += player.coinsCollected;
        gameState.stars += starsCollected;
        gameState.health = 1;

        // Only a win adds to the running score and, off desktop, submits it; a loss still records
        // the level score and stars with the level manager.
        if (win) {
            gameState.score += levelScore;
            game.getLevelManager().updateScoreStarsForLevel(levelScore, starsCollected, gameState.getLevel());
            if (!game.isDesktop)
                game.gameEventListener.submitScore(gameState.score);//submit high score
        } else {
            game.getLevelManager().updateScoreStarsForLevel(levelScore, starsCollected, gameState.getLevel());
        }

        // Persists everything written above.
        game.saveGameState();
    }

    /**
     * Returns the shared state to "not started". Clearing isStarted makes render show the level
     * info popup and stop calling updateGame.
     */
    private void resetState() {
        gameScreenState.score = 0;
        gameScreenState.startGameTime = 0;

        gameScreenState.isStarted = false;
        gameScreenState.isPaused = false;
        gameScreenState.isFinished = false;
        gameScreenState.isCompleted = false;

        // -1 marks basketX as unset.
        gameScreenState.basketX = -1;
    }

    /**
     * Fills the reused score card for display. coins adds this attempt's coins to the saved total.
     * stars here depends only on kills (7 or more give 3, 5 to 6 give 2, 3 to 4 give 1) and is
     * separate from the stars saveGameState stores.
     */
    public LevelScoreCard getTotalScoreCard() {
        scoreCard.balloons = player.balloonsCollected;
        scoreCard.bubblesStars = player.bubblesStarsCollected;
        scoreCard.totalBubblesStars = totalBubbles;
        scoreCard.coins = gameState.coins + player.coinsCollected;

        if (player.enemyKilled > 6)
            scoreCard.stars = 3;
        else if (player.enemyKilled > 4)
            scoreCard.stars = 2;
        else if (player.enemyKilled > 2)
            scoreCard.stars = 1;
        else
            scoreCard.stars = 0;
        return scoreCard;
    }

    private void finishGame() {
        gameScreenState.isFinished = true;
    }

    /**
     * Marks the level completed, which stops updateGame and makes render show the completed popup
     * on the next frame. The next level number is unlocked before the win is saved.
     */
    public void completeGame() {

        game.getSoundManager().playCheersSound();
        gameScreenState.isCompleted = true;
        //unlock next level
        game.getLevelManager().unlockLevel(level.getLevelNumber() + 1);
        saveGameState(true);
    }

    /**
     * Releases every entity of the current attempt. player, splashAnimations and
     * helpingHandsAnimations become null, so initGameCharacters must run before the game loop
     * touches them again.
     */
    private void disposeGameCharacters() {
        player.dispose();
        player = null;
        for (Enemy enemy : enemies)
            enemy.dispose();
        enemies.clear();

        for (EvilEnemy enemy : evilEnemies)
            enemy.dispose();
        evilEnemies.clear();

        for (Brick brick : bricks)
            brick.dispose();
        bricks.clear();

        for (BrickPart brickPart : brickParts)
            brickPart.dispose();
        brickParts.clear();

        for (WaterBalloonSplashAnimation splash : splashAnimations)
            splash.dispose();
        splashAnimations.clear();
        splashAnimations = null;

        // Flying images live on the stage, which outlives the attempt, so they are detached from
        // it as well as dropped from the list.
        if (upwardMovingImagesCoinStars != null && upwardMovingImagesCoinStars.size > 0) {
            for (Image image : upwardMovingImagesCoinStars)
                image.remove();
        }
        upwardMovingImagesCoinStars.clear();

        for (HelpingHandsAnimation helpinhHand : helpingHandsAnimations)
            helpinhHand.dispose();
        helpingHandsAnimations.clear();
        helpingHandsAnimations = null;

        for (CreditItem credit : creditItems)
            credit.dispose();
        creditItems.clear();

        for (RevolvingBalloonJoints joint : revolvingJoints)
            joint.dispose();
        revolvingJoints.clear();

        for (FlyingData data : flyingDataItems)
            data.dispose();
        flyingDataItems.clear();
    }

    /**
     * Frees screen-wide resources only. Callers run disposeGameCharacters first, so entity bodies
     * are released while the World still exists.
     */
    @Override
    public void dispose() {
        stage.dispose();
        level.dispose();
        mapRenderer.dispose();
        box2Dworld.dispose();
        box2dDebugRenderer.dispose();
        particleEffectManager.dispose();

    }


    private void addEnemyInGame() {
        if (enemies.size < 0) {
            // MathUtils.random(1, 6) includes both ends, so each of the six kinds has an equal
            // chance; the new enemy is placed 13 units ahead of or behind the player's body x.
            int i = MathUtils.random(1, 6);
            if (i == 1) {
                EnemyWithBalloon enemyForward = new EnemyWithBalloon(this, box2Dworld, "taklu-balloon", player.getBodyX() + 13, 0, 500, false, Enemy.EnemyType.TAKLU_BOY_THROW);
                enemies.add(enemyForward);
            } else if (i == 2) {
                EnemyWithWaterGun enemyBackward = new EnemyWithWaterGun(this, box2Dworld, "lalita-water-gun", player.getBodyX() - 13, 0, 500, true, Enemy.EnemyType.LALITA_GIRL_WATER_GUN);
                enemies.add(enemyBackward);
            } else if (i == 3) {
                EnemyWithBalloon enemyBackward = new EnemyWithBalloon(this, box2Dworld, "sunita-balloon", player.getBodyX() + 13, 0, 500, true, Enemy.EnemyType.SUNITA_GIRL_THROW);
                enemies.add(enemyBackward);
            } else if (i == 4) {
                EnemyWithWaterGun enemyBackward = new EnemyWithWaterGun(this, box2Dworld, "sunita-water-gun", player.getBodyX() + 13, 0, 500, true, Enemy.EnemyType.SUNITA_GIRL_WATER_GUN);
                enemies.add(enemyBackward);
            } else if (i == 5) {
                EnemyWithWaterGun enemyBackward = new EnemyWithWaterGun(this, box2Dworld, "taklu-water-gun", player.getBodyX() - 13, 0, 500, true, Enemy.EnemyType.TAKLU_WATER_GUN);
                enemies.add(enemyBackward);
            } else {
                EnemyWithWaterGun enemyBackward = new EnemyWithWaterGun(this, box2Dworld, "raju-water-gun", player.getBodyX() + 13, 0, 500, true, Enemy.EnemyType.RAJU_WATER_GUN);
                enemies.add(enemyBackward);
            }

            totalEnemies = enemies.size;
        }
    }

    /**
     * One simulation tick. It reads input and then, unless the level is paused, finished or
     * completed, does the following in order: settles flying images, runs the timers, steps
     * physics, updates and removes entities, moves the camera, updates the HUD and handles a lost
     * life.
     */
    private void updateGame(float delta) {
        // Counts down the jump window set in touchDown.
        jumpTime = jumpTime - delta;
        // Input is read before the state check, so the pause button and movement take effect in
        // the same frame.
        handleInput(delta);

        if (!gameScreenState.isPaused && !gameScreenState.isFinished && !gameScreenState.isCompleted) {

            if (upwardMovingImagesCoinStars != null && upwardMovingImagesCoinStars.size > 0) {
                Iterator<Image> movingImgItr = upwardMovingImagesCoinStars.iterator();
                while (movingImgItr.hasNext()) {
                    Image image = movingImgItr.next();
                    // An image with no actions left has reached its target. The names "brick-coin"
                    // and "brick-balloon" (case ignored) add one coin or one balloon and play a
                    // sound; any other image, including an unnamed one, is just removed.
                    if (image.getActions().size == 0) {
                        if (image.getName() != null && image.getName().equalsIgnoreCase("brick-coin")) {
                            if (player != null)
                                player.coinsCollected++;
                            game.getSoundManager().playCoinSound();
                        } else if (image.getName() != null && image.getName().equalsIgnoreCase("brick-balloon")) {
                            if (player != null)
                                player.balloonsCollected++;
                            game.getSoundManager().playWaterBalloonSound();
                        }
                        image.remove();
                        // Removing through the iterator lets the loop drop entries while walking
                        // the list; every list below uses the same pattern.
                        movingImgItr.remove();
                    }
                }
            }

            // The flash ends on the first frame where the remaining time goes negative.
            redBackgroundActionTime -= delta;
            if (redBackgroundActionTime < 0)
                showRedBackgroundForInstant = false;

            actionTime -= delta;
            if (actionTime < 0) {
                // Refilled with the interval plus the current frame's delta, so at a steady frame
                // rate the hook fires about every 5 seconds.
                actionTime = ACTION_TIME_INTERVAL + delta;
                addEnemyInGame();
            }

            float x = player.b2body.getPosition().x;
            // A fixed step of 1/60 s with 8 velocity and 3 position iterations, regardless of the
            // frame's delta. The entity updates below read positions from this step.
            box2Dworld.step(1 / 60f, 8, 3);

            player.update(delta);

            Iterator<Enemy> itr = enemies.iterator();
            while (itr.hasNext()) {
                Enemy enemy = itr.next();
                enemy.update(delta);
                // Enemies flagged as dead or auto-dead are dropped after their final update, and
                // the death sound plays.
                if (enemy.isDie || enemy.isAutoDie) {
                    itr.remove();
                    game.getSoundManager().playEnemyDieSound();
                }
            }

            Iterator<EvilEnemy> itrEvilEnemy = evilEnemies.iterator();
            while (itrEvilEnemy.hasNext()) {
                EvilEnemy enemy = itrEvilEnemy.next();
                enemy.update(delta);
                if (enemy.isDie || enemy.isAutoDie) {

                    // Achievements are reported only off desktop, when an evil enemy of one of
                    // three types is removed.
                    if (!game.isDesktop) {
                        if (enemy.enemyType == EvilEnemy.EvilEnemyType.SKULLBOY_GREEN) {
                            // Unlock Achievement
                            game.gameEventListener.unlockAchievement("ACHIEVEMENT_ID_SKULLBOY_GREEN");
                        } else if (enemy.enemyType == EvilEnemy.EvilEnemyType.YETI_3) {
                            // Unlock Achievement
                            game.gameEventListener.unlockAchievement("ACHIEVEMENT_ID_YETI_3");
                        }

                        if (enemy.enemyType == EvilEnemy.EvilEnemyType.GOBLIN_PURPLE) {
                            // Unlock Achievement
                            game.gameEventListener.unlockAchievement("ACHIEVEMENT_ID_GOBLIN_PURPLE");
                        }
                    }

                    itrEvilEnemy.remove();
                }
            }

            // Bricks leave the list once blasted; their fragments come from createBricksPart.
            Iterator<Brick> itrbrick = bricks.iterator();
            while (itrbrick.hasNext()) {
                Brick brick = itrbrick.next();
                brick.update(delta);
                if (brick.isBlast)
                    itrbrick.remove();
            }

            Iterator<BrickPart> itrbrickPart = brickParts.iterator();
            while (itrbrickPart.hasNext()) {
                BrickPart brickPart = itrbrickPart.next();
                brickPart.update(delta);
                if (brickPart.isFinished)
                    itrbrickPart.remove();
            }

            Iterator<WaterBalloonSplashAnimation> itrSplash = splashAnimations.iterator();
            while (itrSplash.hasNext()) {
                WaterBalloonSplashAnimation waterSplash = itrSplash.next();
                waterSplash.update(delta);
                if (waterSplash.isBlastDone) {
                    itrSplash.remove();
                }
            }

            Iterator<HelpingHandsAnimation> itrHelpingHand = helpingHandsAnimations.iterator();
            while (itrHelpingHand.hasNext()) {
                HelpingHandsAnimation helpinhHand = itrHelpingHand.next();
                helpinhHand.update(delta);
            }

            // The camera centres on the player's body and is then clamped below, on the left and
            // on the right; yScreenCenter keeps the unclamped y.
            gameCam.position.x = player.b2body.getPosition().x;
            gameCam.position.y = player.b2body.getPosition().y;
            yScreenCenter = gameCam.position.y;

            // Lower limit for the camera centre: 8.8 at normal zoom, which keeps the bottom edge
            // of the 17.6-tall view at y = 0, and 18 when zoomed out.
            if (gameCam.position.y < 8.8f && showZoomIn)
                gameCam.position.y = 8.8f;

            else if (gameCam.position.y < 18f && !showZoomIn)
                gameCam.position.y = 18f;
            // Left limit for the centre; half of the 36.8-wide view is 18.4.
            if (gameCam.position.x < 18.25f)
                gameCam.position.x = 18.25f;

            // With an end point at x = 200, the centre stops at 185. This is skipped while
            // gameEndPoint is -1.
            if (gameEndPoint != -1 && gameCam.position.x > gameEndPoint - 15)
                gameCam.position.x = gameEndPoint - 15;

            Iterator<CreditItem> itrCreditItem = creditItems.iterator();
            while (itrCreditItem.hasNext()) {
                CreditItem creditItem = itrCreditItem.next();
                if (creditItem.getIsBlast()) {
                    itrCreditItem.remove();
                }
                creditItem.update(delta);
            }

            Iterator<RevolvingBalloonJoints> itrJoints = revolvingJoints.iterator();
            while (itrJoints.hasNext()) {
                RevolvingBalloonJoints joint = itrJoints.next();
                joint.update(delta);

            }

            Iterator<FlyingData> itrFlyingData = flyingDataItems.iterator();
            while (itrFlyingData.hasNext()) {
                FlyingData flyingData = itrFlyingData.next();
                if (flyingData.remove) {
                    itrFlyingData.remove();
                }
                flyingData.update(delta);
            }

            // The HUD is updated after the world, so it reflects this frame's state.
            gameControlOverlay.update(delta);

            // The player has flagged a loss. With no spare lives the level fails and is saved as a
            // loss; otherwise a life is spent and the player respawns.
            if (player.krishnaLooseGame) {
                if (krishnaLifes == 0) {
                    game.getSoundManager().playFailLevelSound();
                    showRedBackgroundForInstant = false;
                    gameScreenState.isFinished = true;
                    saveGameState(false);

                    // Returning right away skips the rest of the frame. gameScreenState.isFinished
                    // now makes render show the failed popup.
                    return;
                } else {
                    game.getSoundManager().playLifeGoneSound();
                    // Lives go 2 to 1 to 0; the next loss after that takes the branch above.
                    krishnaLifes--;
                    //restart krishna at checkpoint
                    Krishna previousPlayer = player;
                    // The old player is passed to the new one and disposed only afterwards. The
                    // spawn point is the current checkpoint, or the level start when there is
                    // none.
                    int checkpointPassed = checkpointId;
                    Level.CheckPoint checkPoint = level.getCheckpointWithId(checkpointPassed);
                    if (checkPoint != null)
                        player = new Krishna(previousPlayer, box2Dworld, this, checkPoint.x, checkPoint.y);
                    else
                        player = new Krishna(previousPlayer, box2Dworld, this, level.startX, level.startY);
                    // Refills balloons to the level's starting supply after a respawn.
                    updateKrishnaBalloonsForLevel();

                    player.checkpointPassed = checkpointPassed;


                    if (player.getCurrentGun() != null)
                        gameControlOverlay.updateGun(AssetLoader.guns[player.getCurrentGun().id]);

                    previousPlayer.dispose();

                    // Each evil enemy's health is reset after a lost life.
                    if (evilEnemies != null) {
                        for (EvilEnemy enemy : evilEnemies)
                            enemy.resetHealth();
                    }
                    // Pauses the game behind the remaining-lives popup;
                    // lifesRemainingResumeButtonClicked unpauses it.
                    showLifesRemainingPopup();
                    return;
                }
            }
        }
    }

    /**
     * Each frame: clear the screen, update if active, draw the background and red flash in pixel
     * space, and draw the map with the game camera. It then draws exactly one popup, or the live
     * game with HUD and stage.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Standard alpha blending for the sprite passes below.
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // The simulation advances only while the level is started and not finished, paused or
        // completed, so popups are drawn over a frozen scene.
        if (gameScreenState.isStarted && !gameScreenState.isFinished && !gameScreenState.isPaused && !gameScreenState.isCompleted)
            updateGame(delta);

        // Updated after updateGame, so this frame's clamped position feeds the map and sprite
        // projection.
        gameCam.update();

        game.getSpriteBatch().setProjectionMatrix(popupCamera.combined);
        game.getSpriteBatch().begin();

        // Levels above 12 use the winter background and levels up to 12 the normal one; both are
        // stretched to the window size.
        if (level.getLevelNumber() > 12)
            game.getSpriteBatch().draw(AssetLoader.seamlessBgWinter, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        else
            game.getSpriteBatch().draw(AssetLoader.seamlessBg, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());


        if (showRedBackgroundForInstant)
            game.getSpriteBatch().draw(AssetLoader.redBackground, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        game.getSpriteBatch().end();

        // The map is drawn through the world camera on every frame, under popups too.
        mapRenderer.setView(gameCam);
        mapRenderer.render();

        // Popups are chosen in priority order: not started, failed, completed, paused. Each is
        // created on first need and kept until its button handler disposes it and sets the field
        // back to null.
        if (!gameScreenState.isStarted) {
            if (levelInfoPopup == null) {
                levelInfoPopup = new LevelInfoPopup(this, game);
            }
            levelInfoPopup.render(delta);
        } else if (gameScreenState.isFinished) {//game is fail so show failed info popup
            // Creating a popup is the one-time point where the background music stops; the resume
            // and restart handlers start it again.
            if (levelFailedInfoPopup == null) {
                levelFailedInfoPopup = new LevelFailedInfoPopup(this, game);
                game.getSoundManager().stopGameBackgroundMusic();
            }
            levelFailedInfoPopup.render(delta);
        } else if (gameScreenState.isCompleted) {
            if (levelCompletedInfoPopup == null) {
                levelCompletedInfoPopup = new LevelCompletedInfoPopup(this, game);
                game.getSoundManager().stopGameBackgroundMusic();
                // On completion, builds other than desktop may show an interstitial ad on certain
                // level numbers.
                if (!game.isDesktop)
                    showAddsOnScreenWhenKrishnaCompletedLevel();
            }
            levelCompletedInfoPopup.render(delta);
        } else if (gameScreenState.isPaused) {
            //show the popup matching the pause reason
            if (pauseGameForHelpShow) {
                // The help popup is built with the id stored by showHelpScreenPopup.
                if (helpPopup == null) {
                    helpPopup = new HelpPopupOnGameScreen(this, game, helpPopupId);
                    game.getSoundManager().stopGameBackgroundMusic();
                }
                helpPopup.render(delta);
            } else if (pauseGameForRemainingLifesShow) {
                if (lifesRemainingPopup == null) {
                    lifesRemainingPopup = new LifesRemainingPopupScreen(this, game);
                    game.getSoundManager().stopGameBackgroundMusic();
                }
                lifesRemainingPopup.render(delta);
            } else {
                if (pauseInfoPopup == null) {
                    pauseInfoPopup = new PauseInfoPopup(this, game);
                    game.getSoundManager().stopGameBackgroundMusic();
                }
                pauseInfoPopup.render(delta);
            }
        } else {
            // Game sprites are drawn in world units with the game camera, then the HUD in pixels
            // with the popup camera, and the stage last so flying images appear on top.
            game.getSpriteBatch().setProjectionMatrix(gameCam.combined);
            game.getSpriteBatch().begin();
            drawGame(delta);
            game.getSpriteBatch().end();

            game.getSpriteBatch().setProjectionMatrix(popupCamera.combined);
            game.getSpriteBatch().begin();
            drawGameOverlay(delta);
            game.getSpriteBatch().end();

            // act advances the image actions; updateGame later removes the images whose actions
            // have finished.
            stage.act();
            stage.draw();
        }
    }

    /**
     * x is converted by level.getWorldX using the map view's left edge before the overlay shows
     * the score; y is passed through unchanged.
     */
    public void showFlyingScore(float x, float y, int score, String text) {
        gameControlOverlay.addFlyingScore(score, text, level.getWorldX(x, mapRendererCamBounds.getX()), y, Gdx.graphics.getDeltaTime());
    }

    /**
     * Pauses the game. render builds the help popup with this id on the next frame, and
     * helpPopupResumeButtonClicked unpauses.
     */
    public void showHelpScreenPopup(byte popupId) {
        pauseGameForHelpShow = true;
        helpPopupId = popupId;
        gameScreenState.isPaused = true;
    }

    public void showLifesRemainingPopup() {
        pauseGameForRemainingLifesShow = true;
        gameScreenState.isPaused = true;
    }

    public void showLightEffect(float x, float y, LightEffectsHandler.LIGHT_EFFECT_TYPE effectType) {

        particleEffectManager.showLightEffect(x, y, false, effectType);
    }

    public void showCoinCreditItem(float x, float y) {
        creditItems.add(new CreditItem(this, box2Dworld, CreditItem.CreditItemType.COIN, x, y));
    }

    /**
     * Restarts the 0.25 s flash, so a call during a running flash extends it instead of stacking.
     */
    public void showRedBackgroundForInstant() {
        showRedBackgroundForInstant = true;
        redBackgroundActionTime = RED_BACKGRND_ACTION_TIME_INTERVAL;
    }

    public void krishnaKillEnemy(float x, float y, float delta) {
        player.krishnaKillEnemy(x, y, delta);
    }

    public void krishnaEnemyHeadShot() {
        player.krishnaHeadShot();
    }


    /**
     * Shows a notification that flies in, grows and leaves upward over 4.6 s (0.3 + 1.3 + 3). It
     * has no name, so its later removal from upwardMovingImagesCoinStars credits nothing.
     */
    public void showFlyingNotificationMsg(Texture texture) {
        Image image = new Image(texture);
        image.setOrigin(image.getWidth() / 2f, image.getHeight() / 2f);
        image.setPosition(325, 100);

        // The final y of 525 lies above the 450-high stage.
        image.addAction(new SequenceAction(Actions.moveTo(250, 350, 0.3f), Actions.scaleTo(1.1f, 1.1f, 1.3f), Actions.moveTo(325, 525, 3f)));
        stage.addActor(image);
        upwardMovingImagesCoinStars.add(image);
    }

    /**
     * Converts a world point to stage coordinates: gameCam.project maps it into a 780x450 box
     * offset by the stage viewport origin. The image is centred there, then flies to (620, 350)
     * while shrinking to 0.7 over 2 s.
     */
    public void showMovingGunImage(float x, float y) {
        projectedPoint.set(x, y, 0);
        gameCam.project(projectedPoint, stage.getViewport().getScreenX(), stage.getViewport().getScreenY(), 780f, 450f);
        Image gunMovingImage = new Image(AssetLoader.guns[0]);
        gunMovingImage.setOrigin(gunMovingImage.getWidth() / 2f, gunMovingImage.getHeight() / 2f);
        gunMovingImage.setPosition(projectedPoint.x - gunMovingImage.getWidth() / 2f, projectedPoint.y - gunMovingImage.getHeight() / 2f);
        gunMovingImage.setSize(100, 100);

        gunMovingImage.addAction(new ParallelAction(Actions.moveTo(620, 350, 2), Actions.scaleTo(0.7f, 0.7f, 2)));
        stage.addActor(gunMovingImage);
        upwardMovingImagesCoinStars.add(gunMovingImage);
    }

    /**
     * Splits a brick into six fragments at three points. Two sit at (x, y) and are pushed straight
     * up; two sit half a unit down-left and two half a unit up-right, and each of those pairs is
     * pushed right and left. The impulses act at each body's centre, so they add no spin.
     */
    public void createBricksPart(float x, float y, Brick.BRICK_TYPE type) {
        BrickPart brickPart1 = new BrickPart(this, box2Dworld, x, y, type);
        brickPart1.body.applyLinearImpulse(brickForceMid, brickPart1.body.getWorldCenter(), false);
        BrickPart brickPart11 = new BrickPart(this, box2Dworld, x, y, type);
        brickPart11.body.applyLinearImpulse(brickForceMid, brickPart11.body.getWorldCenter(), false);

        BrickPart brickPart2 = new BrickPart(this, box2Dworld, x - 0.5f, y - 0.5f, type);
        brickPart2.body.applyLinearImpulse(brickForceRight, brickPart2.body.getWorldCenter(), false);
        BrickPart brickPart22 = new BrickPart(this, box2Dworld, x - 0.5f, y - 0.5f, type);
        brickPart22.body.applyLinearImpulse(brickForceLeft, brickPart22.body.getWorldCenter(), false);

        BrickPart brickPart3 = new BrickPart(this, box2Dworld, x + 0.5f, y + 0.5f, type);
        brickPart3.body.applyLinearImpulse(brickForceRight, brickPart3.body.getWorldCenter(), false);
        BrickPart brickPart33 = new BrickPart(this, box2Dworld, x + 0.5f, y + 0.5f, type);
        brickPart33.body.applyLinearImpulse(brickForceLeft, brickPart33.body.getWorldCenter(), false);

        brickParts.add(brickPart1);
        brickParts.add(brickPart11);
        brickParts.add(brickPart2);
        brickParts.add(brickPart22);
        brickParts.add(brickPart3);
        brickParts.add(brickPart33);
    }

    /**
     * Flies a balloon image from the world point to stage position (120, 325), shrinking to 0.3
     * over time seconds. Passing "brick-balloon" as the name makes its arrival add one balloon in
     * updateGame.
     */
    public void showMovingBalloonImage(float x, float y, float time, String name) {
        projectedPoint.set(x, y, 0);
        gameCam.project(projectedPoint, stage.getViewport().getScreenX(), stage.getViewport().getScreenY(), 780f, 450f);
        Image balloonMovingImage = new Image(AssetLoader.ropeBalloon);
        balloonMovingImage.setName(name);
        balloonMovingImage.setOrigin(balloonMovingImage.getWidth() / 2f, balloonMovingImage.getHeight() / 2f);
        balloonMovingImage.setPosition(projectedPoint.x - balloonMovingImage.getWidth() / 2f, projectedPoint.y - balloonMovingImage.getHeight() / 2f);
        balloonMovingImage.setSize(40, 40);
        balloonMovingImage.addAction(new ParallelAction(Actions.moveTo(120, 325, time), Actions.scaleTo(0.3f, 0.3f, time)));
        stage.addActor(balloonMovingImage);
        upwardMovingImagesCoinStars.add(balloonMovingImage);
    }

    /**
     * Flies a coin image to (63, 352) in the same way; the name "brick-coin" makes its arrival add
     * one coin.
     */
    public void showMovingCoinImage(float x, float y, float time, String name) {
        projectedPoint.set(x, y, 0);
        gameCam.project(projectedPoint, stage.getViewport().getScreenX(), stage.getViewport().getScreenY(), 780f, 450f);
        Image coinMovingImage = new Image(AssetLoader.coin);
        coinMovingImage.setName(name);
        coinMovingImage.setOrigin(coinMovingImage.getWidth() / 2f, coinMovingImage.getHeight() / 2f);
        coinMovingImage.setPosition(projectedPoint.x - coinMovingImage.getWidth() / 2f, projectedPoint.y - coinMovingImage.getHeight() / 2f);
        coinMovingImage.setSize(80, 80);
        coinMovingImage.addAction(new ParallelAction(Actions.moveTo(63, 352, time), Actions.scaleTo(0.3f, 0.3f, time)));
        stage.addActor(coinMovingImage);
        upwardMovingImagesCoinStars.add(coinMovingImage);
    }

    /**
     * The bubble-star image flies to (25, 352) in 0.6 s. It has no name, so its arrival credits
     * nothing, and its size is set before positioning, so it is centred using 80x80.
     */
    public void showMovingBubbleStarImage(float x, float y) {
        projectedPoint.set(x, y, 0);
        gameCam.project(projectedPoint, stage.getViewport().getScreenX(), stage.getViewport().getScreenY(), 780f, 450f);
        Image bubbleStarMovingImage = new Image(AssetLoader.bubbleStar);
        bubbleStarMovingImage.setSize(80, 80);

        bubbleStarMovingImage.setOrigin(bubbleStarMovingImage.getWidth() / 2f, bubbleStarMovingImage.getHeight() / 2f);
        bubbleStarMovingImage.setPosition(projectedPoint.x - bubbleStarMovingImage.getWidth() / 2f, projectedPoint.y - bubbleStarMovingImage.getHeight() / 2f);
        bubbleStarMovingImage.addAction(new ParallelAction(Actions.moveTo(25, 352, 0.6f), Actions.scaleTo(0.3f, 0.3f, 0.6f)));

        stage.addActor(bubbleStarMovingImage);
        upwardMovingImagesCoinStars.add(bubbleStarMovingImage);
    }

    public void krishnaKillMachineEnemy(float x, float y, float delta) {
        player.krishnaKillEnemy(x, y, delta);
    }

    /**
     * Full balloon burst: particles, a sound, and a splash animation that updateGame removes once
     * it is done.
     */
    public void showBallonBlast(float x, float y, boolean enemy) {
        particleEffectManager.showBallonBlast(x, y, enemy);
        game.getSoundManager().playCredtitItem1SoundDrop();

        splashAnimations.add(new WaterBalloonSplashAnimation(x, y, enemy));
    }

    /**
     * A burst without sound or splash; only a player burst (enemy false) gives the player an
     * action point at that spot.
     */
    public void showBallonBlastByAction(float x, float y, boolean enemy) {
        particleEffectManager.showBallonBlast(x, y, enemy);
        if (!enemy)
            player.collectActionPoint(x, y);
    }


    /**
     * Draw order sets the layering, since later calls appear over earlier ones: bricks are at the
     * bottom and particles on top.
     */
    private void drawGame(float delta) {
        drawBricks(delta);
        drawCreditItemsPoints(delta);
        drawEnemies(delta);

        drawFlyingData(delta);

        for (HelpingHandsAnimation helpingHand : helpingHandsAnimations)
            helpingHand.draw(game.getSpriteBatch(), delta);

        // The player is drawn after the helper hands and before the evil enemies and splashes.
        player.drawPlayer(game.getSpriteBatch(), delta);
        drawEvilEnemies(delta);

        for (WaterBalloonSplashAnimation waterSplash : splashAnimations)
            waterSplash.draw(game.getSpriteBatch(), delta);

        particleEffectManager.draw(game.getSpriteBatch(), delta);
    }


    private void drawGameOverlay(float delta) {
        gameControlOverlay.draw(game.getSpriteBatch());
    }

    private void drawBricks(float delta) {

        for (Brick brick : bricks)
            brick.draw(game.getSpriteBatch(), delta);

        for (BrickPart brickPart : brickParts)
            brickPart.draw(game.getSpriteBatch(), delta);
    }

    private void drawCreditItemsPoints(float delta) {
        for (CreditItem creditItem : creditItems)
            creditItem.draw(game.getSpriteBatch(), delta);

        // Checkpoints belong to the level but are drawn in this pass with the credit items.
        for (Level.CheckPoint checkPoint : level.checkPoints)
            checkPoint.draw(game.getSpriteBatch(), delta);

        for (RevolvingBalloonJoints jointPoint : revolvingJoints)
            jointPoint.draw(game.getSpriteBatch(), delta);
    }

    private void drawFlyingData(float delta) {
        for (FlyingData flyingData : flyingDataItems)
            flyingData.draw(game.getSpriteBatch(), delta);
    }

    private void drawEnemies(float delta) {
        for (Enemy enemy : enemies)
            enemy.drawEnemy(game.getSpriteBatch(), delta);
    }

    private void drawEvilEnemies(float delta) {
        for (EvilEnemy enemy : evilEnemies)
            enemy.drawEnemy(game.getSpriteBatch(), delta);
    }

    private void pushKrishnaLeft() {
        player.runningRight = false;
        player.pushKrishnaLeft();
    }

    private void pushKrishnaRight() {
        player.runningRight = true;
        player.pushKrishnaRight();
    }

    private void stopKrishnaMovement() {
        player.stopKrishnaMovement();
    }

    private void jumpBigKrishna() {
        player.jumpBigKrishna();
    }

    /**
     * Polled on each updated frame. A run button moves the player only while the finger recorded
     * for it in touchDown is still over it and its touch-down flag is set. Left wins over right,
     * and any other touch stops movement while a finger is down.
     */
    private void handleInput(float dt) {


        if (Gdx.input.isTouched()) {
            if (gameScreenState.isStarted) {
                Vector3 touchPos = new Vector3();
                // pointer is the last finger to touch down; its position is used for the pause hit
                // test.
                touchPos.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
                popupCamera.unproject(touchPos);


                Vector3 leftTouchPos = new Vector3();
                leftTouchPos.set(Gdx.input.getX(krishnaLeftRunPointer), Gdx.input.getY(krishnaLeftRunPointer), 0);
                popupCamera.unproject(leftTouchPos);

                Vector3 rightTouchPos = new Vector3();
                rightTouchPos.set(Gdx.input.getX(krishnaRightRunPointer), Gdx.input.getY(krishnaRightRunPointer), 0);
                popupCamera.unproject(rightTouchPos);

                if (gameControlOverlay.isLeftPressed(leftTouchPos) && touchDownLeftPressed) {
                    pushKrishnaLeft();
                } else if (gameControlOverlay.isRightPressed(rightTouchPos) && touchDownRightPressed) {
                    pushKrishnaRight();
                } else {
                    stopKrishnaMovement();
                }

                // Pausing here freezes updates from the next frame on, and render then shows the
                // pause popup.
                if (gameControlOverlay.isPausePressed(touchPos)) {
                    gameScreenState.isPaused = true;
                }
            }
        } else {
            // On mobile, lifting all fingers stops movement. On desktop, movement stops only when
            // no arrow key is held and no HUD button is touched.
            if (!game.isDesktop)
                stopKrishnaMovement();
        }

        // isKeyJustPressed fires once per press, so holding space doesn't repeat the jump.
        if (Gdx.input.isKeyJustPressed(Input.Keys.SPACE)) {
            jumpBigKrishna();
        }

        // Keyboard movement is checked on every platform; right wins when both arrows are held.
        if (Gdx.input.isKeyPressed(Input.Keys.RIGHT))
            pushKrishnaRight();
        else if (Gdx.input.isKeyPressed(Input.Keys.LEFT))
            pushKrishnaLeft();
        else {
            // On desktop, movement stops only when no arrow key is held and nothing is touched;
            // elsewhere the touch branch above handles stopping.
            if (game.isDesktop && !Gdx.input.isTouched())
                stopKrishnaMovement();
        }
    }

    /**
     * Places a brick at the rectangle's centre, converted to world units.
     */
    private void createBrickWithType(Rectangle rect, Brick.BRICK_TYPE type) {
        bricks.add(new Brick(this, box2Dworld, type, (rect.getX() + rect.getWidth() / 2f) * UNIT_SCALE_PPM, (rect.getY() + rect.getHeight() / 2f) * UNIT_SCALE_PPM));
    }

    private void createCreditItemWithType(Rectangle rect, CreditItem.CreditItemType type) {
        CreditItem creditPoint;
        // The cage sits 5 world units left of the rectangle's centre; the other types use the
        // centre as it is.
        if (type == CreditItem.CreditItemType.RADHA_CAGE)
            creditPoint = new CreditItem(this, box2Dworld, type, (rect.getX() + rect.getWidth() / 2f) * UNIT_SCALE_PPM - 5, UNIT_SCALE_PPM * (rect.getY() + rect.getHeight() / 2f));
        else if (type == CreditItem.CreditItemType.GAME_RED_FLAG)
            creditPoint = new CreditItem(this, box2Dworld, type, (rect.getX() + rect.getWidth() / 2f) * UNIT_SCALE_PPM, UNIT_SCALE_PPM * (rect.getY() + rect.getHeight() / 2f));
        else
            creditPoint = new CreditItem(this, box2Dworld, type, (rect.getX() + rect.getWidth() / 2f) * UNIT_SCALE_PPM, UNIT_SCALE_PPM * (rect.getY() + rect.getHeight() / 2f));

        creditItems.add(creditPoint);
    }

    /**
     * Revolving balloons centred on the rectangle; the map object name is passed through.
     */
    private void createRevolvingBalloonsJoints(Rectangle rect, String name) {

        revolvingJoints.add(new RevolvingBalloonJoints(this, box2Dworld, (rect.getX() + rect.getWidth() / 2f) * UNIT_SCALE_PPM, UNIT_SCALE_PPM * (rect.getY() + rect.getHeight() / 2f), name));
    }

    /**
     * Turns each unnamed rectangle on the map's "ground" layer into a static box body, tagged
     * GROUND_BIT and with fixture user data "tile". Named rectangles on that layer are left to
     * createEnemiesWithTiledSpecificLocations, and nothing is built when the layer is missing.
     */
    private void createCollisionGround() {
        BodyDef bdef = new BodyDef();
        PolygonShape shape = new PolygonShape();
        FixtureDef fdef = new FixtureDef();
        Body body;

        MapLayer layer = null;
        layer = level.getMap().getLayers().get("ground");


        if (layer != null) {
            // getByType already keeps only rectangle objects, so the instanceof test below passes
            // for every entry.
            Array<RectangleMapObject> objects = layer.getObjects().getByType(RectangleMapObject.class);
            for (MapObject object : objects) {
                if (object instanceof RectangleMapObject) {
                    String objectName = object.getName();
                    Rectangle rect = ((RectangleMapObject) object).getRectangle();
                    if (objectName == null) {
                        bdef.type = BodyDef.BodyType.StaticBody;
                        // The body's position is the rectangle's centre: x = 320 with w = 640
                        // gives (320 + 320) / 100 = 6.4.
                        bdef.position.set((rect.getX() + rect.getWidth() / 2f) * UNIT_SCALE_PPM, (rect.getY() + rect.getHeight() / 2f) * UNIT_SCALE_PPM);

                        body = box2Dworld.createBody(bdef);
                        // setAsBox takes half extents, so halving the width and height gives a box
                        // the rectangle's full size.
                        shape.setAsBox((rect.getWidth() / 2f) * UNIT_SCALE_PPM, (rect.getHeight() / 2f) * UNIT_SCALE_PPM);
                        fdef.shape = shape;
                        fdef.filter.categoryBits = KrishnaGame.GROUND_BIT;
                        // The shape and definitions are reused for every body. Box2D copies the
                        // shape into each fixture, which is why a single dispose at the end is
                        // enough.
                        body.createFixture(fdef).setUserData("tile");
                    }
                }
            }

            bdef.type = BodyDef.BodyType.StaticBody;
            bdef.position.set(5.0f, 5.0f);

            body = box2Dworld.createBody(bdef);
            shape.setAsBox(10f, 0.2f);
            fdef.shape = shape;
            fdef.filter.categoryBits = KrishnaGame.GROUND_BIT_NEW;
        }
        shape.dispose();
    }

    /**
     * Helper-hand hint at the rectangle's centre; horizontal is true for the left and right hands
     * and false for up and down.
     */
    private void createHelpingHand(Rectangle rect, Texture handTexture, boolean horizontal) {
        helpingHandsAnimations.add(new HelpingHandsAnimation((rect.getX() + rect.getWidth() / 2f) * UNIT_SCALE_PPM, (rect.getY() + rect.getHeight() / 2f) * UNIT_SCALE_PPM, horizontal, handTexture));

    }

    /**
     * Walks the named rectangles on the "ground" layer and builds the matching object for each.
     * Some names must match exactly, ignoring case, while checkpoints, the start point, hands,
     * jumping items and revolving balloons match by substring; unmatched names go to
     * addEnemyInWorld. Afterwards it adds the level-specific help triggers and counts the bubble
     * and enemy totals used for stars.
     */
    private void createEnemiesWithTiledSpecificLocations() {
        MapLayer layer = null;
        layer = level.getMap().getLayers().get("ground");

        if (layer != null) {
            MapObjects objects = layer.getObjects();

            for (MapObject object : objects) {
                if (object instanceof RectangleMapObject) {
                    String objectName = object.getName();
                    Rectangle rect = ((RectangleMapObject) object).getRectangle();
                    MapProperties mapProp = object.getProperties();
                    if (objectName != null) {
                        // A name is handled by the first test that passes. For example,
                        // "bubble-star" must match exactly, while any name containing
                        // "checkpoint-" becomes a checkpoint.
                        if (objectName.equalsIgnoreCase("bubble-star")) {     //create BubbleStars
                            createCreditItemWithType(rect, CreditItem.CreditItemType.BUBBLE_STAR);
                        } else if (objectName.equalsIgnoreCase("bubble-heart")) {     //create BubbleHeart
                            createCreditItemWithType(rect, CreditItem.CreditItemType.BUBBLE_HEART);
                        } else if (objectName.equalsIgnoreCase("super-balloon")) {     //create Super Balloon
                            createCreditItemWithType(rect, CreditItem.CreditItemType.SUPER_BALLOON);
                        } else if (objectName.equalsIgnoreCase("gift-gun")) {     //create Gift Gun when gun not available
                            // The gift gun appears only while the player has no unlocked guns.
                            Array<GunInfoBoxData> unlockedGuns = game.getWaterGunInfoManager().getUnlockedGunsInfomation();
                            if (unlockedGuns == null || unlockedGuns.size == 0)
                                createCreditItemWithType(rect, CreditItem.CreditItemType.GIFT_GUN);
                        } else if (objectName.equalsIgnoreCase("gift-coins-25")) {     //create Gift Coins 25
                            createCreditItemWithType(rect, CreditItem.CreditItemType.GIFT_COIN_25);
                        } else if (objectName.equalsIgnoreCase("gift-balloons-25")) {     //create Gift Balloons 25
                            createCreditItemWithType(rect, CreditItem.CreditItemType.GIFT_BALLOONS_25);
                        } else if (objectName.equalsIgnoreCase("water-balloon")) {     //create filled water balloons
                            createCreditItemWithType(rect, CreditItem.CreditItemType.BALLOON_GROUP);
                        } else if (objectName.equalsIgnoreCase("coin")) {     //create Coins
                            createCreditItemWithType(rect, CreditItem.CreditItemType.COIN);
                        } else if (objectName.equalsIgnoreCase("game-end-point")) {
                            // Level 17 ends at a cage and other levels at a red flag; either way
                            // the camera's right limit comes from this rectangle.
                            if (level.getLevelNumber() == 17)
                                createCreditItemWithType(rect, CreditItem.CreditItemType.RADHA_CAGE);
                            else
                                createCreditItemWithType(rect, CreditItem.CreditItemType.GAME_RED_FLAG);
                            initGameEndPoint(rect);
                        } else if (objectName.contains("checkpoint-")) {     //create Checkpoint
                            // Checkpoints are stored in the level together with the World and the
                            // full object name.
                            level.addCheckPoint(box2Dworld, objectName, rect);
                        } else if (objectName.contains("game-start-point")) {     //set level start point
                            level.setLevelStartPoint(rect);
                        } else if (objectName.contains("hand-left")) {
                            createHelpingHand(rect, AssetLoader.handLeftButton, true);             //hand left
                        } else if (objectName.contains("hand-right")) {
                            createHelpingHand(rect, AssetLoader.handRightButton, true);           //hand right
                        } else if (objectName.contains("hand-up")) {
                            createHelpingHand(rect, AssetLoader.handUpButton, false);             //hand up
                        } else if (objectName.contains("hand-down")) {
                            createHelpingHand(rect, AssetLoader.handDownButton, false);           //hand down
                        } else if (objectName.contains("jumping-star")) {     //create Jumping Star
                            createCreditItemWithType(rect, CreditItem.CreditItemType.JUMPING_STAR);
                        } else if (objectName.contains("jumping-pins-hurdle")) {     //create Jumping Pins Hurdle
                            createCreditItemWithType(rect, CreditItem.CreditItemType.JUMPING_PINS_HURDLE);
                        } else if (objectName.contains("balloon-circle-")) {     //create revolving balloons
                            createRevolvingBalloonsJoints(rect, objectName);
                        } else if (objectName.equalsIgnoreCase("brick-normal")) {     //create Bricks
                            createBrickWithType(rect, Brick.BRICK_TYPE.BRICK_NORMAL);
                        } else if (objectName.equalsIgnoreCase("brick-question")) {
                            createBrickWithType(rect, Brick.BRICK_TYPE.BRICK_QUESTION);
                        } else if (objectName.equalsIgnoreCase("brick-lock")) {
                            createBrickWithType(rect, Brick.BRICK_TYPE.BRICK_LOCK);
                        } else {
                            // Names that match nothing above go to addEnemyInWorld, which creates
                            // nothing for a name it doesn't know.
                            addEnemyInWorld(objectName, mapProp, rect);
                        }
                    }
                }
            }


            // Help-popup triggers at fixed world positions, for levels 1 to 4 only.
            if (level.getLevelNumber() == 1) {
                creditItems.add(new CreditItem(this, box2Dworld, CreditItem.CreditItemType.HELP_POPUP_JUMP, 15, 2));
                creditItems.add(new CreditItem(this, box2Dworld, CreditItem.CreditItemType.HELP_POPUP_HAND_BALLOON, 40, 2));
            } else if (level.getLevelNumber() == 2) {
                creditItems.add(new CreditItem(this, box2Dworld, CreditItem.CreditItemType.HELP_POPUP_GUN, 15, 2));
            } else if (level.getLevelNumber() == 3) {
                creditItems.add(new CreditItem(this, box2Dworld, CreditItem.CreditItemType.HELP_POPUP_JUMP, 68, 6.7f));
                creditItems.add(new CreditItem(this, box2Dworld, CreditItem.CreditItemType.HELP_POPUP_CHANGE_GUN, 15, 2));
            } else if (level.getLevelNumber() == 4) {
                creditItems.add(new CreditItem(this, box2Dworld, CreditItem.CreditItemType.HELP_POPUP_CHANGE_GUN, 70, 6));
            }
            // Both bubble stars and jumping stars count toward totalBubbles, which saveGameState
            // passes to the bubble percentage.
            int bubblesCount = 0;
            for (int i = 0; i < creditItems.size; i++) {
                if (creditItems.get(i).getType() == CreditItem.CreditItemType.BUBBLE_STAR || creditItems.get(i).getType() == CreditItem.CreditItemType.JUMPING_STAR)
                    bubblesCount++;
            }
            totalBubbles = bubblesCount;
            // Only regular enemies are counted; evil enemies are kept in their own list.
            totalEnemies = enemies.size;

            if (evilEnemies.size > 0)
                level.isLevelWithEvilEnemy = true;
        }

    }

    private void initGameEndPoint(Rectangle rect) {

        // The end point is the rectangle's centre x in world units; the camera's right limit is 15
        // units less.
        gameEndPoint = (rect.getX() + rect.getWidth() / 2f) * UNIT_SCALE_PPM;

    }

    /**
     * Builds a regular enemy from a map name and adds it flagged as placed by the map; the three
     * evil-enemy names go to evilEnemies instead. Bucket, balloon and evil names must match
     * exactly (case ignored), while water-gun names match by substring, so longer names that
     * contain them also map to the water-gun types.
     */
    private void addEnemyInWorld(String name, MapProperties mapProp, Rectangle rect) {
        Enemy enemy = null;

        if (name != null) {
            if (name.equalsIgnoreCase("taklu-bucket"))
                enemy = new EnemyWithBucket(this, box2Dworld, name, mapProp, rect, Enemy.EnemyType.TAKLU_BOY_BUCKET);
            else if (name.contains("taklu-water-gun")) {
                enemy = new EnemyWithWaterGun(this, box2Dworld, name, mapProp, rect, Enemy.EnemyType.TAKLU_WATER_GUN);//create water gun enemy
            } else if (name.equalsIgnoreCase("taklu-balloon"))
                enemy = new EnemyWithBalloon(this, box2Dworld, name, mapProp, rect, Enemy.EnemyType.TAKLU_BOY_THROW);
            else if (name.equalsIgnoreCase("madhu-bucket"))
                enemy = new EnemyWithBucket(this, box2Dworld, name, mapProp, rect, Enemy.EnemyType.MADHU_BOY_BUCKET);
            else if (name.contains("madhu-water-gun")) {
                enemy = new EnemyWithWaterGun(this, box2Dworld, name, mapProp, rect, Enemy.EnemyType.MADHU_WATER_GUN);//create water gun enemy
            } else if (name.equalsIgnoreCase("madhu-balloon"))
                enemy = new EnemyWithBalloon(this, box2Dworld, name, mapProp, rect, Enemy.EnemyType.MADHU_BOY_THROW);
            else if (name.contains("raju-water-gun")) {
                // The "raju-balloon" name just below also builds a water-gun enemy, passing
                // "raju-water-gun" as its name.
                enemy = new EnemyWithWaterGun(this, box2Dworld, name, mapProp, rect, Enemy.EnemyType.RAJU_WATER_GUN);//create water gun enemy
            } else if (name.equalsIgnoreCase("raju-balloon"))
                enemy = new EnemyWithWaterGun(this, box2Dworld, "raju-water-gun", mapProp, rect, Enemy.EnemyType.RAJU_WATER_GUN);
            else if (name.equalsIgnoreCase("sunita-balloon"))
                enemy = new EnemyWithBalloon(this, box2Dworld, name, mapProp, rect, Enemy.EnemyType.SUNITA_GIRL_THROW);
            else if (name.equalsIgnoreCase("sunita-bucket"))
                enemy = new EnemyWithBucket(this, box2Dworld, name, mapProp, rect, Enemy.EnemyType.SUNITA_GIRL_BUCKET);
            else if (name.equalsIgnoreCase("lalita-bucket"))
                enemy = new EnemyWithBucket(this, box2Dworld, name, mapProp, rect, Enemy.EnemyType.LALITA_GIRL_BUCKET);
            else if (name.equalsIgnoreCase("lalita-balloon"))
                enemy = new EnemyWithBalloon(this, box2Dworld, name, mapProp, rect, Enemy.EnemyType.LALITA_GIRL_THROW);
            else if (name.contains("sunita-water-gun")) {
                enemy = new EnemyWithWaterGun(this, box2Dworld, name, mapProp, rect, Enemy.EnemyType.SUNITA_GIRL_WATER_GUN);//create water gun enemy
            } else if (name.contains("lalita-water-gun")) {
                enemy = new EnemyWithWaterGun(this, box2Dworld, name, mapProp, rect, Enemy.EnemyType.LALITA_GIRL_WATER_GUN);//create water gun enemy
            } else if (name.equalsIgnoreCase("goblin-purple"))//create evil enemy goblin
            {
                // Evil enemies leave enemy null, so the shared add at the end is skipped for them.
                EvilEnemy evilEnemy = new EvilEnemyGoblin(this, box2Dworld, name, mapProp, rect, EvilEnemy.EvilEnemyType.GOBLIN_PURPLE);
                evilEnemy.isDefinedByTiled = true;
                evilEnemies.add(evilEnemy);
            } else if (name.equalsIgnoreCase("yeti-3"))//create evil enemy yeti
            {
                EvilEnemy evilEnemy = new EvilEnemyYeti(this, box2Dworld, name, mapProp, rect, EvilEnemy.EvilEnemyType.YETI_3);
                evilEnemy.isDefinedByTiled = true;
                evilEnemies.add(evilEnemy);
            } else if (name.equalsIgnoreCase("skull-boy-green"))//create evil enemy green skull
            {
                EvilEnemy evilEnemy = new EvilEnemyGreenSkull(this, box2Dworld, name, mapProp, rect, EvilEnemy.EvilEnemyType.SKULLBOY_GREEN);
                evilEnemy.isDefinedByTiled = true;
                evilEnemies.add(evilEnemy);
            }
        }

        if (enemy != null) {
            enemy.isDefinedByTiled = true;
            enemies.add(enemy);
        }
    }

    /**
     * Interstitial ad after completing level 4, 7, 9, 12, 14 or 16, only on builds other than
     * desktop; render calls it on the first frame of the completed popup.
     */
    public void showAddsOnScreenWhenKrishnaCompletedLevel() {
        if (level.getLevelNumber() == 4 || level.getLevelNumber() == 7 || level.getLevelNumber() == 9 || level.getLevelNumber() == 12 || level.getLevelNumber() == 14 || level.getLevelNumber() == 16) {        //completed
            if (!game.isDesktop)
                game.gameEventListener.showInterstitialAd(null);
        }
    }

    public void showAddsOnScreenWhenKrishnaLoosesGame() {
        // random(1, 7) includes both ends, so the ad has a 1 in 7 chance.
        int random = MathUtils.random(1, 7);
        if (random == 5) {
            if (!game.isDesktop)
                game.gameEventListener.showInterstitialAd(null);
        }
    }


    public void throwBucketWater(float x, float y, boolean enemy) {
        particleEffectManager.showBucketWater(x, y, enemy);
    }

    public void showWaterGun(float x, float y, boolean right, boolean enemy, int gunType) {
        particleEffectManager.showWaterGun(x, y, right, enemy, gunType);
    }

    /**
     * Starts play: render begins calling updateGame on the next frame. The start time and the last
     * bad-object and bonus-item times all take the same millisecond timestamp.
     */
    public void startGame() {
        gameScreenState.isStarted = true;
        gameScreenState.isFinished = false;
        gameScreenState.startGameTime = TimeUtils.millis();
        gameScreenState.lastBadObjectTime = gameScreenState.startGameTime;
        gameScreenState.lastBonusItemTime = gameScreenState.startGameTime;
    }

    /**
     * The popup button handlers share a pattern. Each sets this screen as input processor again
     * and disposes the popup, then nulls its field so render creates a new one when needed. It
     * then changes state or leaves the screen.
     */
    public void levelInfoStartButtonClicked() {
        Gdx.input.setInputProcessor(this);
        startGame();
        // Disposed after startGame, so the next render skips the level info branch.
        levelInfoPopup.dispose();
        levelInfoPopup = null;
    }

    public void levelInfoShopButtonClicked() {
        Gdx.input.setInputProcessor(this);
        levelInfoPopup.dispose();
        levelInfoPopup = null;
        goToShopScreen();
    }

    /**
     * Clearing isPaused and pauseGameForHelpShow returns render to the game branch, and the music
     * stopped when the popup appeared starts again.
     */
    public void helpPopupResumeButtonClicked() {
        Gdx.input.setInputProcessor(this);

        game.getSoundManager().playGameBackgroundMusic();
        gameScreenState.isPaused = false;
        pauseGameForHelpShow = false;
        helpPopup.dispose();
        helpPopup = null;
    }

    /**
     * The same resume path for the remaining-lives popup.
     */
    public void lifesRemainingResumeButtonClicked() {
        Gdx.input.setInputProcessor(this);
        gameScreenState.isPaused = false;
        game.getSoundManager().playGameBackgroundMusic();
        pauseGameForRemainingLifesShow = false;
        lifesRemainingPopup.dispose();
        lifesRemainingPopup = null;
    }

    public void pauseInfoResumeButtonClicked() {
        Gdx.input.setInputProcessor(this);
        game.getSoundManager().playGameBackgroundMusic();
        gameScreenState.isPaused = false;
        pauseInfoPopup.dispose();
        pauseInfoPopup = null;
    }

    /**
     * isPaused is cleared before leaving for the shop.
     */
    public void pauseInfoShopButtonClicked() {
        Gdx.input.setInputProcessor(this);
        gameScreenState.isPaused = false;
        pauseInfoPopup.dispose();
        pauseInfoPopup = null;
        goToShopScreen();
    }

    public void pauseInfoHomeButtonClicked() {
        Gdx.input.setInputProcessor(this);
        gameScreenState.isPaused = false;
        pauseInfoPopup.dispose();
        pauseInfoPopup = null;
        goToMenuScreen();
    }

    /**
     * Restart from pause: resetState inside restartGameLevel clears isPaused and isStarted, so the
     * level info popup shows next.
     */
    public void pauseInfoInfoRestartButtonClicked() {
        Gdx.input.setInputProcessor(this);
        game.getSoundManager().playGameBackgroundMusic();
        pauseInfoPopup.dispose();
        pauseInfoPopup = null;
        restartGameLevel();

    }

    /**
     * A restart after completion follows the same path; resetState clears isCompleted.
     */
    public void completedLevelInfoRestartButtonClicked() {
        Gdx.input.setInputProcessor(this);
        game.getSoundManager().playGameBackgroundMusic();
        levelCompletedInfoPopup.dispose();
        levelCompletedInfoPopup = null;
        restartGameLevel();
    }

    /**
     * Leaves for the next level without restarting the music; disposal happens inside
     * goToNextGameLevel.
     */
    public void completedLevelInfoNextLevelButtonClicked() {
        Gdx.input.setInputProcessor(this);
        levelCompletedInfoPopup.dispose();
        levelCompletedInfoPopup = null;
        goToNextGameLevel();
    }

    public void completedLevelInfoShopButtonClicked() {
        Gdx.input.setInputProcessor(this);
        levelCompletedInfoPopup.dispose();
        levelCompletedInfoPopup = null;
        goToShopScreen();
    }

    /**
     * Rating and the reward video run only off desktop, and neither changes the popup or the level
     * state.
     */
    public void completedLevelInfoRateUsButtonClicked() {
        if (!game.isDesktop)
            game.gameEventListener.rateGame();
    }

    public void completedLevelInfoRewardVideoButtonClicked() {
        if (!game.isDesktop)
            game.gameEventListener.showRewardVideoAd(null);
    }

    public void completedLevelInfoHomeButtonClicked() {
        Gdx.input.setInputProcessor(this);
        levelCompletedInfoPopup.dispose();
        levelCompletedInfoPopup = null;
        goToMenuScreen();
    }

    /**
     * A restart after failure; resetState clears isFinished, so the failed popup no longer shows.
     */
    public void failedLevelInfoRestartButtonClicked() {
        Gdx.input.setInputProcessor(this);
        game.getSoundManager().playGameBackgroundMusic();
        levelFailedInfoPopup.dispose();
        levelFailedInfoPopup = null;
        restartGameLevel();
    }

    public void failedLevelInfoHomeButtonClicked() {
        Gdx.input.setInputProcessor(this);
        gameScreenState.isPaused = false;
        levelFailedInfoPopup.dispose();
        levelFailedInfoPopup = null;
        goToMenuScreen();
    }

    public void failedLevelShopButtonClicked() {
        Gdx.input.setInputProcessor(this);
        levelFailedInfoPopup.dispose();
        levelFailedInfoPopup = null;
        goToShopScreen();
    }

    /**
     * The last finger to touch down, kept for the pause test in handleInput.
     */
    int pointer = 0;
    /**
     * Set when a run button is pressed and cleared when its touch-up region is released, so
     * handleInput moves the player only while a run button is held.
     */
    boolean touchDownLeftPressed = false, touchDownRightPressed = false;

    /**
     * Handles the buttons that act on press: jump, gun change, the run buttons and zoom. Fire and
     * water act on release in touchUp, and returning true marks the event as handled.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        this.pointer = pointer;
        mobiletouch.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
        popupCamera.unproject(mobiletouch);

        if (gameScreenState.isStarted && !gameScreenState.isFinished) {

            if (gameControlOverlay.isJumpPressed(mobiletouch)) {
                //jump
                isJump = true;
                // A jump window of 0.08 s plus one frame, counted down in updateGame.
                jumpTime = 0.08f + Gdx.graphics.getDeltaTime();
                jumpBigKrishna();
            } else if (gameControlOverlay.isGunsPressed(mobiletouch)) {
                // With a gun equipped, the gun returned by changeGun becomes the HUD icon; with no
                // gun, the player is sent to the shop. The catch sound plays in both cases.
                if (player.getCurrentGun() != null)
                    gameControlOverlay.updateGun(AssetLoader.guns[player.changeGun().id]);
                else {
                    game.getSoundManager().playMissSound();
                    goToShopScreen();
                }
                game.getSoundManager().playCatchSound();
            } else if (gameControlOverlay.isLeftPressed(mobiletouch)) {
                touchDownLeftPressed = true;
                // Remembers which finger holds the button. With finger 0 on left and finger 1 on
                // jump, running continues through the jump, because handleInput reads finger 0's
                // position.
                krishnaLeftRunPointer = pointer;
            } else if (gameControlOverlay.isRightPressed(mobiletouch)) {
                touchDownRightPressed = true;
                krishnaRightRunPointer = pointer;
            } else if (gameControlOverlay.isZoomInOutPressed(mobiletouch)) {
                // Camera zoom starts at 1, so it alternates between 1 and 2; showZoomIn and the
                // button icon flip with it.
                if (zoomInOutState == 0) {
                    gameCam.zoom += 1.0f;
                    zoomInOutState = 1;
                } else if (zoomInOutState == 1) {
                    gameCam.zoom -= 1.0f;
                    zoomInOutState = 0;
                }

                showZoomIn = !showZoomIn;
                if (showZoomIn)
                    gameControlOverlay.updateZoomButton(new TextureRegion(AssetLoader.plusButton));
                else
                    gameControlOverlay.updateZoomButton(new TextureRegion(AssetLoader.minusButton));

            } else {
                // A touch outside every button clears the jump state.
                isJump = false;
                jumpTime = 0;
            }

        }

        return true;
    }

    /**
     * Reused for touch positions in touchDown and touchUp, converted to popup-camera pixels.
     */
    Vector3 mobiletouch = new Vector3();

    /**
     * Release actions: fire and water buttons trigger here, and releasing over the left or right
     * touch-up region clears that run flag. Releasing over the jump button does nothing.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        if (gameScreenState.isPaused) {
            resume();
        } else {
            mobiletouch.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
            popupCamera.unproject(mobiletouch);
            if (gameScreenState.isStarted && !gameScreenState.isFinished) {
                //if jump button then ignore touchUp
                if (gameControlOverlay.isJumpPressed(mobiletouch)) {
                    //jump
                } else if (gameControlOverlay.isFireBalloonPressed(mobiletouch)) {
                    player.throwHandBalloonButtonPressed();
                } else if (gameControlOverlay.isWaterPressed(mobiletouch)) {
                    player.throwWaterOrGunBalloonGunButtonPressed();
                } else if (gameControlOverlay.isLeftTouchUpPressed(mobiletouch)) {
                    touchDownLeftPressed = false;
                } else if (gameControlOverlay.isRightTouchUpPressed(mobiletouch)) {
                    touchDownRightPressed = false;
                }
            }
        }
        return true;
    }

    /**
     * Drags are consumed with no effect; run buttons are tracked by polling.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return true;
    }

    @Override
    public void show() {
    }

    /**
     * Only the level info popup, or else the pause popup, receives the new size; the game cameras
     * keep theirs.
     */
    @Override
    public void resize(int width, int height) {
        if (levelInfoPopup != null) {
            levelInfoPopup.resize(width, height);
        } else if (pauseInfoPopup != null) {
            pauseInfoPopup.resize(width, height);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    /**
     * Keys are polled in handleInput, so key events are not consumed here.
     */
    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    public Krishna getPlayer() {
        return player;
    }

    /**
     * Jump window in seconds, set in touchDown and decreased in updateGame.
     */
    float jumpTime = 0;
    boolean isJump = false;

    /**
     * Plain holder of the values shown after a level, refreshed by getTotalScoreCard.
     */
    class LevelScoreCard {
        public int stars, balloons, coins, bubblesStars, totalBubblesStars;
    }
}
