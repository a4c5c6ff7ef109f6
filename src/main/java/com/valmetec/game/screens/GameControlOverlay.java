/*
 * Builds and draws the in-game control and status overlay. The constructor places the gun, pause,
 * zoom, movement, balloon, jump and water-gun buttons through one SimpleLayoutManager sized to the
 * screen. The hit-test methods let the owning TestGameScreen ask which button a touch point falls
 * on. draw renders those buttons first, then the flying score labels, hearts, counters, health
 * strip and bullet count, all read from the screen's state each frame. update advances and prunes
 * the flying labels that addFlyingScore queues.
 */
package com.valmetec.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.valmetec.game.layout.GunsLayoutItem;
import com.valmetec.game.layout.LayoutItem;
import com.valmetec.game.layout.LayoutRow;
import com.valmetec.game.layout.Margin;
import com.valmetec.game.layout.SimpleLayoutManager;
import com.valmetec.game.layout.ZoomInOutLayoutItem;
import com.valmetec.game.model.GunInfoBoxData;
import com.valmetec.game.sprites.ScoreFly;
import com.valmetec.game.ui.AssetLoader;
import com.valmetec.game.ui.ImageProvider;

import java.util.Iterator;

public class GameControlOverlay {
	/**
	 * These are kept as fields so the hit-test and image-swap methods below reach the same items
	 * the layout manager draws.
	 */
	private GunsLayoutItem gunsLayoutItem;
	private LayoutItem pauseLayoutItem;
	private ZoomInOutLayoutItem zoomInOutItem;
	private LayoutItem leftLayoutItem;
	private LayoutItem rightLayoutItem;
	private LayoutItem fireBalloonLayoutItem;
	private LayoutItem jumpLayoutItem;
	private LayoutItem fireWaterLayoutItem;
	/**
	 * Sized to the screen's pixel width and height, read once in the constructor; every control is
	 * registered with it and drawn by its draw call.
	 */
	private SimpleLayoutManager simpleLayoutManager;
	private TestGameScreen screen;
	/**
	 * Score labels in flight: addFlyingScore appends, update advances and drops them, and draw
	 * renders each as "+ score text".
	 */
	private Array<ScoreFly> scoresFlying = new Array<ScoreFly>();

	public GameControlOverlay(TestGameScreen screen,
			ImageProvider imageProvider) {
		this.screen = screen;
		simpleLayoutManager = new SimpleLayoutManager(Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), 0, 0);

		// The icon for the current gun comes from AssetLoader.guns indexed by the gun's id; with
		// no gun equipped, the noGun image is used.
		TextureRegion gun;
		if (screen.getPlayer().getCurrentGun() != null) {
			gun = AssetLoader.guns[screen.getPlayer().getCurrentGun().id];
		} else {
			gun = AssetLoader.noGun;
		}

		gunsLayoutItem = new GunsLayoutItem(gun);
		// Margins are fractions of the screen, so an 800x480 screen gives (int)(480 * 0.145) = 69
		// and (int)(800 * 0.085) = 68.
		simpleLayoutManager.add(
				gunsLayoutItem,
				24,
				new Margin(0, (int) (Gdx.graphics.getHeight() * 0.145f),
						(int) (Gdx.graphics.getWidth() * 0.085f), 0));

		// Pause is a square one twentieth of the screen width, 40 px on an 800-wide screen.
		pauseLayoutItem = new LayoutItem(new TextureRegion(
				AssetLoader.pauseButton), Gdx.graphics.getWidth() / 20,
				Gdx.graphics.getWidth() / 20);
		simpleLayoutManager.add(
				pauseLayoutItem,
				24,
				new Margin(0, Gdx.graphics.getHeight() / 35,
						(int) (Gdx.graphics.getWidth() / 7.8f), 0));

		zoomInOutItem = new ZoomInOutLayoutItem(new TextureRegion(
				AssetLoader.plusButton));
		simpleLayoutManager.add(
				zoomInOutItem,
				20,
				new Margin(0, (int) (Gdx.graphics.getHeight() * 0.5f), 0, 0));

		LayoutItem[] leftRightButtons = new LayoutItem[2];
		// Movement buttons carry an up and a down image and are squares one tenth of the screen
		// width, for example 80 px at 800 wide.
		leftLayoutItem = new LayoutItem(AssetLoader.runLeftButtonUp,
				AssetLoader.runLeftButtonDown, Gdx.graphics.getWidth() / 10,
				Gdx.graphics.getWidth() / 10);
		TextureRegion region = new TextureRegion(AssetLoader.backButton);
		region.flip(true, false);
		rightLayoutItem = new LayoutItem(AssetLoader.runRightButtonUp,
				AssetLoader.runRightButtonDown, Gdx.graphics.getWidth() / 10,
				Gdx.graphics.getWidth() / 10);

