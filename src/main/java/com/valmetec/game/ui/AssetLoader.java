/*
 * Loads and holds the game's graphics and text resources and publishes them through public static
 * fields that the rest of the game reads. Construction runs init, which builds the splash pixel,
 * some background and button textures, a button atlas, an optional language bundle, the jump
 * frame, the gun icons and three FreeType fonts at once. loadRessources only queues textures and
 * character atlases on a libgdx AssetManager. Once that manager has finished loading,
 * assignRessources turns the queued files into regions and looping animations. The expected order
 * is constructor, loadRessources, manager loading, assignRessources, then dispose. Every new
 * instance overwrites the shared static fields.
 */
package com.valmetec.game.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

public class AssetLoader implements IAssets {

    /**
     * Path of the atlas holding the level map buttons. It is queued in loadRessources and read in
     * assignRessources under the same string, because the manager keys both isLoaded and get by
     * the exact path.
     */
    private static final String GAME_MAP_BUTTONS_ATLAS = "game-widgets/atlas/game-map-buttons.pack";


    /**
     * Character atlas paths. Each is passed to assetManager.load in loadRessources and later to
     * isLoaded and get in assignRessources. A path changed in only one of those places makes
     * isLoaded return false, so the matching animation is silently left unset.
     */
    private final String RADHA_ATTACK_IMAGE_ATLAS = "characters/atlas/radha/radha-attack.pack";
    private final String KRISHNA_WALK_IMAGE_ATLAS = "characters/atlas/krishna/walk.pack";
    private final String KRISHNA_FLUTE_IMAGE_ATLAS = "characters/atlas/krishna/idle-state-1.pack";
    private final String KRISHNA_RUN_IMAGE_ATLAS = "characters/atlas/krishna/run.pack";
    private final String KRISHNA_THROW_IMAGE_ATLAS = "characters/atlas/krishna/throw.pack";
    /**
     * Only the start of the path. Callers append the gun index and ".pack", so k = 3 gives
     * "characters/atlas/krishna/guns/water-gun-3.pack".
     */
    private final String KRISHNA_WATER_GUN_IMAGE_ATLAS_PREFIX = "characters/atlas/krishna/guns/water-gun-";


    /**
     * The numbered gun atlases of each character fill the same-numbered slot of that character's
     * four-element WaterGunAnimations array in assignRessources.
     */
    private final String LALITA_WALK_IMAGE_ATLAS = "characters/atlas/lalita/lalita-walk.pack";
    private final String LALITA_WATER_GUN_IMAGE_ATLAS_0 = "characters/atlas/lalita/guns/lalita-water-gun-0.pack";
    private final String LALITA_WATER_GUN_IMAGE_ATLAS_1 = "characters/atlas/lalita/guns/lalita-water-gun-1.pack";
    private final String LALITA_WATER_GUN_IMAGE_ATLAS_2 = "characters/atlas/lalita/guns/lalita-water-gun-2.pack";
    private final String LALITA_WATER_GUN_IMAGE_ATLAS_3 = "characters/atlas/lalita/guns/lalita-water-gun-3.pack";
    private final String LALITA_BUCKET_IMAGE_ATLAS = "characters/atlas/lalita/lalita-bucket.pack";
    private final String LALITA_THROW_IMAGE_ATLAS = "characters/atlas/lalita/lalita-throw.pack";

    private final String SUNITA_WALK_IMAGE_ATLAS = "characters/atlas/sunita/sunita-walk.pack";
    private final String SUNITA_WATER_GUN_IMAGE_ATLAS_0 = "characters/atlas/sunita/guns/sunita-water-gun-0.pack";
    private final String SUNITA_WATER_GUN_IMAGE_ATLAS_1 = "characters/atlas/sunita/guns/sunita-water-gun-1.pack";
    private final String SUNITA_WATER_GUN_IMAGE_ATLAS_2 = "characters/atlas/sunita/guns/sunita-water-gun-2.pack";
    private final String SUNITA_WATER_GUN_IMAGE_ATLAS_3 = "characters/atlas/sunita/guns/sunita-water-gun-3.pack";
    private final String SUNITA_BUCKET_IMAGE_ATLAS = "characters/atlas/sunita/sunita-bucket.pack";
    private final String SUNITA_THROW_IMAGE_ATLAS = "characters/atlas/sunita/sunita-throw.pack";

    private final String TAKLU_WALK_IMAGE_ATLAS = "characters/atlas/taklu/taklu-walk.pack";
    private final String TAKLU_WATER_GUN_IMAGE_ATLAS_0 = "characters/atlas/taklu/guns/taklu-water-gun-0.pack";
    private final String TAKLU_WATER_GUN_IMAGE_ATLAS_1 = "characters/atlas/taklu/guns/taklu-water-gun-1.pack";
    private final String TAKLU_WATER_GUN_IMAGE_ATLAS_2 = "characters/atlas/taklu/guns/taklu-water-gun-2.pack";
    private final String TAKLU_WATER_GUN_IMAGE_ATLAS_3 = "characters/atlas/taklu/guns/taklu-water-gun-3.pack";
    private final String TAKLU_BUCKET_IMAGE_ATLAS = "characters/atlas/taklu/taklu-bucket.pack";
    private final String TAKLU_THROW_IMAGE_ATLAS = "characters/atlas/taklu/taklu-throw.pack";

    private final String MADHU_WATER_GUN_IMAGE_ATLAS_0 = "characters/atlas/madhu/guns/madhu-water-gun-0.pack";
    private final String MADHU_WATER_GUN_IMAGE_ATLAS_1 = "characters/atlas/madhu/guns/madhu-water-gun-1.pack";
    private final String MADHU_WATER_GUN_IMAGE_ATLAS_2 = "characters/atlas/madhu/guns/madhu-water-gun-2.pack";
    private final String MADHU_WATER_GUN_IMAGE_ATLAS_3 = "characters/atlas/madhu/guns/madhu-water-gun-3.pack";
    private final String MADHU_BUCKET_IMAGE_ATLAS = "characters/atlas/madhu/madhu-bucket.pack";

