/*
 * Builds and runs a full-screen level briefing on a scene2d Stage. The constructor computes goal
 * strings from the screen's totals, assembles panels with horizontal scroll rows of enemy and
 * unlocked-gun cards plus play and shop buttons, and then show() slides the panels in and adds
 * every actor. After that the owner must forward resize and render each frame; render keeps a
 * scale pulse running on the button bar and steps and draws the stage. Text and icons are painted
 * from overridden Table.draw methods so they follow each panel's animated position, and clicks are
 * handed back to the owning screen.
 */
package com.valmetec.game.screens.popups.levelinfo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.model.GunInfoBoxData;
import com.valmetec.game.screens.TestGameScreen;
import com.valmetec.game.tools.ButtonUtils;
import com.valmetec.game.ui.AssetLoader;

public class LevelInfoPopup extends KrishnaPopup {

	private Viewport viewport;
	private BitmapFont spacerFont;
	public Stage stage;
	private Table rightInfoTable, leftBottomInfoTable, bottomBarTable, leftTopInfoTable;
	Table shoppingElementsTable;
	/**
	 * Star thresholds, each 80% of a screen total rounded down by integer division, e.g. 7 enemies
	 * gives 560 / 100 = 5.
	 */
	int bubblesToCollectToGetStar, enemiesToKillToGetStar;

	String levelNoMsg = null;
	String star1Msg, star2Msg, star3Msg;
	String collectBubblesMsg, collectHeartsMsg, enemiesUnlockedMsg, krishnaGunsMsg;
	/**
	 * Pulse state for the bubble icons: scale moves by decrementPart once per drawn frame and blow
	 * says whether it is currently growing.
	 */
	float minScale = 0.9f, scale = 1.0f, decrementPart = 0.0025f;
	boolean blow = false;
	private TestGameScreen screen;
	private KrishnaGame game;
	/**
	 * Set as soon as the gun loop sees any entry; it gates drawing of the gun header text.
	 */
	private boolean isAnyGunAvailableToKrishna = false;

	public LevelInfoPopup(TestGameScreen screen, KrishnaGame game) {
		this.game = game;
		this.screen = screen;
		// Order matters: the strings need the screen's totals, and show() needs the tables that
		// initStageAndTableData creates.
		initStrings();
		initStageAndTableData();
		show();
	}

	@Override
	public void dispose() {
		// After this call stage is null, so render and resize must not be called again on this
		// popup.
		stage.dispose();
		spacerFont.dispose();
		stage = null;
		viewport = null;
		rightInfoTable = null;
		bottomBarTable = null;
	}

	private void initStrings() {
		// Example: 20 enemies gives 1600 / 100 = 16 to kill; 9 bubbles gives 720 / 100 = 7.
		enemiesToKillToGetStar = (screen.totalEnemies * 80) / 100;
		bubblesToCollectToGetStar = (screen.totalBubbles * 80) / 100;

		levelNoMsg = "Level : " + screen.level.getLevelNumber();
		// Leading spaces and the newline split each goal into a count line and a word line, e.g. "
		// 7/9" above "bubbles".
		star1Msg = "  " + bubblesToCollectToGetStar + "/" + screen.totalBubbles + "\nbubbles";
		star2Msg = "80 percent\n health";
		star3Msg = "  " + enemiesToKillToGetStar + "/" + screen.totalEnemies + "\nenemies";

		collectBubblesMsg = "Collect bubbles";
		collectHeartsMsg = "Collect hearts for health";
		enemiesUnlockedMsg = "Enemies unlocked:";
		krishnaGunsMsg = "Krishna guns unlocked:";
	}