		leftRightButtons[0] = leftLayoutItem;
		leftRightButtons[1] = rightLayoutItem;
		// Both movement buttons go into one row spaced by width / 25 (32 px at 800 wide), so the
		// layout manager places them as a unit.
		LayoutRow leftRightRow = new LayoutRow(leftRightButtons,
				Gdx.graphics.getWidth() / 25);
		simpleLayoutManager.add(leftRightRow, 36,
				new Margin(0, 0, 0, 0));

		fireBalloonLayoutItem = new LayoutItem(
				AssetLoader.throwBalloonButtonUp,
				AssetLoader.throwBalloonButtonDown,
				Gdx.graphics.getWidth() / 10, Gdx.graphics.getWidth() / 10);
		simpleLayoutManager.add(
				fireBalloonLayoutItem,
				40,
				new Margin(0, 0, (int) (Gdx.graphics.getWidth() * 0.02f),
						(int) (Gdx.graphics.getHeight() * 0.24f)));

		LayoutItem[] jumpAndWaterButtons = new LayoutItem[2];
		jumpLayoutItem = new LayoutItem(AssetLoader.jumpButtonUp,
				AssetLoader.jumpButtonDown, Gdx.graphics.getWidth() / 10,
				Gdx.graphics.getWidth() / 10);
		// The water-gun button is larger than its neighbours at width / 7.5, for example (int)(800
		// / 7.5) = 106 px against 80 px for jump.
		fireWaterLayoutItem = new LayoutItem(AssetLoader.watergunButtonUp,
				AssetLoader.watergunButtonDown,
				(int) (Gdx.graphics.getWidth() / 7.5f),
				(int) (Gdx.graphics.getWidth() / 7.5f));