    private final String RAJU_WATER_GUN_IMAGE_ATLAS_0 = "characters/atlas/raju/guns/raju-water-gun-0.pack";
    private final String RAJU_WATER_GUN_IMAGE_ATLAS_1 = "characters/atlas/raju/guns/raju-water-gun-1.pack";
    private final String RAJU_WATER_GUN_IMAGE_ATLAS_2 = "characters/atlas/raju/guns/raju-water-gun-2.pack";
    private final String RAJU_WATER_GUN_IMAGE_ATLAS_3 = "characters/atlas/raju/guns/raju-water-gun-3.pack";


    /**
     * Static, so a single set of resources is shared by every reader of AssetLoader. Fields this
     * class assigns are set either in init (at construction) or in assignRessources, and they are
     * null until the matching step has run.
     */
    public static BitmapFont redFont;
    /**
     * Created in init only when a locale was given. With a null locale it keeps whatever an
     * earlier instance stored, or null.
     */
    public static I18NBundle myBundle;
    public static Texture[] countTextLang;
    public static Texture seamlessBg, seamlessBgWinter, smallExitPopup, smallPopup, opagueBackground;
    public static Texture pinkFullProgress, pinkButtonEmpty, placeForPinkIndicator, pinkButtonGift, picEmpty, dotEmptyIcon, redButton, orangeButton, starActive, starItalic;
    public static Texture logoTexture, greenButton, greyButton, backButton;

    public static Texture retryButton, nextButton, homeButton, pauseButton, plusButton, minusButton, settingsButton, shopButton, rateUsButton;
    public static Texture musicOnButton, musicOffButton, soundOnButton, soundOffButton, scoreBoardButton, plusBallons25Msg, plusCoins25Msg;
    public static Texture facebookButton, lockButton, leaderboardButton, helpButton, playButton, personBlockButton, plusBallons10Msg, headShotMsg;
    public static Texture handRightButton, handLeftButton, handUpButton, handDownButton;
    public static Texture textBlock, coin, starDisactive, heart, bubbleHeart, bubbleStar, heartTrans, bubbleHeartTrans;
    public static Texture silverCrown, goldCrown, bronzeCrown, matka2, storyScreen1;
    public static Texture textureBg, texture, mapBackground, redBackground, krishnaFace, startScreenBackground, cage1, cage2;
    public static Texture progressUnlockRadha, progressCollectHearts, progressJumpTwice, progressShopGuns;

    public static Texture brickNormal, brickLock, brickQuestion, giftIcon, starLightsBackground;
    public static TextureRegion whitePixel, runLeftButtonUp, runLeftButtonDown, runRightButtonUp, runRightButtonDown;
    public static TextureRegion watergunButtonUp, watergunButtonDown, jumpButtonUp, jumpButtonDown, throwBalloonButtonUp, throwBalloonButtonDown;
    public static TextureRegion blueCircleLevelButtonInActive, blueCircleLevelButtonActive, buttonGreen, buttonGrey, startSceenBg;
    public static TextureRegion btnLevel, btnLevelPressed, btnBatLocked, imgStar, imgStarHolder, redFlag, noGun, pinsHurdle, bullet3, blueStarBurst;
    public static TextureRegion waterBalloon1, waterBalloon2, waterBalloon3, waterBalloon4, ropeBalloon, arrowWhite;
    public static TextureRegion playerIdleRight, playerIdleLeft, playerJumpRight, playerJumpLeft;

    /**
     * Gun icon regions, one per gun index. init fills them from its own textures, and
     * assignRessources swaps them for regions over the manager's textures of the same files.
     */
    public static TextureRegion[] guns;
    /**
     * Must stay declared above krishnaWaterGunAnimations. Static initializers run in source order,
     * and that array is sized from this value; declared after it, the array would be created with
     * length 0.
     */
    private static byte totalGuns = 5;
    public static final float UNIT_SCALE = 1 / 16f;
    public static final float RUNNING_FRAME_DURATION = 0.09f;
    /**
     * Allocated with six slots in init and filled in assignOthers. Slot n holds
     * "water-splash-(n+1).png", so slot 0 is water-splash-1.png.
     */
    public static Texture[] waterSplashes;

    public static TextureRegion krishnaIdleRight, krishnaIdleLeft;
    public static Animation<TextureRegion> yeti3WalkAnimation, yeti3Attack1Animation, yeti3Attack2Animation;
    public static Animation<TextureRegion> child1Animation1, child1Animation2, child1Animation3;
    public static Animation<TextureRegion> fireAnimation1, fireAnimation2, fireAnimation3, machineEnemyAnimation, happyHoliWishAnimation, happyHoliWishAnimation1, goblinLightAnimation;
    public static Animation<TextureRegion> goblinPurpleAttack1Animation, skullboyJumpAnimation, skullboyThrowAnimation, skullboyWalkAnimation, skullboyAttack2Animation, skullboyAttack1Animation;
    public static Animation<TextureRegion> walkLeftAnimation, walkRightAnimation, goblinPurpleWalkAnimation;

    public static Animation<TextureRegion> krishnaJumpAnimation, krishnaWalkAnimation, radhaAttackAnimation, radhaWalkAnimation, radhaWaterGunAnimation, krishnaFluteAnimation, krishnaThrowAnimation;
    public static Animation<TextureRegion> krishnaRunAnimation, lalitaWalkAnimation, madhuBucketAnimation, madhuThrowAnimation, sunitaWalkAnimation, sunitaBucketAnimation, sunitaThrowAnimation, lalitaBucketAnimation;
    public static Animation<TextureRegion> lalitaThrowAnimation, takluWalkAnimation, takluBucketAnimation, takluThrowAnimation;

    /**
     * One animation per gun index 0 to totalGuns-1, matching the atlas files queued by
     * loadKrishnaGunsAtlas.
     */
    public static Animation<TextureRegion>[] krishnaWaterGunAnimations = new Animation[totalGuns];

