/*
 * Shows a help popup over the game screen. The constructor builds a stage that takes over input,
 * dims the screen with a full-size background, and places a table holding one help page chosen by
 * id. render must run each frame to act and draw the stage, and dispose frees the stage and the
 * font. A click anywhere on the stage asks the game screen to resume.
 */
package com.valmetec.game.screens.popups.help;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.screens.TestGameScreen;
import com.valmetec.game.screens.popups.levelinfo.KrishnaPopup;
import com.valmetec.game.ui.AssetLoader;

public class HelpPopupOnGameScreen extends KrishnaPopup {

	public Stage stage;
	private Viewport viewport;
	private KrishnaGame game;
	public TestGameScreen screen;
	/**
	 * Chooses the page: 1 run, 2 jump, 3 throw balloon, 4 gun balloon, 5 change gun.
	 */
	private byte helpPopupId;
	private BitmapFont spacerFont;

	public HelpPopupOnGameScreen(TestGameScreen screen, KrishnaGame game, byte helpPopupId) {
		this.game = game;
		this.screen = screen;
		this.helpPopupId = helpPopupId;
		show();
	}

	@Override
	public void dispose() {
		super.dispose();
		// Frees the stage and the font that show created; the fields are set to null afterwards,
		// so render must not be called after this.
		stage.dispose();
		spacerFont.dispose();
		stage = null;
		viewport = null;
	}

	@Override
	public void render(float delta) {
		stage.act(delta);
		stage.draw();
	}

	private void show() {
		viewport = new FitViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), new OrthographicCamera());
		stage = new Stage(viewport, game.getSpriteBatch());
		// Replaces the current input processor, so the stage receives every touch while the popup
		// is up.
		Gdx.input.setInputProcessor(stage);

		ClickListener buttonListener = new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				screen.helpPopupResumeButtonClicked();
			}
		};
		Table levelParentTable = new Table();
		levelParentTable.setPosition(0.15f * Gdx.graphics.getWidth(), 0.2f * Gdx.graphics.getHeight());
		levelParentTable.setSize(0.7f * Gdx.graphics.getWidth(), 0.55f * Gdx.graphics.getHeight());

		spacerFont = new BitmapFont();
		// The spacer scale follows the screen size; at 1280 by 720 it is 25.6 wide and about 26.7
		// high.
		spacerFont.getData().setScale(Gdx.graphics.getWidth() / 50f, Gdx.graphics.getHeight() / 27f);

		// This blank label is the page's only child in the shown code, so its scaled size sets the
		// page's width and height, which the sprites scale by.
		Label spacerLabel = new Label("           ", new Label.LabelStyle(spacerFont, Color.WHITE));

		HelpTable buttonTable = null;
		switch (helpPopupId) {
		case 1:
			// Left right
			buttonTable = new HelpLeftRightTable();
			break;
		case 2:
			// jump
			buttonTable = new HelpJumpTable();
			break;
		case 3:
			// hand balloon
			buttonTable = new HelpHandBalloonTable();
			break;
		case 4:
			// gun and balloon
			buttonTable = new HelpGunBalloonTable();
			break;
		case 5:
			// change gun
			buttonTable = new HelpChangeGunTable();
			break;

		}
		buttonTable.add(spacerLabel);
		buttonTable.row();

		buttonTable.addStuff();
		levelParentTable.add(buttonTable);

		// adding opaque
		Image opagueBk = new Image(AssetLoader.opagueBackground);
		opagueBk.setPosition(0, 0);
		opagueBk.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		// Because the listener is on the stage rather than a button, a click anywhere triggers it.
		// The background is added before the table so it draws underneath.
		stage.addListener(buttonListener);
		stage.addActor(opagueBk);

		stage.addActor(levelParentTable);

	}

}
