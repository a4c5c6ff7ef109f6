/*
 * Shows a help popup from the settings side, built the same way as the in-game one. It creates a
 * stage that takes over input, a full-screen dimming background, and a table holding the page
 * picked by id. A click anywhere on the stage asks the help screen chain to move to its next
 * popup. Call render once per frame until dispose, which frees the stage and the spacer font.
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
import com.valmetec.game.screens.HelpScreenChain;
import com.valmetec.game.screens.popups.levelinfo.KrishnaPopup;
import com.valmetec.game.ui.AssetLoader;

public class HelpPopupOnSettingsScreen extends KrishnaPopup {

	public Stage stage;
	private Viewport viewport;
	private KrishnaGame game;
	public HelpScreenChain screen;
	/**
	 * Page id: 1 run, 2 jump, 3 throw balloon, 4 gun balloon, 5 change gun.
	 */
	private byte helpPopupId;
	private BitmapFont spacerFont;

	public HelpPopupOnSettingsScreen(HelpScreenChain screen, KrishnaGame game, byte helpPopupId) {
		this.game = game;
		this.screen = screen;
		this.helpPopupId = helpPopupId;
		show();
	}

	@Override
	public void dispose() {
		super.dispose();
		// super.dispose runs first; stage and viewport are then set to null, so render is only
		// valid before this call.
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
		// From here the stage owns input, and whatever processor the calling screen had set is
		// replaced.
		Gdx.input.setInputProcessor(stage);

		ClickListener buttonListener = new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				screen.helpPopupNextHelpPopupButtonClicked();
			}
		};
		Table levelParentTable = new Table();
		levelParentTable.setPosition(0.15f * Gdx.graphics.getWidth(), 0.2f * Gdx.graphics.getHeight());
		levelParentTable.setSize(0.7f * Gdx.graphics.getWidth(), 0.55f * Gdx.graphics.getHeight());

		spacerFont = new BitmapFont();
		// Scaling by width over 50 and height over 27 makes eleven spaces large; at 1280 by 720
		// the scale is 25.6 by about 26.7.
		spacerFont.getData().setScale(Gdx.graphics.getWidth() / 50f, Gdx.graphics.getHeight() / 27f);

		// The padded label is the page's only shown child, so its size drives the page size that
		// the sprites scale from.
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

		// Clicks are caught on the whole stage, not on a widget. The background goes in before the
		// table so the page is drawn over it.
		stage.addListener(buttonListener);
		stage.addActor(opagueBk);

		stage.addActor(levelParentTable);

	}

}