    public static Animation<TextureRegion>[] lalitaWaterGunAnimations = new Animation[4];
    public static Animation<TextureRegion>[] sunitaWaterGunAnimations = new Animation[4];
    public static Animation<TextureRegion>[] takluWaterGunAnimations = new Animation[4];
    public static Animation<TextureRegion>[] madhuWaterGunAnimations = new Animation[4];
    public static Animation<TextureRegion>[] rajuWaterGunAnimations = new Animation[4];

    /**
     * Created in init and owned by this instance. Everything it loads is freed when dispose calls
     * assetManager.dispose.
     */
    private AssetManager assetManager;
    /**
     * Kept as a field only so dispose can free it. buttonGreen and buttonGrey are regions of this
     * atlas and become unusable once it is disposed.
     */
    private TextureAtlas widgetButtonsAtlas;
    /**
     * Language code used to build the bundle's Locale. null skips loading the bundle.
     */
    private String locale;
    public static BitmapFont scoreFont, headerFont, font2;


    /**
     * init runs straight away and creates textures and fonts, so the instance has to be
     * constructed where libgdx has a live graphics context, such as in or after the application's
     * create.
     */
    public AssetLoader(String locale) {
        this.locale = locale;
        init();
    }

    /**
     * Loads everything here synchronously with direct constructors rather than through the
     * manager. These objects are therefore usable before any queued loading has finished, and
     * dispose has to free them one by one.
     */
    private void init() {

        assetManager = new AssetManager();

        // This texture stays reachable only through whitePixel, and dispose frees it via
        // whitePixel.getTexture(). The manager's own copy of the same file, queued in
        // loadRessources, is a separate texture.
        Texture splashTexture = new Texture(Gdx.files.internal("data/splash.png"));
        splashTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // A 1x1 region taken at the texture's top-left corner (0, 0).
        whitePixel = new TextureRegion(splashTexture, 0, 0, 1, 1);
        seamlessBgWinter = new Texture(Gdx.files.internal("game-widgets/bg/seamless_bg_winter.png"));
        startScreenBackground = new Texture(Gdx.files.internal("krishna-start-screen.png"));
        waterSplashes = new Texture[6];

        widgetButtonsAtlas = new TextureAtlas(Gdx.files.internal("ui/widgets/buttons.pack"));
        buttonGreen = widgetButtonsAtlas.findRegion("button-green");
        buttonGrey = widgetButtonsAtlas.findRegion("button-grey");

        // The Locale carries only a language, for example "hi" becomes new Locale("hi", "", "").
        // I18NBundle.createBundle then looks for the MyBundle properties file for that language
        // and falls back to the base MyBundle file.
        if (locale != null) {
            FileHandle baseFileHandle = Gdx.files.internal("data/i18n/MyBundle");
            Locale bundleLocale = new Locale(locale, "", "");
            myBundle = I18NBundle.createBundle(baseFileHandle, bundleLocale);
        }
        shopButton = new Texture(Gdx.files.internal("game-widgets/buttons/shop_button.png"));
        cage1 = new Texture(Gdx.files.internal("cage_1.png"));
        cage2 = new Texture(Gdx.files.internal("cage_2.png"));
        bubbleHeart = new Texture(Gdx.files.internal("game-widgets/map/bubble_heart.png"));

        progressUnlockRadha = new Texture(Gdx.files.internal("progress-unlock-radha.png"));
        progressCollectHearts = new Texture(Gdx.files.internal("progress-collect-hearts.png"));
        progressJumpTwice = new Texture(Gdx.files.internal("progress-jump-twice.png"));
        progressShopGuns = new Texture(Gdx.files.internal("progress-shop.png"));
        // Builds one frame. With i = 0 the path becomes "characters/jump/00.png", because a
        // literal "0" is put in front of the index.
        TextureRegion[] krishnaJumpImages = new TextureRegion[1];
        int i;
        for (i = 0; i < 1; i++) {
            krishnaJumpImages[i] = new TextureRegion(new Texture(Gdx.files.internal("characters/jump/" + "0" + i + ".png")));
        }

        // With a single frame, LOOP_PINGPONG always shows that same frame. Each frame owns its own
        // texture, which dispose frees by walking getKeyFrames.
        krishnaJumpAnimation = new Animation<TextureRegion>(0.3f, krishnaJumpImages);
        krishnaJumpAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        // Loads the icons for indices 0 to 4, from water-gun-0.png up to water-gun-4.png. These
        // textures belong to init until assignRessources disposes and replaces them.
        guns = new TextureRegion[totalGuns];
        for (i = 0; i < totalGuns; i++) {
            guns[i] = new TextureRegion(new Texture(Gdx.files.internal("ui/gadgets/guns/water-gun-" + i + ".png")));
        }

        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        float aspectRatio = width / height;
        // One generator produces all three fonts. params is reused between calls, so each call
        // keeps the size and colour left by the previous one unless they are set again.
        FileHandle fontFile = Gdx.files.internal("test-fonts/Animated.ttf");
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
        FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // font sizes scale with the screen width
        params.size = Gdx.graphics.getWidth() / 34;
        // Integer division. On a 1280-pixel-wide screen this font is 1280 / 34 = 37 pixels,
        // scoreFont is 1280 / 52 = 24 and headerFont is 1280 / 28 = 45.
        params.color = Color.BROWN;
        redFont = generator.generateFont(params);
        // Set once here, so both scoreFont and headerFont are white. Only redFont gets the brown
        // colour set before it.
        params.color = Color.WHITE;
        params.size = Gdx.graphics.getWidth() / 52;
        scoreFont = generator.generateFont(params);
        params.size = Gdx.graphics.getWidth() / 28;
        headerFont = generator.generateFont(params);
        // Frees only the generator. The fonts it has already produced keep their own textures and
        // stay usable until dispose frees them.
        generator.dispose();
    }

