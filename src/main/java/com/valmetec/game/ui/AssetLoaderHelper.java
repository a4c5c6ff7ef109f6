/*
 * Queues the game's UI textures and three enemy texture atlases on a libGDX AssetManager, then,
 * after loading has finished, copies each loaded asset into static fields of AssetLoader and
 * builds enemy animations from atlas regions or from numbered image files. The two phases must run
 * in order: loadGameUIButtons, which also queues the atlases through loadEvilEnemies, then a
 * completed load on the manager, then assignGameUIButtons. AssetManager.get throws for an asset
 * that is not loaded. Each asset is found by the same path string in both phases, so a path
 * changed in one phase must change in the other.
 */
package com.valmetec.game.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoaderHelper {

	/**
	 * Only enqueues work: AssetManager.load returns at once, and the files are read later while
	 * the manager's update or finishLoading runs.
	 */
	public static void loadGameUIButtons(AssetManager manager) {
		
		/* Evil Enemies */
		loadEvilEnemies(manager);
		
		/* Game Buttons and Other */
		manager.load("game-widgets/buttons/rate_us.png", Texture.class);
		
		manager.load("flag-green-icon.png", Texture.class);
		manager.load("game-widgets/buttons/fb_button.png", Texture.class);
		manager.load("game-widgets/buttons/leaderboard_button.png", Texture.class);

		manager.load("game-widgets/buttons/orange_button.png", Texture.class);
		manager.load("flag-red-icon.png", Texture.class);
		manager.load("game-widgets/buttons/minus_button.png", Texture.class);
		manager.load("game-widgets/buttons/plus_button.png", Texture.class);
		
		manager.load("game-widgets/buttons/play_button.png", Texture.class);
		manager.load("game-widgets/buttons/pause_button.png", Texture.class);
		manager.load("game-widgets/buttons/lock_button.png", Texture.class);
		manager.load("game-widgets/buttons/next_button.png", Texture.class);
		manager.load("game-widgets/buttons/back_button.png", Texture.class); 
		manager.load("game-widgets/buttons/retry_button.png", Texture.class);
		
		manager.load("game-widgets/buttons/pink_button_empty.png", Texture.class);
		manager.load("game-widgets/buttons/pink_button.png", Texture.class);
		manager.load("game-widgets/buttons/grey_button.png", Texture.class);
		manager.load("game-widgets/buttons/pink_full_progress.png", Texture.class);
		manager.load("game-widgets/buttons/place_for_pink_indicator.png", Texture.class);
		
		manager.load("game-widgets/buttons/settings_button.png", Texture.class);
		
		manager.load("game-widgets/buttons/sound_on.png", Texture.class);
		manager.load("game-widgets/buttons/sound_off.png", Texture.class);
		
		manager.load("game-widgets/buttons/music_on.png", Texture.class);
		manager.load("game-widgets/buttons/music_off.png", Texture.class); 
		manager.load("game-widgets/buttons/help_button.png", Texture.class);
		manager.load("game-widgets/buttons/score_block.png", Texture.class);
		manager.load("game-widgets/buttons/person_block.png", Texture.class);
		manager.load("game-widgets/buttons/dot_empty.png", Texture.class);

		manager.load("game-widgets/buttons/home_button.png", Texture.class);
		
		manager.load("game-widgets/buttons/gold_crown.png", Texture.class);
		manager.load("game-widgets/buttons/silver_crown.png", Texture.class);
		manager.load("game-widgets/buttons/bronze_crown.png", Texture.class);
		
		manager.load("game-widgets/popups/head_shot_msg.png", Texture.class);
		manager.load("game-widgets/popups/plus_balloons_10_msg.png", Texture.class);
		manager.load("game-widgets/popups/plus_balloons_25_msg.png", Texture.class);
		manager.load("game-widgets/popups/plus_coins_25_msg.png", Texture.class);

		manager.load("game-widgets/buttons/star_active.png", Texture.class);
		manager.load("game-widgets/buttons/star_disactive.png", Texture.class);
		manager.load("game-widgets/buttons/star_2.png", Texture.class);
		
		manager.load("game-widgets/map/bubble_star.png", Texture.class);
		manager.load("game-widgets/map/heart.png", Texture.class);
		manager.load("game-widgets/map/bubble_heart_trans.png", Texture.class);
		manager.load("game-widgets/map/heart_trans.png", Texture.class);
		manager.load("game-widgets/map/coin.png", Texture.class);
		
		manager.load("game-widgets/buttons/text_block.png", Texture.class);
		manager.load("game-widgets/buttons/pic_empty.png", Texture.class);
		
		manager.load("game-widgets/popups/popup_small.png", Texture.class);
		manager.load("game-widgets/popups/popup_small_exit.png", Texture.class);
		
		manager.load("game-widgets/bg/seamless_bg.png", Texture.class);
		// These two images get no field of their own in assignGameUIButtons.
		// assignEvilEnemiesResources reads them as the two frames of goblinLightAnimation by
		// appending 0 and 1 to the prefix Lighting.
		manager.load("Lighting0.png", Texture.class);
		manager.load("Lighting1.png", Texture.class);
	}
	
	/**
	 * Must run only after the manager has finished loading everything queued by loadGameUIButtons.
	 * Each get throws for a path that is not loaded, so one missing file stops all the assignments
	 * after it. The enemy animations are built first. The fields then refer to assets the manager
	 * owns, so the manager stays responsible for disposing them.
	 */
	public static void assignGameUIButtons(AssetManager manager) {
		
		/* Evil Enemies */
		assignEvilEnemiesResources(manager);
		
		AssetLoader.rateUsButton = manager.get("game-widgets/buttons/rate_us.png", Texture.class);
		AssetLoader.facebookButton = manager.get("game-widgets/buttons/fb_button.png", Texture.class);
		AssetLoader.leaderboardButton = manager.get("game-widgets/buttons/leaderboard_button.png", Texture.class);
		
		AssetLoader.greenButton = manager.get("flag-green-icon.png", Texture.class);
		AssetLoader.orangeButton = manager.get("game-widgets/buttons/orange_button.png", Texture.class);
		AssetLoader.redButton = manager.get("flag-red-icon.png", Texture.class);
		AssetLoader.minusButton = manager.get("game-widgets/buttons/minus_button.png", Texture.class);
		AssetLoader.plusButton = manager.get("game-widgets/buttons/plus_button.png", Texture.class);
		
		AssetLoader.playButton = manager.get("game-widgets/buttons/play_button.png", Texture.class);
		AssetLoader.pauseButton = manager.get("game-widgets/buttons/pause_button.png", Texture.class);
		AssetLoader.lockButton = manager.get("game-widgets/buttons/lock_button.png", Texture.class);
		
		AssetLoader.nextButton = manager.get("game-widgets/buttons/next_button.png", Texture.class);
		AssetLoader.retryButton = manager.get("game-widgets/buttons/retry_button.png", Texture.class);
		AssetLoader.backButton = manager.get("game-widgets/buttons/back_button.png", Texture.class);
		
		AssetLoader.pinkButtonEmpty = manager.get("game-widgets/buttons/pink_button_empty.png", Texture.class);
		AssetLoader.pinkButtonGift = manager.get("game-widgets/buttons/pink_button.png", Texture.class);
		AssetLoader.greyButton = manager.get("game-widgets/buttons/grey_button.png", Texture.class);
		AssetLoader.pinkFullProgress = manager.get("game-widgets/buttons/pink_full_progress.png", Texture.class);
		AssetLoader.placeForPinkIndicator = manager.get("game-widgets/buttons/place_for_pink_indicator.png", Texture.class);
		
		AssetLoader.settingsButton = manager.get("game-widgets/buttons/settings_button.png", Texture.class);
		
		AssetLoader.soundOnButton = manager.get("game-widgets/buttons/sound_on.png", Texture.class);
		AssetLoader.soundOffButton = manager.get("game-widgets/buttons/sound_off.png", Texture.class);
		
		AssetLoader.musicOnButton = manager.get("game-widgets/buttons/music_on.png", Texture.class);
		AssetLoader.musicOffButton = manager.get("game-widgets/buttons/music_off.png", Texture.class); 
		AssetLoader.helpButton = manager.get("game-widgets/buttons/help_button.png", Texture.class);
		AssetLoader.personBlockButton = manager.get("game-widgets/buttons/person_block.png", Texture.class);
		AssetLoader.dotEmptyIcon = manager.get("game-widgets/buttons/dot_empty.png", Texture.class);

		AssetLoader.homeButton = manager.get("game-widgets/buttons/home_button.png", Texture.class);
		
		AssetLoader.goldCrown = manager.get("game-widgets/buttons/gold_crown.png", Texture.class);
		AssetLoader.silverCrown = manager.get("game-widgets/buttons/silver_crown.png", Texture.class);
		AssetLoader.bronzeCrown = manager.get("game-widgets/buttons/bronze_crown.png", Texture.class);
		
		AssetLoader.headShotMsg = manager.get("game-widgets/popups/head_shot_msg.png", Texture.class);
		AssetLoader.plusBallons10Msg  = manager.get("game-widgets/popups/plus_balloons_10_msg.png", Texture.class);
		AssetLoader.plusBallons25Msg  = manager.get("game-widgets/popups/plus_balloons_25_msg.png", Texture.class);
		AssetLoader.plusCoins25Msg  = manager.get("game-widgets/popups/plus_coins_25_msg.png", Texture.class);
		
		AssetLoader.scoreBoardButton = manager.get("game-widgets/buttons/score_block.png", Texture.class);
		
		AssetLoader.starActive = manager.get("game-widgets/buttons/star_active.png", Texture.class);
		AssetLoader.starDisactive = manager.get("game-widgets/buttons/star_disactive.png", Texture.class);
		AssetLoader.starItalic = manager.get("game-widgets/buttons/star_2.png", Texture.class);
		
		AssetLoader.bubbleStar = manager.get("game-widgets/map/bubble_star.png", Texture.class);
		AssetLoader.heart = manager.get("game-widgets/map/heart.png", Texture.class);
		AssetLoader.bubbleHeartTrans = manager.get("game-widgets/map/bubble_heart_trans.png", Texture.class);
		AssetLoader.heartTrans = manager.get("game-widgets/map/heart_trans.png", Texture.class);
		AssetLoader.coin = manager.get("game-widgets/map/coin.png", Texture.class);
		
		AssetLoader.textBlock = manager.get("game-widgets/buttons/text_block.png", Texture.class);
		AssetLoader.picEmpty = manager.get("game-widgets/buttons/pic_empty.png", Texture.class);
		
		AssetLoader.smallPopup = manager.get("game-widgets/popups/popup_small.png", Texture.class);
		AssetLoader.smallExitPopup = manager.get("game-widgets/popups/popup_small_exit.png", Texture.class);
		
		AssetLoader.seamlessBg = manager.get("game-widgets/bg/seamless_bg.png", Texture.class);
	}
	
	/* Evil Enemies */
	private static final String SKULLMAN_GREEN_IMAGE_ATLAS = "characters/atlas/skullboy/skullboy-green.pack";
	/**
	 * The three atlas paths are shared by loadEvilEnemies, which queues them, and
	 * assignEvilEnemiesResources, which tests them with isLoaded and reads regions from them.
	 */
	private static final String YETI_3_IMAGE_ATLAS = "characters/atlas/yeti/yeti-3.pack";
	private static final String GOBLIN_PURPLE_IMAGE_ATLAS = "characters/atlas/goblin/goblin-purple.pack";
	
	/**
	 * Queues only the three enemy atlases. The manager reads each .pack file as a TextureAtlas and
	 * loads its page images as dependencies.
	 */
	public static void loadEvilEnemies(AssetManager manager) {
		
		manager.load(SKULLMAN_GREEN_IMAGE_ATLAS, TextureAtlas.class);
		manager.load(GOBLIN_PURPLE_IMAGE_ATLAS, TextureAtlas.class);
		manager.load(YETI_3_IMAGE_ATLAS, TextureAtlas.class);
	}
	
	/**
	 * Atlas animations are built only when their atlas is loaded, so a missing atlas leaves those
	 * fields untouched by this call instead of throwing. The jump and lighting animations have no
	 * such check: they read plain textures through assignAnimationWithImages, where manager.get
	 * throws if a file was not loaded.
	 */
	public static void assignEvilEnemiesResources(AssetManager manager) {
		
		// Skullboy animations
		if(manager.isLoaded(SKULLMAN_GREEN_IMAGE_ATLAS)) {
			// Region names are the base name plus the index: 8 frames of Attack-1_00 give regions
			// Attack-1_000 to Attack-1_007, and at 0.15 s each one loop lasts 1.2 s.
			AssetLoader.skullboyAttack1Animation = assignAtlasAnimations(8, SKULLMAN_GREEN_IMAGE_ATLAS, "Attack-1_00", 0.15f, Animation.PlayMode.LOOP, manager);
			AssetLoader.skullboyAttack2Animation = assignAtlasAnimations(8, SKULLMAN_GREEN_IMAGE_ATLAS, "Attack-2_00", 0.15f, Animation.PlayMode.LOOP, manager);
			AssetLoader.skullboyWalkAnimation = assignAtlasAnimations(10, SKULLMAN_GREEN_IMAGE_ATLAS, "walk_00", 0.15f, Animation.PlayMode.LOOP, manager);
			AssetLoader.skullboyThrowAnimation = assignAtlasAnimations(8, SKULLMAN_GREEN_IMAGE_ATLAS, "throw_00", 0.15f, Animation.PlayMode.LOOP, manager);
		}
		// With images set to 1, the only frame is the whole texture at
		// characters/atlas/skullboy/jump-0.png, so this animation shows one image.
		AssetLoader.skullboyJumpAnimation = assignAnimationWithImages(1, "characters/atlas/skullboy/jump-", 0.3f, manager);
		
		// Goblin purple animations
		if(manager.isLoaded(GOBLIN_PURPLE_IMAGE_ATLAS)) {
			// Goblin frames last 0.2 s, so its 8-frame attack loop takes 1.6 s and its 10-frame
			// walk takes 2 s.
			AssetLoader.goblinPurpleAttack1Animation = assignAtlasAnimations(8, GOBLIN_PURPLE_IMAGE_ATLAS, "Attack-1_00", 0.2f, Animation.PlayMode.LOOP, manager);
			AssetLoader.goblinPurpleWalkAnimation = assignAtlasAnimations(10, GOBLIN_PURPLE_IMAGE_ATLAS, "walk_00", 0.2f, Animation.PlayMode.LOOP, manager);
		}
			
		if(manager.isLoaded(YETI_3_IMAGE_ATLAS)) {
			// Yeti attacks have 6 frames, Attack-1_000 to Attack-1_005, which gives a 1.2 s loop
			// at 0.2 s per frame.
			AssetLoader.yeti3Attack1Animation = assignAtlasAnimations(6, YETI_3_IMAGE_ATLAS, "Attack-1_00", 0.2f, Animation.PlayMode.LOOP, manager);
			AssetLoader.yeti3Attack2Animation = assignAtlasAnimations(6, YETI_3_IMAGE_ATLAS, "Attack-2_00", 0.2f, Animation.PlayMode.LOOP, manager);
			AssetLoader.yeti3WalkAnimation = assignAtlasAnimations(10, YETI_3_IMAGE_ATLAS, "walk_00", 0.2f, Animation.PlayMode.LOOP, manager);
		}
		
		// Two frames at 0.3 s each; the ping-pong mode set by assignAnimationWithImages swings
		// back and forth between Lighting0.png and Lighting1.png.
		AssetLoader.goblinLightAnimation = assignAnimationWithImages(2, "Lighting", 0.3f, manager);
	}
	
	/**
	 * Builds an animation from separate textures named imageName, then the index, then .png, for
	 * indexes 0 to images − 1. Each frame wraps a whole texture in a TextureRegion. speed is the
	 * duration of each frame in seconds. The play mode is always LOOP_PINGPONG, so the frames run
	 * forward and then backward.
	 */
	public static Animation<TextureRegion> assignAnimationWithImages(int images, String imageName, float speed, AssetManager manager) {
		
	    TextureRegion[] frames = new TextureRegion[images];
 	         
	    for (int i = 0; i < images; i++) {
	    	// The path is built by string concatenation, so imageName Lighting with i equal to 1
	    	// gives Lighting1.png. It must match the path passed to manager.load exactly.
	    	frames[i] = new TextureRegion(manager.get(imageName + i + ".png", Texture.class));   
	    }
	 
	    Animation<TextureRegion> animation = new Animation<TextureRegion>(speed, frames); 
	    animation.setPlayMode(PlayMode.LOOP_PINGPONG);
		return animation;
	}
	
	/**
	 * Collects frames from a loaded TextureAtlas by the region name baseName plus index, and
	 * applies the given play mode. speed is each frame's duration in seconds.
	 */
	public static Animation<TextureRegion> assignAtlasAnimations(int images, String filename, String baseName, float speed, PlayMode mode, AssetManager manager) {
		
		TextureRegion[] frames = new TextureRegion[images];
		for(int i = 0; i < images; i++) {
			// findRegion returns null for a name that is not in the atlas, so images must not
			// exceed the number of numbered regions. Otherwise the animation holds null frames.
			frames[i] = manager.get(filename, TextureAtlas.class).findRegion(baseName + i); 
		}
		Animation<TextureRegion> animation = new Animation<TextureRegion>(speed, frames);
		animation.setPlayMode(mode);
		return animation;
	}
	
}