		jumpAndWaterButtons[0] = jumpLayoutItem;
		jumpAndWaterButtons[1] = fireWaterLayoutItem;
		// Jump and water-gun share a row with a fixed gap of 10, unlike the width-scaled gap of
		// the movement row.
		LayoutRow fireJumpRow = new LayoutRow(jumpAndWaterButtons, 10);
		simpleLayoutManager.add(fireJumpRow,
				40, new Margin(0, 0, 0, 0));
	}

	/**
	 * Only issues draw calls, so the batch must already be begun. Layout items are drawn first and
	 * every status element after them, so the status graphics overlap the buttons where they meet.
	 */
	public void draw(SpriteBatch batch) {
		TestGameScreen.LevelScoreCard scoreCard = screen.getTotalScoreCard();

		simpleLayoutManager.draw(batch);
		for (ScoreFly scoreFly : scoresFlying) {
			AssetLoader.headerFont.draw(batch, "+ " + scoreFly.score + " "
					+ scoreFly.text, (int) scoreFly.x, (int) scoreFly.y);
		}

		// The top heart is always full; the two below it are full or transparent by krishnaLifes.
		// One life shows two full hearts and one empty; zero shows one full and two empty.
		batch.draw(AssetLoader.heart, (Gdx.graphics.getWidth() * 0.0f),
				0.76f * Gdx.graphics.getHeight(),
				Gdx.graphics.getWidth() * 0.04f,
				Gdx.graphics.getHeight() * 0.06f);
		if (screen.krishnaLifes > 0) {
			batch.draw(AssetLoader.heart, (Gdx.graphics.getWidth() * 0.0f),
					0.69f * Gdx.graphics.getHeight(),
					Gdx.graphics.getWidth() * 0.04f,
					Gdx.graphics.getHeight() * 0.06f);
		} else {
			batch.draw(AssetLoader.heartTrans, (Gdx.graphics.getWidth() * 0.0f),
					0.69f * Gdx.graphics.getHeight(),
					Gdx.graphics.getWidth() * 0.04f,
					Gdx.graphics.getHeight() * 0.06f);
		}

		if (screen.krishnaLifes > 1) {
			batch.draw(AssetLoader.heart, (Gdx.graphics.getWidth() * 0.0f),
					0.61f * Gdx.graphics.getHeight(),
					Gdx.graphics.getWidth() * 0.04f,
					Gdx.graphics.getHeight() * 0.06f);
		} else {
			batch.draw(AssetLoader.heartTrans, (Gdx.graphics.getWidth() * 0.0f),
					0.61f * Gdx.graphics.getHeight(),
					Gdx.graphics.getWidth() * 0.04f,
					Gdx.graphics.getHeight() * 0.06f);
		}

		// The counter row sits at 85% of the height: each icon is followed by its number, with
		// bubble stars shown as collected/total.
		batch.draw(AssetLoader.bubbleStar, (0.05f * Gdx.graphics.getWidth()),
				Gdx.graphics.getHeight() * 0.85f,
				0.035f * Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight() * 0.06f);
		AssetLoader.scoreFont.draw(batch, scoreCard.bubblesStars + "/"
				+ scoreCard.totalBubblesStars,
				(Gdx.graphics.getWidth() * 0.09f),
				(Gdx.graphics.getHeight() * 0.89f));

		batch.draw(AssetLoader.coin, (0.165f * Gdx.graphics.getWidth()),
				Gdx.graphics.getHeight() * 0.85f,
				0.035f * Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight() * 0.06f);
		AssetLoader.scoreFont.draw(batch, scoreCard.coins + "",
				(Gdx.graphics.getWidth() * 0.202f),
				(Gdx.graphics.getHeight() * 0.89f));

		batch.draw(AssetLoader.ropeBalloon, (0.275f * Gdx.graphics.getWidth()),
				Gdx.graphics.getHeight() * 0.85f,
				0.023f * Gdx.graphics.getWidth(), 0.045f
						* Gdx.graphics.getHeight());
		AssetLoader.scoreFont.draw(batch, scoreCard.balloons + "",
				(Gdx.graphics.getWidth() * 0.312f),
				(Gdx.graphics.getHeight() * 0.89f));

		batch.draw(AssetLoader.placeForPinkIndicator,
				0.05f * Gdx.graphics.getWidth(),
				0.907f * Gdx.graphics.getHeight(), 0.28f
						* Gdx.graphics.getWidth(), 0.065f
						* Gdx.graphics.getHeight());
		// The strip width is 0.29 * width * (1 - healthBar), so at 800 wide a healthBar of 0 gives
		// 232 px, 0.25 gives 174 px, and 1 gives nothing.
		batch.draw(AssetLoader.pinkFullProgress,
				(0.046f * Gdx.graphics.getWidth()),
				(Gdx.graphics.getHeight() * 0.89f),
				0.29f * Gdx.graphics.getWidth() * (1 - screen.getPlayer().healthBar),
				0.1f * Gdx.graphics.getHeight());
		batch.draw(AssetLoader.krishnaFace, (0.005f * Gdx.graphics.getWidth()),
				(Gdx.graphics.getHeight() * 0.89f),
				Gdx.graphics.getWidth() * 0.06f,
				0.1f * Gdx.graphics.getHeight());

		GunInfoBoxData gun = screen.getPlayer().getCurrentGun();
		// The remaining-bullet count is shown only when a gun is equipped and the water-gun info
		// manager classes it as a balloon gun.
		if (gun != null
				&& screen.game.getWaterGunInfoManager().isBalloonGun(gun)) {
			AssetLoader.headerFont.draw(batch, "" + gun.getRemainingBullets(), (0.94f * Gdx.graphics.getWidth()),
					(Gdx.graphics.getHeight() * 0.85f));
		}

	}

	/**
	 * Entries flagged for removal are dropped through the iterator before being updated. An entry
	 * that flags itself during its own update stays in the list until the next call.
	 */
	public void update(float delta) {
		Iterator<ScoreFly> itr = scoresFlying.iterator();
		while (itr.hasNext()) {
			ScoreFly scoreFly = itr.next();
			if (scoreFly.remove) {
				itr.remove();
				continue;
			}
			scoreFly.update(delta);
		}
	}

	/**
	 * Queues a label at the given x and at a fixed starting y of 200, handing ScoreFly delta + 2
	 * as its last argument.
	 */
	public void addFlyingScore(int score, String text, float x, float y,
			float delta) {
		scoresFlying.add(new ScoreFly(score, text, x, 200, delta + 2));
	}


	/**
	 * Changes the image the gun button shows; hit tests still go through the same item.
	 */
	public void updateGun(TextureRegion region) {
		gunsLayoutItem.setRegion(region);
	}

	/**
	 * Each hit test below forwards the touch point to one item, so the point is matched against
	 * the area the layout manager gave that item.
	 */
	public boolean isGunsPressed(Vector3 touchPos) {
		return gunsLayoutItem.isPressed(touchPos);
	}

	public boolean isPausePressed(Vector3 touchPos) {
		return pauseLayoutItem.isPressed(touchPos);
	}

	public void updateZoomButton(TextureRegion region) {
		zoomInOutItem.setRegion(region);
	}

	public boolean isZoomInOutPressed(Vector3 touchPos) {
		return zoomInOutItem.isPressed(touchPos);
	}

	public boolean isLeftPressed(Vector3 touchPos) {
		return leftLayoutItem.isPressed(touchPos);
	}

	public boolean isRightPressed(Vector3 touchPos) {
		return rightLayoutItem.isPressed(touchPos);
	}

	/**
	 * Left and right also offer the item's separate touch-up check alongside the plain press test.
	 */
	public boolean isLeftTouchUpPressed(Vector3 touchPos) {
		return leftLayoutItem.isTouchUpPressed(touchPos);
	}

	public boolean isRightTouchUpPressed(Vector3 touchPos) {
		return rightLayoutItem.isTouchUpPressed(touchPos);
	}

	public boolean isJumpPressed(Vector3 touchPos) {
		return jumpLayoutItem.isPressed(touchPos);
	}

	public boolean isFireBalloonPressed(Vector3 touchPos) {
		return fireBalloonLayoutItem.isPressed(touchPos);
	}

	public boolean isWaterPressed(Vector3 touchPos) {
		return fireWaterLayoutItem.isPressed(touchPos);
	}
}