    /**
     * Disposes the manager's assets and the textures, atlas and fonts created directly in init.
     * The gun icons of init are disposed by assignRessources when it replaces them.
     */
    public void dispose() {
        // Frees every asset the manager loaded. All regions and animations built in
        // assignRessources point into those textures and atlases, so none of them may be drawn
        // afterwards.
        assetManager.dispose();
        whitePixel.getTexture().dispose();
        seamlessBgWinter.dispose();
        startScreenBackground.dispose();
        widgetButtonsAtlas.dispose();
        shopButton.dispose();
        cage1.dispose();
        cage2.dispose();
        bubbleHeart.dispose();
        progressUnlockRadha.dispose();
        progressCollectHearts.dispose();
        progressJumpTwice.dispose();
        progressShopGuns.dispose();
        // Each jump frame wraps its own texture created in init, so all of them are freed here
        // rather than by the manager.
        for (TextureRegion frame : krishnaJumpAnimation.getKeyFrames()) {
            frame.getTexture().dispose();
        }
        redFont.dispose();
        scoreFont.dispose();
        headerFont.dispose();
    }

    /**
     * Queues the Krishna gun atlases for indices 0 to totalGuns-1, building each path in the same
     * way as the isLoaded check in assignRessources.
     */
    private void loadKrishnaGunsAtlas() {
        for (byte k = 0; k < totalGuns; k++) {
            assetManager.load(KRISHNA_WATER_GUN_IMAGE_ATLAS_PREFIX + k + ".pack", TextureAtlas.class);
        }
    }

    /**
     * Only adds files to the manager's queue and returns without waiting, so the "completed" log
     * means queuing is done, not loading. The manager has to finish loading before
     * assignRessources runs.
     */
    public void loadRessources() {
        Gdx.app.log("AssetLoadet", "loadRessources :- start");

        // Load Game UI
        AssetLoaderHelper.loadGameUIButtons(assetManager);

        // Paths are relative to the internal assets folder, and assignOthers reads them back with
        // the same strings.
        assetManager.load("brick-normal.png", Texture.class);
        assetManager.load("brick-lock.png", Texture.class);
        assetManager.load("brick-question.png", Texture.class);
        assetManager.load("story-page-1.png", Texture.class);
        assetManager.load("matka-2.png", Texture.class);

        assetManager.load("hand-right.png", Texture.class);
        assetManager.load("hand-left.png", Texture.class);
        assetManager.load("hand-up.png", Texture.class);
        assetManager.load("hand-down.png", Texture.class);

        assetManager.load("jump-button.png", Texture.class);
        assetManager.load("jump-button-1.png", Texture.class);
        assetManager.load("run-left-button.png", Texture.class);
        assetManager.load("run-left-button-1.png", Texture.class);
        assetManager.load("run-right-button.png", Texture.class);
        assetManager.load("run-right-button-1.png", Texture.class);
        assetManager.load("watergun-button.png", Texture.class);
        assetManager.load("watergun-button-1.png", Texture.class);
        assetManager.load("throw-balloon-button.png", Texture.class);
        assetManager.load("throw-balloon-button-1.png", Texture.class);

        // The number in each file name is one higher than its slot in waterSplashes.
        assetManager.load("water-splash-1.png", Texture.class);
        assetManager.load("water-splash-2.png", Texture.class);
        assetManager.load("water-splash-3.png", Texture.class);
        assetManager.load("water-splash-4.png", Texture.class);
        assetManager.load("water-splash-5.png", Texture.class);
        assetManager.load("water-splash-6.png", Texture.class);
        assetManager.load("map-2.png", Texture.class);
        assetManager.load("red-background.png", Texture.class);
        assetManager.load("behind_alert_view.png", Texture.class);
        assetManager.load("krishna-face.png", Texture.class);
        assetManager.load("gift-icon.png", Texture.class);
        assetManager.load("red-flag.png", Texture.class);
        assetManager.load("pins-hurdle.png", Texture.class);
        assetManager.load("water-balloon-1.png", Texture.class);
        assetManager.load("water-balloon-2.png", Texture.class);
        assetManager.load("water-balloon-3.png", Texture.class);
        assetManager.load("water-balloon-4.png", Texture.class);
        assetManager.load("rope-balloon.png", Texture.class);
        assetManager.load("no-gun.png", Texture.class);
        assetManager.load("bullet-3.png", Texture.class);
        // Loads a manager-owned copy of the splash image, separate from the texture that
        // whitePixel was cut from in init.
        assetManager.load("data/splash.png", Texture.class);
        assetManager.load("arrow-white-tild.png", Texture.class);
        assetManager.load("star-lights.png", Texture.class);

        int i;
        // The same file names that init loaded directly. assignRessources uses these manager
        // copies to replace init's textures.
        for (i = 0; i < totalGuns; i++)
            assetManager.load("ui/gadgets/guns/water-gun-" + i + ".png", Texture.class);

        // Atlases are queued as TextureAtlas, so their page textures are loaded along with them.
        assetManager.load(RADHA_ATTACK_IMAGE_ATLAS, TextureAtlas.class);
        assetManager.load(KRISHNA_FLUTE_IMAGE_ATLAS, TextureAtlas.class);
        assetManager.load(KRISHNA_WALK_IMAGE_ATLAS, TextureAtlas.class);
        assetManager.load(KRISHNA_RUN_IMAGE_ATLAS, TextureAtlas.class);
        assetManager.load(KRISHNA_THROW_IMAGE_ATLAS, TextureAtlas.class);
        loadKrishnaGunsAtlas();

        assetManager.load(LALITA_WALK_IMAGE_ATLAS, TextureAtlas.class);
        assetManager.load(LALITA_WATER_GUN_IMAGE_ATLAS_0, TextureAtlas.class);
        assetManager.load(LALITA_WATER_GUN_IMAGE_ATLAS_1, TextureAtlas.class);
        assetManager.load(LALITA_WATER_GUN_IMAGE_ATLAS_2, TextureAtlas.class);
        assetManager.load(LALITA_WATER_GUN_IMAGE_ATLAS_3, TextureAtlas.class);
        assetManager.load(LALITA_BUCKET_IMAGE_ATLAS, TextureAtlas.class);
        assetManager.load(LALITA_THROW_IMAGE_ATLAS, TextureAtlas.class);

        assetManager.load(SUNITA_WALK_IMAGE_ATLAS, TextureAtlas.class);
        assetManager.load(SUNITA_WATER_GUN_IMAGE_ATLAS_0, TextureAtlas.class);
        assetManager.load(SUNITA_WATER_GUN_IMAGE_ATLAS_1, TextureAtlas.class);
        assetManager.load(SUNITA_WATER_GUN_IMAGE_ATLAS_2, TextureAtlas.class);
        assetManager.load(SUNITA_WATER_GUN_IMAGE_ATLAS_3, TextureAtlas.class);
        assetManager.load(SUNITA_BUCKET_IMAGE_ATLAS, TextureAtlas.class);
        assetManager.load(SUNITA_THROW_IMAGE_ATLAS, TextureAtlas.class);

        assetManager.load(TAKLU_WALK_IMAGE_ATLAS, TextureAtlas.class);
        assetManager.load(TAKLU_WATER_GUN_IMAGE_ATLAS_0, TextureAtlas.class);
        assetManager.load(TAKLU_WATER_GUN_IMAGE_ATLAS_1, TextureAtlas.class);
        assetManager.load(TAKLU_WATER_GUN_IMAGE_ATLAS_2, TextureAtlas.class);
        assetManager.load(TAKLU_WATER_GUN_IMAGE_ATLAS_3, TextureAtlas.class);
        assetManager.load(TAKLU_WATER_GUN_IMAGE_ATLAS_2, TextureAtlas.class);
        assetManager.load(TAKLU_BUCKET_IMAGE_ATLAS, TextureAtlas.class);
        assetManager.load(TAKLU_THROW_IMAGE_ATLAS, TextureAtlas.class);

        assetManager.load(MADHU_WATER_GUN_IMAGE_ATLAS_0, TextureAtlas.class);
        assetManager.load(MADHU_WATER_GUN_IMAGE_ATLAS_1, TextureAtlas.class);
        assetManager.load(MADHU_WATER_GUN_IMAGE_ATLAS_2, TextureAtlas.class);
        assetManager.load(MADHU_WATER_GUN_IMAGE_ATLAS_3, TextureAtlas.class);
        assetManager.load(MADHU_BUCKET_IMAGE_ATLAS, TextureAtlas.class);

        assetManager.load(RAJU_WATER_GUN_IMAGE_ATLAS_0, TextureAtlas.class);
        assetManager.load(RAJU_WATER_GUN_IMAGE_ATLAS_1, TextureAtlas.class);
        assetManager.load(RAJU_WATER_GUN_IMAGE_ATLAS_2, TextureAtlas.class);
        assetManager.load(RAJU_WATER_GUN_IMAGE_ATLAS_3, TextureAtlas.class);
        assetManager.load(RAJU_WATER_GUN_IMAGE_ATLAS_1, TextureAtlas.class);

        assetManager.load(GAME_MAP_BUTTONS_ATLAS, TextureAtlas.class);

        // With i = 0 this queues "characters/atlas/skullboy/jump-0.png".
        for (i = 0; i < 1; i++)
            assetManager.load("characters/atlas/skullboy/jump-" + i + ".png", Texture.class);

        Gdx.app.log("AssetLoadet", "loadRessources :- completed");
    }