	private void initStageAndTableData() {
		// World size equals the current window size in pixels, so every position and size below is
		// in screen pixels.
		viewport = new FitViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), new OrthographicCamera());
		stage = new Stage(viewport, game.getSpriteBatch());
		// Routes all input to this stage, replacing the previous processor; the buttons respond
		// only while it stays set.
		Gdx.input.setInputProcessor(stage);

		rightInfoTable = new Table() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				// Drawn before super.draw so the scroll rows paint over the background block and
				// header text.
				drawRightInfoTableData(batch, this);
				super.draw(batch, parentAlpha);
			}
		};

		// Final resting place; show() moves the table off-screen and animates it back to exactly
		// this point.
		rightInfoTable.setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 9.5f);
		rightInfoTable.setSize(Gdx.graphics.getWidth() * 0.50f, Gdx.graphics.getHeight() * 0.90f);

		EnemyInfoBoxData[] enemyInfoBoxDatas = game.getEnemyInfoManager()
				.getEnemiesInfomationForLevel(screen.level.getLevelNumber());

		spacerFont = new BitmapFont();
		// The cards have no other content, so these blank labels set each card's size through the
		// scaled text width and line height.
		spacerFont.getData().setScale(Gdx.graphics.getWidth() / 195.0f, Gdx.graphics.getHeight() / 80.0f);

		Table enemyScrollTableContainer = new Table();

		for (int i = 0; i < enemyInfoBoxDatas.length; i++) {
			Label empty = new Label("      ", new Label.LabelStyle(spacerFont, Color.WHITE));
			EnemyInfoScrollTable tab = new EnemyInfoScrollTable(enemyInfoBoxDatas[i]);
			tab.add(empty);
			// Only cards after the first get a left gap, so the row starts flush; the gap is
			// integer width / 68, e.g. 1280 gives 18.
			if (i == 0)
				enemyScrollTableContainer.add(tab);
			else
				enemyScrollTableContainer.add(tab).padLeft(Gdx.graphics.getWidth() / 68);
		}

		Array<GunInfoBoxData> waterGunInfoBoxDatas = game.getWaterGunInfoManager().getUnlockedGunsInfomation();
		Table waterGunScrollTableContainer = new Table();
		// An empty unlocked-gun array leaves the flag false, so no gun header is drawn above an
		// empty row.
		for (int i = 0; i < waterGunInfoBoxDatas.size; i++) {
			isAnyGunAvailableToKrishna = true;
			Label empty = new Label("        ", new Label.LabelStyle(spacerFont, Color.WHITE));
			WaterGunWeaponScrollTable tab = new WaterGunWeaponScrollTable(waterGunInfoBoxDatas.get(i));
			tab.add(empty);
			if (i == 0)
				waterGunScrollTableContainer.add(tab);
			else
				waterGunScrollTableContainer.add(tab).padLeft(Gdx.graphics.getWidth() / 68);
		}

		ScrollPane enemyScrollPane = new ScrollPane(enemyScrollTableContainer);

		enemyScrollPane.setFadeScrollBars(false);
		// Scrolling is allowed horizontally only, and the bars stay visible instead of fading out.
		enemyScrollPane.setScrollingDisabled(false, true);

		ScrollPane scrollPane = new ScrollPane(waterGunScrollTableContainer);
		scrollPane.setFadeScrollBars(false);
		scrollPane.setScrollingDisabled(false, true);

		shoppingElementsTable = new Table();
		// Height / 12 is integer division, e.g. 720 gives 60, while width / 1.7f stays fractional.
		shoppingElementsTable.setPosition(Gdx.graphics.getWidth() / 1.7f, Gdx.graphics.getHeight() / 12);

		// Enemy row on top, gun row below it; the bottom padding leaves room for the gun header
		// drawn between the rows.
		shoppingElementsTable.add(enemyScrollPane).padTop(Gdx.graphics.getHeight() / 25).padLeft(Gdx.graphics.getWidth() / 27)
				.padBottom(Gdx.graphics.getHeight() * 0.16f);

		shoppingElementsTable.row();

		shoppingElementsTable.add(scrollPane).padTop(Gdx.graphics.getHeight() / 35).padLeft(Gdx.graphics.getWidth() / 27);

		rightInfoTable.row();
		// Aligns content to the bottom edge, leaving the upper area of the panel free for the
		// level banner and enemy header.
		rightInfoTable.bottom();
		rightInfoTable.add(shoppingElementsTable).padLeft(Gdx.graphics.getWidth() / 110f)
				.padRight(Gdx.graphics.getWidth() / 60f).padBottom(Gdx.graphics.getHeight() / 17.0f);

		final ImageButton playButton = ButtonUtils.createImageButton(AssetLoader.playButton, AssetLoader.playButton);
		final ImageButton shopButton = ButtonUtils.createImageButton(AssetLoader.shopButton, AssetLoader.shopButton);

		// One shared listener tells the buttons apart by identity of the listener actor; each
		// plays the blop sound before handing control to the screen.
		ClickListener buttonListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getListenerActor() == playButton) {
					screen.game.getSoundManager().playBlopSound();
					screen.levelInfoStartButtonClicked();
				} else if (event.getListenerActor() == shopButton) {
					screen.game.getSoundManager().playBlopSound();
					screen.levelInfoShopButtonClicked();
				}
			}
		};

		playButton.addListener(buttonListener);
		shopButton.addListener(buttonListener);

		bottomBarTable = new Table() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				super.draw(batch, parentAlpha);
				// Children are drawn first, then the currently empty overlay hook.
				drawBottomBarTableData(batch, this);
			}
		};

		// Buttons are sized from integer divisions of the window, e.g. 1280x720 gives 106x80.
		bottomBarTable.add(playButton).size(Gdx.graphics.getWidth() / 12, Gdx.graphics.getHeight() / 9);
		bottomBarTable.add(shopButton).size(Gdx.graphics.getWidth() / 12, Gdx.graphics.getHeight() / 9)
				.padLeft(Gdx.graphics.getWidth() * 0.05f);
		bottomBarTable.setPosition(0f, 0f);
		bottomBarTable.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() / 8f);
		// Transform must be on for the scaleTo actions started in render to visibly scale the bar
		// and its buttons; a non-transform group ignores its scale when drawing.
		bottomBarTable.setTransform(true);

		leftTopInfoTable = new Table() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				super.draw(batch, parentAlpha);
				// Icons and text are drawn after the children and relative to the table's current
				// position, so they slide in with it.
				drawLeftTopInfoTableData(batch, this);
			}
		};
		leftTopInfoTable.setPosition(0f, Gdx.graphics.getHeight() * 0.55f);
		leftTopInfoTable.setSize(Gdx.graphics.getWidth() / 2.2f, Gdx.graphics.getHeight() / 2.5f);

		leftBottomInfoTable = new Table() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				super.draw(batch, parentAlpha);
				drawLeftBottomInfoTableData(batch, this);
			}
		};
		leftBottomInfoTable.setPosition(0f, Gdx.graphics.getHeight() / 7.5f);
		leftBottomInfoTable.setSize(Gdx.graphics.getWidth() / 2.2f, Gdx.graphics.getHeight() / 2.5f);
	}

	public void show() {
		// Each panel starts off-screen and moves to its layout position over 1.2 seconds; the
		// targets repeat those set in initStageAndTableData, so both places must change together.
		rightInfoTable.setPosition(-999f, 0f);
		rightInfoTable.addAction(Actions.moveTo(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 9.5f, 1.2f));

		leftTopInfoTable.setPosition(1500f, 0f);
		leftTopInfoTable.addAction(Actions.moveTo(0f, Gdx.graphics.getHeight() * 0.55f, 1.2f));

		leftBottomInfoTable.setPosition(1500f, 1500f);
		leftBottomInfoTable.addAction(Actions.moveTo(0f, Gdx.graphics.getHeight() / 7.5f, 1.2f));

		Image opagueBk = new Image(AssetLoader.opagueBackground);
		opagueBk.setPosition(0f, 0);
		opagueBk.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		// Every star here uses the inactive texture; sizes and spots are fractions of the window,
		// with the middle star raised.
		Image star1 = new Image(AssetLoader.starDisactive);
		star1.setSize(Gdx.graphics.getWidth() * 0.20f, Gdx.graphics.getHeight() * 0.23f);
		star1.setPosition(Gdx.graphics.getWidth() * 0.01f, Gdx.graphics.getHeight() * 0.17f);

		Image star2 = new Image(AssetLoader.starDisactive);
		star2.setSize(Gdx.graphics.getWidth() * 0.20f, Gdx.graphics.getHeight() * 0.23f);
		star2.setPosition(Gdx.graphics.getWidth() * 0.16f, Gdx.graphics.getHeight() * 0.35f);

		Image star3 = new Image(AssetLoader.starDisactive);
		star3.setSize(Gdx.graphics.getWidth() * 0.20f, Gdx.graphics.getHeight() * 0.23f);
		star3.setPosition(Gdx.graphics.getWidth() * 0.30f, Gdx.graphics.getHeight() * 0.17f);

		// Add order is draw order: dim background first, then panels, the stars over them, and the
		// left-bottom goal text last so it sits on top of the stars.
		stage.addActor(opagueBk);
		stage.addActor(rightInfoTable);
		stage.addActor(leftTopInfoTable);
		stage.addActor(bottomBarTable);
		stage.addActor(star1);
		stage.addActor(star2);
		stage.addActor(star3);
		stage.addActor(leftBottomInfoTable);
		// The slide sound plays once, in step with the panel animations started above.
		screen.game.getSoundManager().playSlideScreenSound();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera so world (0,0) stays at the bottom-left corner.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void render(float delta) {
		// Once the previous sequence finishes, a new two-pulse sequence lasting 4 seconds is
		// queued, so the bar keeps pulsing as long as render is called.
		if (bottomBarTable.getActions().size == 0) {
			bottomBarTable.addAction(new SequenceAction(Actions.scaleTo(1.01f, 1.02f, 1.0f), Actions.scaleTo(1f, 1f, 1.0f),
					Actions.scaleTo(1.01f, 1.02f, 1.0f), Actions.scaleTo(1f, 1f, 1.0f)));
		}
		// act advances slide and pulse actions by delta; drawing without it would freeze the
		// panels off-screen.
		stage.act(delta);
		stage.draw();
	}

	private void drawBottomBarTableData(Batch batch, Table t) {

	}

	private void drawRightInfoTableData(Batch batch, Table t) {
		// The level banner uses absolute window fractions, so it stays fixed while the panel
		// slides; the headers below use panel offsets and move with it.
		batch.draw(AssetLoader.textBlock, 0.4f * Gdx.graphics.getWidth(), 0.92f * Gdx.graphics.getHeight(),
				0.15f * Gdx.graphics.getWidth(), 0.075f * Gdx.graphics.getHeight());
		AssetLoader.headerFont.draw(batch, levelNoMsg, Gdx.graphics.getWidth() * 0.41f,
				Gdx.graphics.getHeight() * 0.98f);
		AssetLoader.headerFont.draw(batch, enemiesUnlockedMsg, t.getX() + t.getWidth() * 0.1f,
				t.getY() + t.getHeight() * 0.88f);
		if(isAnyGunAvailableToKrishna){
			AssetLoader.headerFont.draw(batch, krishnaGunsMsg, t.getX() + t.getWidth() * 0.1f,
					t.getY() + t.getHeight() * 0.41f);
		}
	}

	/**
	 * Scale changes per drawn frame rather than per delta, so pulse speed follows the frame rate:
	 * about 40 frames each way for a 0.1 range.
	 */
	private void drawLeftTopInfoTableData(Batch batch, Table t) {

		// pulse the bubble icons between minScale and 1
		if (blow) {

			scale += decrementPart;

			// The flip happens only after a bound is crossed, so scale overshoots by up to one
			// step, roughly 0.8975 to 1.0025.
			if (scale > 1.0f) {
				blow = false;
			}

		} else {

			scale -= decrementPart;

			if (scale < minScale) {

				blow = true;
			}
		}

		// Only width and height are scaled, anchored at the lower-left corner, so the icons shrink
		// toward that corner rather than their centre.
		batch.draw(AssetLoader.bubbleStar, t.getX() + t.getWidth() * 0.0f, t.getY() + t.getHeight() * 0.62f,
				scale * (t.getWidth() * 0.20f), scale * (t.getHeight() * 0.28f));
		AssetLoader.headerFont.draw(batch, collectBubblesMsg, t.getX() + t.getWidth() * 0.25f,
				t.getY() + t.getHeight() * 0.82f);
		AssetLoader.headerFont.draw(batch, collectHeartsMsg, t.getX() + t.getWidth() * 0.25f,
				t.getY() + t.getHeight() * 0.53f);
		batch.draw(AssetLoader.bubbleHeart, t.getX() + t.getWidth() * 0.0f, t.getY() + t.getHeight() * 0.32f,
				scale * (t.getWidth() * 0.20f), scale * (t.getHeight() * 0.28f));
	}

	private void drawLeftBottomInfoTableData(Batch batch, Table t) {
		// Goal texts sit at panel-relative spots; the middle one is higher, as star2 is above
		// star1 and star3.
		AssetLoader.scoreFont.draw(batch, star1Msg, t.getX() + t.getWidth() * 0.16f, t.getY() + t.getHeight() * 0.40f);
		AssetLoader.scoreFont.draw(batch, star2Msg, t.getX() + t.getWidth() * 0.48f, t.getY() + t.getHeight() * 0.85f);
		AssetLoader.scoreFont.draw(batch, star3Msg, t.getX() + t.getWidth() * 0.80f, t.getY() + t.getHeight() * 0.40f);
	}

}
