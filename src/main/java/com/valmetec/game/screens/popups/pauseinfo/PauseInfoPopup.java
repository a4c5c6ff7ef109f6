/*
 * Builds and runs the pause overlay over the game screen: a full-screen dimmed image under four
 * image buttons placed in fractions of the window size. The constructor creates the stage on the
 * game's shared sprite batch and routes input to it. Each click plays a sound and is handed back
 * to the owning TestGameScreen, which decides what happens.
 */
package com.valmetec.game.screens.popups.pauseinfo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.screens.TestGameScreen;
import com.valmetec.game.screens.popups.levelinfo.KrishnaPopup;
import com.valmetec.game.tools.ButtonUtils;
import com.valmetec.game.ui.AssetLoader;

public class PauseInfoPopup extends KrishnaPopup {
	private KrishnaGame game;
	public Stage stage;
	private Viewport viewport;
	private TestGameScreen screen;
		
	public PauseInfoPopup(TestGameScreen screen, KrishnaGame game) {
		this.game = game;
		this.screen = screen;
		initStageAndTableData();		
	}

	@Override
	public void dispose() {
		// The stage does not own the batch passed in, so only its own resources are freed; render
		// and resize must not run afterwards, because stage is now null.
		stage.dispose();
		stage = null;
		viewport = null;
	}

	@Override
	public void resize(int width, int height) {
 	    stage.getViewport().update(width, height, true);

	}
	
	@Override
	public void render(float delta) {
		stage.act(delta);
        stage.draw();		
	}
		
	private void initStageAndTableData() {
        // The virtual size is the window size at construction, and every actor below is sized from
        // the same values, so the whole layout scales together when the window is resized.
        viewport = new FitViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), new OrthographicCamera());        
        stage = new Stage(viewport, game.getSpriteBatch());
        Gdx.input.setInputProcessor(stage);
  
    	final ImageButton homeButton = ButtonUtils.createImageButton(AssetLoader.homeButton, AssetLoader.homeButton);
    	final ImageButton restartButton = ButtonUtils.createImageButton(AssetLoader.retryButton, AssetLoader.retryButton);
    	final ImageButton resumeButton = ButtonUtils.createImageButton(AssetLoader.playButton, AssetLoader.playButton);
    	final ImageButton shopButton = ButtonUtils.createImageButton(AssetLoader.shopButton, AssetLoader.shopButton);

    	// One listener serves all four buttons and tells them apart by comparing the listener
    	// actor with each final button reference.
    	ClickListener buttonListener = new ClickListener() { 
    		@Override
    		public void clicked(InputEvent event, float x, float y) {
    			screen.game.getSoundManager().playBlopSound();		

    			if(event.getListenerActor() == homeButton) {
    				screen.pauseInfoHomeButtonClicked();
    			} else if(event.getListenerActor() == resumeButton) {
    				screen.pauseInfoResumeButtonClicked();
    			} else if(event.getListenerActor() == shopButton) {
    				screen.pauseInfoShopButtonClicked();
    			} else if(event.getListenerActor() == restartButton) {
    				screen.pauseInfoInfoRestartButtonClicked();
    			}
    		}
    	};
    	
    	homeButton.addListener(buttonListener);
    	resumeButton.addListener(buttonListener);
    	shopButton.addListener(buttonListener);
    	restartButton.addListener(buttonListener);
    	
    	// Sizes use int division: on a 1280x720 window the resume button is 142x120 at x 556.8, so
    	// its centre sits near 0.49 of the width.
    	resumeButton.setSize(Gdx.graphics.getWidth() / 9, Gdx.graphics.getHeight() / 6);
    	resumeButton.setPosition(Gdx.graphics.getWidth() * 0.435f, Gdx.graphics.getHeight() * 0.5f);

    	// The other three buttons share a row at 0.2 of the height, spaced 0.15 of the width
    	// apart; at 1280 wide each is 106 wide, leaving gaps of 86.
    	restartButton.setSize(Gdx.graphics.getWidth() / 12, Gdx.graphics.getHeight() / 9);
    	restartButton.setPosition(Gdx.graphics.getWidth() * 0.30f, Gdx.graphics.getHeight() * 0.2f);
    	homeButton.setSize(Gdx.graphics.getWidth() / 12, Gdx.graphics.getHeight() / 9);    
    	homeButton.setPosition(Gdx.graphics.getWidth() * 0.45f, Gdx.graphics.getHeight() * 0.2f);
    	shopButton.setSize(Gdx.graphics.getWidth() / 12, Gdx.graphics.getHeight() / 9);    
    	shopButton.setPosition(Gdx.graphics.getWidth() * 0.60f, Gdx.graphics.getHeight() * 0.2f);
        
        // Added before the buttons so it is drawn beneath them and loses hit tests to any button
        // lying over it.
        Image opagueBk = new Image(AssetLoader.opagueBackground);
        opagueBk.setPosition(0, 0);
        opagueBk.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stage.addActor(opagueBk);  
        
        stage.addActor(restartButton);
        stage.addActor(resumeButton);
        stage.addActor(homeButton);
        stage.addActor(shopButton);
	}
}
