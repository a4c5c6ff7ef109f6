/*
 * Stage-select screen. show builds a Stage holding a horizontally scrolling row of level tiles,
 * one for each entry from the level manager, plus a back button. render keeps the tile row pulsing
 * and drives the stage. A tile's play button calls startButtonClicked, and both it and
 * backButtonAction call dispose before navigating. dispose relies on show having created the
 * stage, the spacer font and the tile container.
 */
package com.valmetec.game.screens.stageSelect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.LevelManager;
import com.valmetec.game.screens.AbstractScreen;
import com.valmetec.game.tools.ButtonUtils;
import com.valmetec.game.ui.AssetLoader;

public class StageScrollTableScreen extends AbstractScreen implements InputProcessor {
	private Stage stage;
	/**
	 * Holds only CustomScrollTable children, one per level, which is what lets dispose cast them.
	 */
	Table scrollTableContainer;
	private LevelManager levelManager;
	
	public StageScrollTableScreen(KrishnaGame game) {
		super(game,"LevelScrollTableScreen",3);
		this.levelManager = game.getLevelManager();
	}

	private BitmapFont spacerFont;

	@Override
	public void dispose() {
		stage.dispose();
		spacerFont.dispose();
		// Each tile releases its own font; the spacer font they share was released once above.
		for (Actor tile : scrollTableContainer.getChildren()) {
			((CustomScrollTable) tile).dispose();
		}
		levelManager.dispose();
	}
	
	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera, so the stage origin stays at the lower-left of the
		// new size.
		stage.getViewport().update(width, height, true);
	}
	
	public void update(float delta){
		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		update(delta);
		game.getSpriteBatch().setProjectionMatrix(stage.getCamera().combined);
		game.getSpriteBatch().begin();
		game.getSpriteBatch().end();
		//add transform here
		if ( scrollTableContainer.getActions().size == 0 ){
			scrollTableContainer.setTransform( true );
			scrollTableContainer.addAction( new SequenceAction( Actions.scaleTo(1.04f,1.04f,1.0f),
					Actions.scaleTo(1.0f,1.0f,1.0f), Actions.scaleTo(1.04f,1.04f,1.0f),
					Actions.scaleTo(1.0f,1.0f,1.0f)));
		}
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void show() {
		stage = new
				Stage(new FillViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()),game.getSpriteBatch());
		Gdx.input.setInputProcessor(stage);
		
		Table levelParentTable = new Table();
		// The parent area starts 1% in and 10% up and spans 98% by 86% of the screen.
		levelParentTable.setPosition(Gdx.graphics.getWidth()*.01f, Gdx.graphics.getHeight()/10);
		levelParentTable.setSize(Gdx.graphics.getWidth()*.98f, Gdx.graphics.getHeight()*.86f);
		
		LevelStateInfo[] levelStateInfos = levelManager.getLevelsInfomation();
		spacerFont = new BitmapFont();
		// On a 1400x900 screen this gives a scale of 20 by 20. The blank spacer row is therefore
		// large, and it sets the tile's size and with it the area the tile's background and text
		// are drawn over.
		spacerFont.getData().setScale(Gdx.graphics.getWidth()/ 70f,
				Gdx.graphics.getHeight()/ 45f );
		scrollTableContainer = new Table();
		for ( int i = 0; i < levelStateInfos.length; i++ ){
			Label spacerLabel = new Label("       ", new Label.LabelStyle(spacerFont, Color.WHITE));
			CustomScrollTable buttonTable =
					new CustomScrollTable(this, levelStateInfos[i]);
			buttonTable.add(spacerLabel);
			buttonTable.row();
			buttonTable.addStuff();
			// Tiles go into one row with no row() call. Every tile but the first gets a left gap
			// of a thirtieth of the screen width, so the gaps fall only between tiles.
			if ( i != 0 ){
				scrollTableContainer.add(buttonTable).padLeft(Gdx.graphics.getWidth()/30f)
				.padTop(Gdx.graphics.getHeight()*0.04f);
			}else{
				scrollTableContainer.add(buttonTable).padTop(Gdx.graphics.getHeight()*0.04f);
			}
		}
		ScrollPane pane = new ScrollPane(scrollTableContainer);
		pane.setFadeScrollBars(false);
		// Horizontal scrolling stays on and vertical scrolling is off, matching the single row of
		// tiles.
		pane.setScrollingDisabled(false, true );
		levelParentTable.add(pane);
		
		final ImageButton backButton = ButtonUtils.createImageButton(AssetLoader.backButton, AssetLoader.backButton);
		
		ClickListener buttonListener = new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getListenerActor() == backButton) {
					backButtonAction();
				}
			}
			
		};
		
		backButton.setPosition( Gdx.graphics.getWidth()*0.02f, Gdx.graphics.getHeight()*0.01f );
		backButton.setSize(Gdx.graphics.getWidth()/12, Gdx.graphics.getHeight()/9);
		backButton.addListener(buttonListener);
		stage.addActor(backButton);
		
		stage.addActor(levelParentTable);

	}
	
	public void backButtonAction(){
		// Releases the stage, fonts and level manager before returning to the previous screen.
		dispose();
		game.goToBackScreen( screenId );
	}
	
	public void startButtonClicked( int level ){
		dispose();
		// The chosen level is stored in game state before the screen switches.
		game.getGameState().setLevel(level);
		game.gotoStageLevelsScreen(screenId);
	}
	
	@Override
	public void hide() {

	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
	
	@Override
	public boolean keyDown(int keycode) {
		boolean processed = false;
		// The platform back key returns to the previous screen and reports the key as handled;
		// every other key is left unprocessed.
		if (keycode == Keys.BACK) {
		game.goToBackScreen( screenId );
		processed = true;
		}
		return processed;	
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
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
		}
		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
		}

		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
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
		

}
