/*
 * Shows a loading screen while the game's AssetManager loads the queued assets. The constructor
 * starts loading, and each render calls update to advance it and present to draw a progress bar
 * with a hint picture chosen by percentage. Once loading completes, resources are assigned on one
 * frame and the menu opens on a later one.
 */
package com.valmetec.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.ui.AssetLoader;

public class LoadingAsyncScreen extends AbstractScreen {

	SpriteBatch batcher;
	OrthographicCamera guiCam;
	boolean assetsLoaded = false;
	TextureRegion backgroundRegion;
	Color color;
	Vector3 touchPoint;

	float oldRed;
	float oldGreen;
	float oldBlue;
	float oldAlpha;
	public boolean areImagesReady = false;
	float progress = 0.0f;

	public LoadingAsyncScreen(KrishnaGame game) {
		super(game, "LoadingAsyncScreen", 1);
		// A fixed 800x480 camera centred on its middle lets all drawing below use the same
		// coordinates on any screen size.
		guiCam = new OrthographicCamera(800, 480);
		guiCam.position.set(400, 240, 0);
		batcher = game.getSpriteBatch();
		// Catches the Android back key so it does not leave the app during loading.
		Gdx.input.setCatchBackKey(true);

		game.getAssetLoader().loadRessources();

	}

	@Override
	public void render(float delta) {
		update(delta);
		present(delta);
	}

	public void update(float deltaTime) {
		// AssetManager.update loads a step and returns true once everything queued is done. The
		// first true assigns resources and a later true leaves for the menu, so assignment always
		// happens at least a frame before the switch.
		if (game.getAssetLoader().getAssetManager().update()) {
			if (!areImagesReady) {
				game.getAssetLoader().assignRessources();
				areImagesReady = true;
			} else {
				game.gotoMenuScreen(screenId);
				// Sign-in is started only when the game is not running on desktop.
				if (!game.isDesktop) game.gameEventListener.signIn();
			}
		}
		progress = game.getAssetLoader().getAssetManager().getProgress();
	}

	public void present(float deltaTime) {
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		batcher.draw(AssetLoader.seamlessBgWinter, 0, 0, 800, 480);
		// The bar grows from x 207 up to 392 wide and the percent label follows its end; progress
		// 0.5 draws it 196 wide with "50" at x 411.
		batcher.draw(AssetLoader.whitePixel, 207, 50, progress * 392, 20);
		AssetLoader.scoreFont.draw(batcher, (int) (progress * 100) + "", 215 + 392 * progress,
				70);
		// The hint picture changes each quarter of progress, and at 100 no hint is drawn.
		if((int)(progress * 100) < 25){
			batcher.draw(AssetLoader.progressCollectHearts, 160, 400, 500,
					50);
			batcher.draw(AssetLoader.bubbleHeart, 325, 185, 150,
					150);
		} else if((int)(progress * 100) < 50) {
			batcher.draw(AssetLoader.progressJumpTwice, 160, 400, 500,
					50);
			batcher.draw(AssetLoader.krishnaJumpAnimation.getKeyFrame(0), 350, 200, 150,
					150);
		} else if((int)(progress * 100) < 75) {
			batcher.draw(AssetLoader.progressShopGuns, 160, 400, 500,
					50);
			batcher.draw(AssetLoader.shopButton, 340, 205, 100, 100);
		} else if((int)(progress * 100) < 100) {
			batcher.draw(AssetLoader.progressUnlockRadha, 160, 400, 500,
					50);
			batcher.draw(AssetLoader.cage1, 275, 125, 300,
					300);
			batcher.draw(AssetLoader.cage2, 275, 125, 300,
					300);
		}
		
		batcher.end();

	}

}