    /**
     * Requires the manager to have finished loading everything queued by loadRessources. Most
     * atlases are checked with isLoaded and simply skipped if missing, leaving their field at its
     * previous value. The gun icons and assignOthers, however, call get without a check, and get
     * fails for a file that is not loaded.
     */
    public void assignRessources() {
        Gdx.app.log("AssetLoadet", "assignRessources :- start");

        // Assigning Game UI
        AssetLoaderHelper.assignGameUIButtons(assetManager);

        int i;
        // KRISHNA
        if (assetManager.isLoaded(KRISHNA_WALK_IMAGE_ATLAS)) {
            // The frames come from the walk atlas, not the run atlas.
            TextureRegion[] krishnaWalkFrames = new TextureRegion[8];
            // The atlas regions must be named "0" to "7". Eight frames at 0.08 s make one loop
            // last 0.64 s.
            for (i = 0; i < 8; i++)
                krishnaWalkFrames[i] = assetManager.get(KRISHNA_WALK_IMAGE_ATLAS, TextureAtlas.class).findRegion(i + "");

            krishnaWalkAnimation = new Animation<TextureRegion>(0.08f, krishnaWalkFrames);
            krishnaWalkAnimation.setPlayMode(Animation.PlayMode.LOOP);
            // The second walk frame doubles as the idle pose.
            krishnaIdleRight = krishnaWalkFrames[1];
            // Copies the region before flipping it. findRegion hands back the atlas's own region
            // object, so flipping it directly would mirror frame 1 of the walk animation too.
            krishnaIdleLeft = new TextureRegion(krishnaIdleRight);
            krishnaIdleLeft.flip(true, false);
        }

        // A gun index whose atlas is missing leaves that slot of krishnaWaterGunAnimations as it
        // was, which is null on the first run.
        for (byte k = 0; k < totalGuns; k++) {
            if (assetManager.isLoaded(KRISHNA_WATER_GUN_IMAGE_ATLAS_PREFIX + k + ".pack"))
                krishnaWaterGunAnimations[k] = assignAtlasAnimations(8, KRISHNA_WATER_GUN_IMAGE_ATLAS_PREFIX + k + ".pack", 0.1f,
                        Animation.PlayMode.LOOP);
        }

        // This replaces the gun regions built in init with regions over the manager's textures,
        // and releases init's textures. The paths must match those queued in loadRessources.
        for (byte j = 0; j < totalGuns; j++) {
            // The old texture has to be disposed before the slot is overwritten, because after the
            // assignment nothing refers to it. After one pass every slot holds a manager-owned
            // texture, so this loop is meant to run once per load.
            guns[j].getTexture().dispose();
            guns[j] = new TextureRegion(assetManager.get("ui/gadgets/guns/water-gun-" + j + ".png",
                    Texture.class));
        }

        // Six frames at 0.4 s give a 2.4 s loop.
        if (assetManager.isLoaded(RADHA_ATTACK_IMAGE_ATLAS))
            radhaAttackAnimation = assignAtlasAnimations(6, RADHA_ATTACK_IMAGE_ATLAS, 0.4f,
                    Animation.PlayMode.LOOP);

        if (assetManager.isLoaded(KRISHNA_FLUTE_IMAGE_ATLAS))
            krishnaFluteAnimation = assignAtlasAnimations(6, KRISHNA_FLUTE_IMAGE_ATLAS, 0.4f,
                    Animation.PlayMode.LOOP);

        // Nine frames at 0.05 s give a 0.45 s throw cycle.
        if (assetManager.isLoaded(KRISHNA_THROW_IMAGE_ATLAS))
            krishnaThrowAnimation = assignAtlasAnimations(9, KRISHNA_THROW_IMAGE_ATLAS, 0.05f,
                    Animation.PlayMode.LOOP);

        // RUN
        if (assetManager.isLoaded(KRISHNA_RUN_IMAGE_ATLAS)) {
            // Eight frames at 0.01 s run the whole cycle in 0.08 s.
            krishnaRunAnimation = assignAtlasAnimations(8, KRISHNA_RUN_IMAGE_ATLAS, 0.01f,
                    Animation.PlayMode.LOOP);
        }

        if (assetManager.isLoaded(LALITA_WALK_IMAGE_ATLAS)) {
            lalitaWalkAnimation = assignAtlasAnimations(8, LALITA_WALK_IMAGE_ATLAS, 0.15f,
                    Animation.PlayMode.LOOP);
        }
        // Slot 0 takes the atlas whose file name ends in "-0", and the following blocks keep that
        // same index-to-file pairing.
        if (assetManager.isLoaded(LALITA_WATER_GUN_IMAGE_ATLAS_0)) {
            lalitaWaterGunAnimations[0] = assignAtlasAnimations(8, LALITA_WATER_GUN_IMAGE_ATLAS_0, 0.1f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(LALITA_WATER_GUN_IMAGE_ATLAS_1)) {
            lalitaWaterGunAnimations[1] = assignAtlasAnimations(8, LALITA_WATER_GUN_IMAGE_ATLAS_1, 0.1f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(LALITA_WATER_GUN_IMAGE_ATLAS_2)) {
            lalitaWaterGunAnimations[2] = assignAtlasAnimations(8, LALITA_WATER_GUN_IMAGE_ATLAS_2, 0.1f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(LALITA_WATER_GUN_IMAGE_ATLAS_3)) {
            lalitaWaterGunAnimations[3] = assignAtlasAnimations(8, LALITA_WATER_GUN_IMAGE_ATLAS_3, 0.1f,
                    Animation.PlayMode.LOOP);
        }
        // Eight frames at 0.6 s give a 4.8 s loop.
        if (assetManager.isLoaded(LALITA_BUCKET_IMAGE_ATLAS)) {
            lalitaBucketAnimation = assignAtlasAnimations(8, LALITA_BUCKET_IMAGE_ATLAS, 0.6f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(LALITA_THROW_IMAGE_ATLAS)) {
            lalitaThrowAnimation = assignAtlasAnimations(7, LALITA_THROW_IMAGE_ATLAS, 0.2f,
                    Animation.PlayMode.LOOP);
        }

        // Sunita's walk and bucket atlases each need regions "0" to "8", one more than Lalita's
        // walk.
        if (assetManager.isLoaded(SUNITA_WALK_IMAGE_ATLAS)) {
            sunitaWalkAnimation = assignAtlasAnimations(9, SUNITA_WALK_IMAGE_ATLAS, 0.15f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(SUNITA_WATER_GUN_IMAGE_ATLAS_0)) {
            sunitaWaterGunAnimations[0] = assignAtlasAnimations(8, SUNITA_WATER_GUN_IMAGE_ATLAS_0, 0.1f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(SUNITA_WATER_GUN_IMAGE_ATLAS_1)) {
            sunitaWaterGunAnimations[1] = assignAtlasAnimations(8, SUNITA_WATER_GUN_IMAGE_ATLAS_1, 0.1f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(SUNITA_WATER_GUN_IMAGE_ATLAS_2)) {
            sunitaWaterGunAnimations[2] = assignAtlasAnimations(8, SUNITA_WATER_GUN_IMAGE_ATLAS_2, 0.1f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(SUNITA_WATER_GUN_IMAGE_ATLAS_3)) {
            sunitaWaterGunAnimations[3] = assignAtlasAnimations(8, SUNITA_WATER_GUN_IMAGE_ATLAS_3, 0.1f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(SUNITA_BUCKET_IMAGE_ATLAS)) {
            sunitaBucketAnimation = assignAtlasAnimations(9, SUNITA_BUCKET_IMAGE_ATLAS, 0.4f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(SUNITA_THROW_IMAGE_ATLAS)) {
            sunitaThrowAnimation = assignAtlasAnimations(8, SUNITA_THROW_IMAGE_ATLAS, 0.2f,
                    Animation.PlayMode.LOOP);
        }

        // Madhu's guns use seven frames at 0.2 s, a 1.4 s loop each.
        if (assetManager.isLoaded(MADHU_WATER_GUN_IMAGE_ATLAS_0)) {
            madhuWaterGunAnimations[0] = assignAtlasAnimations(7, MADHU_WATER_GUN_IMAGE_ATLAS_0, 0.2f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(MADHU_WATER_GUN_IMAGE_ATLAS_1)) {
            madhuWaterGunAnimations[1] = assignAtlasAnimations(7, MADHU_WATER_GUN_IMAGE_ATLAS_1, 0.2f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(MADHU_WATER_GUN_IMAGE_ATLAS_2)) {
            madhuWaterGunAnimations[2] = assignAtlasAnimations(7, MADHU_WATER_GUN_IMAGE_ATLAS_2, 0.2f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(MADHU_WATER_GUN_IMAGE_ATLAS_3)) {
            madhuWaterGunAnimations[3] = assignAtlasAnimations(7, MADHU_WATER_GUN_IMAGE_ATLAS_3, 0.2f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(MADHU_BUCKET_IMAGE_ATLAS)) {
            madhuBucketAnimation = assignAtlasAnimations(6, MADHU_BUCKET_IMAGE_ATLAS, 0.3f,
                    Animation.PlayMode.LOOP);
        }

        // Taklu's walk and gun atlases use seven frames each, "0" to "6".
        if (assetManager.isLoaded(TAKLU_WALK_IMAGE_ATLAS)) {
            takluWalkAnimation = assignAtlasAnimations(7, TAKLU_WALK_IMAGE_ATLAS, 0.15f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(TAKLU_WATER_GUN_IMAGE_ATLAS_0)) {
            takluWaterGunAnimations[0] = assignAtlasAnimations(7, TAKLU_WATER_GUN_IMAGE_ATLAS_0, 0.1f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(TAKLU_WATER_GUN_IMAGE_ATLAS_1)) {
            takluWaterGunAnimations[1] = assignAtlasAnimations(7, TAKLU_WATER_GUN_IMAGE_ATLAS_1, 0.1f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(TAKLU_WATER_GUN_IMAGE_ATLAS_2)) {
            takluWaterGunAnimations[2] = assignAtlasAnimations(7, TAKLU_WATER_GUN_IMAGE_ATLAS_2, 0.1f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(TAKLU_WATER_GUN_IMAGE_ATLAS_3)) {
            takluWaterGunAnimations[3] = assignAtlasAnimations(7, TAKLU_WATER_GUN_IMAGE_ATLAS_3, 0.1f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(TAKLU_WATER_GUN_IMAGE_ATLAS_2)) {
            takluWaterGunAnimations[2] = assignAtlasAnimations(7, TAKLU_WATER_GUN_IMAGE_ATLAS_2, 0.1f,
                    Animation.PlayMode.LOOP);
        }
        // Four frames at 0.6 s give a 2.4 s loop.
        if (assetManager.isLoaded(TAKLU_BUCKET_IMAGE_ATLAS)) {
            takluBucketAnimation = assignAtlasAnimations(4, TAKLU_BUCKET_IMAGE_ATLAS, 0.6f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(TAKLU_THROW_IMAGE_ATLAS)) {
            takluThrowAnimation = assignAtlasAnimations(4, TAKLU_THROW_IMAGE_ATLAS, 0.2f,
                    Animation.PlayMode.LOOP);
        }

        // Raju's guns use eight frames at 0.2 s, a 1.6 s loop each.
        if (assetManager.isLoaded(RAJU_WATER_GUN_IMAGE_ATLAS_0)) {
            rajuWaterGunAnimations[0] = assignAtlasAnimations(8, RAJU_WATER_GUN_IMAGE_ATLAS_0, 0.2f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(RAJU_WATER_GUN_IMAGE_ATLAS_1)) {
            rajuWaterGunAnimations[1] = assignAtlasAnimations(8, RAJU_WATER_GUN_IMAGE_ATLAS_1, 0.2f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(RAJU_WATER_GUN_IMAGE_ATLAS_2)) {
            rajuWaterGunAnimations[2] = assignAtlasAnimations(8, RAJU_WATER_GUN_IMAGE_ATLAS_2, 0.2f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(RAJU_WATER_GUN_IMAGE_ATLAS_3)) {
            rajuWaterGunAnimations[3] = assignAtlasAnimations(8, RAJU_WATER_GUN_IMAGE_ATLAS_3, 0.2f,
                    Animation.PlayMode.LOOP);
        }
        if (assetManager.isLoaded(RAJU_WATER_GUN_IMAGE_ATLAS_1)) {
            rajuWaterGunAnimations[1] = assignAtlasAnimations(8, RAJU_WATER_GUN_IMAGE_ATLAS_1, 0.2f,
                    Animation.PlayMode.LOOP);
        }

        // findRegion returns null when a name is not in the atlas, so a renamed region leaves
        // these button fields null without any error here.
        if (assetManager.isLoaded(GAME_MAP_BUTTONS_ATLAS)) {
            blueCircleLevelButtonActive =
                    assetManager.get(GAME_MAP_BUTTONS_ATLAS, TextureAtlas.class).findRegion("blue-circle-button-active");
            blueCircleLevelButtonInActive =
                    assetManager.get(GAME_MAP_BUTTONS_ATLAS, TextureAtlas.class).findRegion("blue-circle-button-inactive");
        }
        // Runs after the guarded blocks, but its own get calls are unchecked, so every plain
        // texture queued in loadRessources must be loaded by this point.
        assignOthers();

        Gdx.app.log("AssetLoadet", "assignRessources :- completed");
    }

    /**
     * Builds an animation from separate textures named prefix + index + appendString. For example,
     * prefix "characters/atlas/skullboy/jump-", appendString ".png" and length 1 read
     * "characters/atlas/skullboy/jump-0.png". The play mode is always LOOP_PINGPONG, and each
     * frame wraps a whole texture owned by the manager.
     */
    private Animation<TextureRegion> assignAnimations(int length, String prefix, String appendString, float frame_duration) {

        TextureRegion[] animationImages = new TextureRegion[length];
        for (int i = 0; i < length; i++)
            animationImages[i] = new TextureRegion(assetManager.get(prefix + i + appendString, Texture.class));

        Animation<TextureRegion> animation = new Animation<TextureRegion>(frame_duration, animationImages);
        animation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        return animation;
    }

    /**
     * Collects regions named "0" to length-1 from one loaded atlas. A missing name becomes a null
     * frame instead of an error, and the atlas must already be loaded or get fails. The frames are
     * the atlas's own regions, owned by the manager, so one loop lasts length × frame_duration,
     * for example 8 × 0.1 s = 0.8 s.
     */
    public Animation<TextureRegion> assignAtlasAnimations(int length, String atlasPath, float frame_duration, Animation.PlayMode playmode) {

        TextureRegion[] animationImages = new TextureRegion[length];
        for (int i = 0; i < length; i++)
            animationImages[i] = assetManager.get(atlasPath, TextureAtlas.class).findRegion(i + "");

        Animation<TextureRegion> animation = new Animation<TextureRegion>(frame_duration, animationImages);
        animation.setPlayMode(playmode);
        return animation;
    }

    private void assignOthers() {
        int i;
        for (i = 0; i < 21; i++) {
        }
        for (i = 0; i < 29; i++) {
        }
        for (i = 0; i < 30; i++) {
        }

        // Plain Texture fields share the manager's texture directly. The fields below that are
        // wrapped in new TextureRegion get a region covering the whole texture.
        matka2 = assetManager.get("matka-2.png", Texture.class);
        brickNormal = assetManager.get("brick-normal.png", Texture.class);
        brickLock = assetManager.get("brick-lock.png", Texture.class);
        brickQuestion = assetManager.get("brick-question.png", Texture.class);
        storyScreen1 = assetManager.get("story-page-1.png", Texture.class);

        handRightButton = assetManager.get("hand-right.png", Texture.class);
        handLeftButton = assetManager.get("hand-left.png", Texture.class);
        handUpButton = assetManager.get("hand-up.png", Texture.class);
        handDownButton = assetManager.get("hand-down.png", Texture.class);

        // Each control has an up and a down image, and the file with the "-1" suffix is the down
        // one.
        jumpButtonUp = new TextureRegion(assetManager.get("jump-button.png", Texture.class));
        jumpButtonDown = new TextureRegion(assetManager.get("jump-button-1.png", Texture.class));
        runLeftButtonUp = new TextureRegion(assetManager.get("run-left-button.png", Texture.class));
        runLeftButtonDown = new TextureRegion(assetManager.get("run-left-button-1.png", Texture.class));
        runRightButtonUp = new TextureRegion(assetManager.get("run-right-button.png", Texture.class));
        runRightButtonDown = new TextureRegion(assetManager.get("run-right-button-1.png", Texture.class));
        watergunButtonUp = new TextureRegion(assetManager.get("watergun-button.png", Texture.class));
        watergunButtonDown = new TextureRegion(assetManager.get("watergun-button-1.png", Texture.class));
        throwBalloonButtonUp = new TextureRegion(assetManager.get("throw-balloon-button.png", Texture.class));
        throwBalloonButtonDown = new TextureRegion(assetManager.get("throw-balloon-button-1.png", Texture.class));

        waterSplashes[0] = assetManager.get("water-splash-1.png", Texture.class);
        waterSplashes[1] = assetManager.get("water-splash-2.png", Texture.class);
        waterSplashes[2] = assetManager.get("water-splash-3.png", Texture.class);
        waterSplashes[3] = assetManager.get("water-splash-4.png", Texture.class);
        waterSplashes[4] = assetManager.get("water-splash-5.png", Texture.class);
        waterSplashes[5] = assetManager.get("water-splash-6.png", Texture.class);

        mapBackground = assetManager.get("map-2.png", Texture.class);
        redBackground = assetManager.get("red-background.png", Texture.class);
        // opagueBackground is read from behind_alert_view.png, not from a file with a matching
        // name.
        opagueBackground = assetManager.get("behind_alert_view.png", Texture.class);
        krishnaFace = assetManager.get("krishna-face.png", Texture.class);
        giftIcon = assetManager.get("gift-icon.png", Texture.class);

        redFlag = new TextureRegion(assetManager.get("red-flag.png", Texture.class));
        pinsHurdle = new TextureRegion(assetManager.get("pins-hurdle.png", Texture.class));
        waterBalloon1 = new TextureRegion(assetManager.get("water-balloon-1.png", Texture.class));
        waterBalloon2 = new TextureRegion(assetManager.get("water-balloon-2.png", Texture.class));
        waterBalloon3 = new TextureRegion(assetManager.get("water-balloon-3.png", Texture.class));
        waterBalloon4 = new TextureRegion(assetManager.get("water-balloon-4.png", Texture.class));
        ropeBalloon = new TextureRegion(assetManager.get("rope-balloon.png", Texture.class));
        noGun = new TextureRegion(assetManager.get("no-gun.png", Texture.class));
        bullet3 = new TextureRegion(assetManager.get("bullet-3.png", Texture.class));
        arrowWhite = new TextureRegion(assetManager.get("arrow-white-tild.png", Texture.class));

        starLightsBackground = assetManager.get("star-lights.png", Texture.class);

    }

    /**
     * Exposes the manager that loadRessources queues on and assignRessources reads from, so the
     * loading between those two calls has to run on this same object.
     */
    public AssetManager getAssetManager() {
        return assetManager;
    }

    /**
     * Creates a texture outside the manager, so neither the manager nor this class's dispose frees
     * it. The caller owns it.
     */
    public static Texture loadTexture(String file) {
        return new Texture(Gdx.files.internal(file));
    }

    private static void relaseResources() {

    }

    /**
     * Calls relaseResources, loadImages, loadButtons, loadFonts and loadAnimations in that order.
     * In this class those bodies are empty, so the loading actually happens through the
     * constructor, loadRessources and assignRessources.
     */
    @Override
    public void loadAll() {
        relaseResources();
        loadImages();
        loadButtons();
        loadFonts();
        loadAnimations();
    }

    public void loadButtons() {


    }

    @Override
    public void loadSkin() {

    }

    @Override
    public void loadTextureAtlas() {


    }

    @Override
    public void loadImages() {

    }

    @Override
    public void loadFonts() {

    }

    @Override
    public void loadAnimations() {

    }

    @Override
    public void loadSoundsAndMusics() {

    }
}
