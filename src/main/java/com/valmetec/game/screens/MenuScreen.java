/*
 * Builds and runs the game's main menu as a scene2d stage of image buttons drawn over a
 * full-screen background. The constructor reads the current sound and music flags once, and show()
 * uses them to decide which of each overlapping on/off icon pair is visible. show() also queues
 * the opening animations and routes every button click through one shared listener, which compares
 * the clicked actor against each button. Play and help save the game state and stop the music
 * before switching screens, and the settings button folds the sound, music and help buttons in and
 * out of the bottom-left corner. The stage is rebuilt in each show() and disposed in hide().
 */
package com.valmetec.game.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.tools.ButtonUtils;
import com.valmetec.game.ui.AssetLoader;
import com.valmetec.game.ui.ImageProvider;

public class MenuScreen extends AbstractScreen implements InputProcessor
{
	/**
	 * Set in show() and used only for the camera size.
	 */
	private ImageProvider imageProvider;
	private Stage stage;
	/**
	 * Camera for the background only; the stage uses its own viewport camera.
	 */
	private OrthographicCamera camera;
	private boolean soundOn;
	private boolean musicOn;
	/**
	 * Starts true because show() animates the settings sub-buttons out on entry, so the first
	 * settings click folds them back in.
	 */
	boolean settingsOpen = true;

	/**
	 * The sound and music flags are copied here, once per screen instance, and the back key is
	 * caught so the Android back button reaches the app instead of closing it directly. Background
	 * music starts as soon as the screen is built.
	 */
	public MenuScreen(KrishnaGame game)
	{
		super(game, "MenuScreen", 2);
		soundOn = game.getSoundManager().isSoundOn();
		musicOn = game.getSoundManager().isMusicOn();
		Gdx.input.setCatchBackKey(true);
		game.getSoundManager().playGameBackgroundMusic();
	}
	

	/**
	 * Runs each time the screen is shown and creates a new stage that shares the game's sprite
	 * batch. Sizes are integer fractions of the window, so on a 1280x720 window the leaderboard
	 * button is 1280/11 = 116 by 720/7 = 102 pixels at (12.8, 612). Each button's origin is put at
	 * its centre, after its size is set, so rotations and scaling pivot around the middle.
	 */
	@Override
	public void show()
	{
		stage = new Stage(new FillViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()), game.getSpriteBatch());

		final ImageButton leaderboardButton = ButtonUtils.createImageButton(AssetLoader.leaderboardButton, AssetLoader.greyButton);
		// Both operands are ints, so the size is truncated before it reaches the float setter.
		leaderboardButton.setSize(Gdx.graphics.getWidth()/11, Gdx.graphics.getHeight()/7);
		leaderboardButton.setPosition((Gdx.graphics.getWidth() * .01f) , Gdx.graphics.getHeight() * .85f);
		leaderboardButton.setTransform(true);
		leaderboardButton.setOrigin(leaderboardButton.getWidth()/2, leaderboardButton.getHeight()/2);

		
		final ImageButton achievementButton = ButtonUtils.createImageButton(AssetLoader.goldCrown, AssetLoader.goldCrown);
		achievementButton.setSize(Gdx.graphics.getWidth()/11, Gdx.graphics.getHeight()/7);
		achievementButton.setPosition((Gdx.graphics.getWidth() * .01f) , Gdx.graphics.getHeight() * .65f);
		achievementButton.setTransform(true);
		achievementButton.setOrigin(achievementButton.getWidth()/2, achievementButton.getHeight()/2);

		
		final ImageButton facebookButton = ButtonUtils.createImageButton(AssetLoader.facebookButton, AssetLoader.greyButton);
		facebookButton.setSize(Gdx.graphics.getWidth()/11, Gdx.graphics.getHeight()/7);
		facebookButton.setPosition((Gdx.graphics.getWidth() * .01f) , Gdx.graphics.getHeight() * .45f);
		facebookButton.setTransform(true);
		facebookButton.setOrigin(facebookButton.getWidth()/2, facebookButton.getHeight()/2);

		
		
		final ImageButton playButton = ButtonUtils.createImageButton(AssetLoader.playButton, AssetLoader.greyButton);
		// The height divides by a float, so only the width is truncated here.
		playButton.setSize(Gdx.graphics.getWidth()/7, Gdx.graphics.getHeight()/4.5f);
		playButton.setPosition((Gdx.graphics.getWidth() * .43f) , Gdx.graphics.getHeight() * .25f);
		playButton.setTransform(true);
		playButton.setOrigin(playButton.getWidth()/2, playButton.getHeight()/2);
		
	
		final ImageButton settingsButton = ButtonUtils.createImageButton(AssetLoader.settingsButton, AssetLoader.greyButton);
		settingsButton.setSize(Gdx.graphics.getWidth()/9, Gdx.graphics.getHeight()/6);
		settingsButton.setPosition(0, 0);
		settingsButton.setTransform(true);
		settingsButton.setOrigin(settingsButton.getWidth()/2, settingsButton.getHeight()/2);
	
	
		// The sound, music and help buttons all start stacked at the same spot in the bottom-left
		// corner, which is where the settings toggle folds them back to.
		final ImageButton soundOnButton = ButtonUtils.createImageButton(AssetLoader.soundOnButton, AssetLoader.greyButton);
		soundOnButton.setPosition((Gdx.graphics.getWidth() * .03f) ,  Gdx.graphics.getHeight() * .03f);
		soundOnButton.setSize(Gdx.graphics.getWidth()/13, Gdx.graphics.getHeight()/10);
		soundOnButton.setTransform(true);
		soundOnButton.setOrigin(soundOnButton.getWidth()/2, soundOnButton.getHeight()/2);
		
		final ImageButton soundOffButton = ButtonUtils.createImageButton(AssetLoader.soundOffButton, AssetLoader.greyButton);
		soundOffButton.setPosition((Gdx.graphics.getWidth() * .03f) ,  Gdx.graphics.getHeight() * .03f);
		soundOffButton.setSize(Gdx.graphics.getWidth()/13, Gdx.graphics.getHeight()/10);
		soundOffButton.setTransform(true);
		// The origin is taken from soundOnButton, which has the same size, so it still lands on
		// this button's centre; the same holds for the next three buttons.
		soundOffButton.setOrigin(soundOnButton.getWidth()/2, soundOnButton.getHeight()/2);
		
		final ImageButton musicOnButton = ButtonUtils.createImageButton(AssetLoader.musicOnButton, AssetLoader.greyButton);
		musicOnButton.setPosition((Gdx.graphics.getWidth() * .03f) ,  Gdx.graphics.getHeight() * .03f);
		musicOnButton.setSize(Gdx.graphics.getWidth()/13, Gdx.graphics.getHeight()/10);
		musicOnButton.setTransform(true);
		musicOnButton.setOrigin(soundOnButton.getWidth()/2, soundOnButton.getHeight()/2);
		
		final ImageButton musicOffButton = ButtonUtils.createImageButton(AssetLoader.musicOffButton, AssetLoader.greyButton);
		musicOffButton.setPosition((Gdx.graphics.getWidth() * .03f) ,  Gdx.graphics.getHeight() * .03f);
		musicOffButton.setSize(Gdx.graphics.getWidth()/13, Gdx.graphics.getHeight()/10);
		musicOffButton.setTransform(true);
		musicOffButton.setOrigin(soundOnButton.getWidth()/2, soundOnButton.getHeight()/2);
		
		final ImageButton helpButton = ButtonUtils.createImageButton(AssetLoader.helpButton, AssetLoader.greyButton);
		helpButton.setPosition((Gdx.graphics.getWidth() * .03f) ,  Gdx.graphics.getHeight() * .03f);
		helpButton.setSize(Gdx.graphics.getWidth()/13, Gdx.graphics.getHeight()/10);
		helpButton.setTransform(true);
		helpButton.setOrigin(soundOnButton.getWidth()/2, soundOnButton.getHeight()/2);
		
		// Only one icon of each pair is visible at a time, and both share a position, so the pair
		// reads as a single toggle.
		if(soundOn)
			soundOffButton.setVisible(false);
		else
			soundOnButton.setVisible(false);
		
		if(musicOn)
			musicOffButton.setVisible(false);
		else
			musicOnButton.setVisible(false);
		
		//=================Adding Actions to the various actors===========================
		
		//settings button actions
		settingsButton.addAction(new SequenceAction(rotateBy(-360, 0.8f)));
		//sound actions
		soundOnButton.addAction(new ParallelAction(rotateBy(-360, .7f),moveTo(Gdx.graphics.getWidth() * .02f , Gdx.graphics.getHeight() * .2f, 0.8f)));
		// The on and off icons of a pair get identical actions so the hidden one ends up where the
		// visible one is and can take its place at any time.
		soundOffButton.addAction(new ParallelAction(rotateBy(-360, .7f),moveTo(Gdx.graphics.getWidth() * .02f , Gdx.graphics.getHeight() * .2f, 0.8f)));
		//music actions
		musicOnButton.addAction(new ParallelAction(rotateBy(-360, .7f),moveTo(Gdx.graphics.getWidth() * .135f , Gdx.graphics.getHeight() * .0f, 0.8f)));
		musicOffButton.addAction(new ParallelAction(rotateBy(-360, .7f),moveTo(Gdx.graphics.getWidth() * .135f , Gdx.graphics.getHeight() * .0f, 0.8f)));
		//help actions
		helpButton.addAction(new ParallelAction(rotateBy(-360, .7f),moveTo(Gdx.graphics.getWidth() * .115f , Gdx.graphics.getHeight() * .13f, 0.8f)));
		
		// The play button starts at zero scale and grows to full size over 1.7 seconds while
		// spinning once in 1.2 seconds.
		playButton.setScale(0, 0);
		playButton.addAction(new ParallelAction(rotateBy(-360, 1.2f),scaleTo(1, 1, 1.7f)));

		// One listener serves all ten buttons and picks the branch by comparing the listener actor
		// with each captured final button. Every click plays the blop sound first, even on buttons
		// whose action is skipped on desktop.
		ClickListener buttonListener = new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				game.getSoundManager().playBlopSound();
				if(event.getListenerActor() == playButton) {
					playGame();
				}else if(event.getListenerActor() == helpButton){
					goToHelpScreenChain();
				}else if(event.getListenerActor() == settingsButton){
					// When settingsOpen is true the sub-buttons are out, and this click pulls them
					// back to the settings corner with +360. The opposite branch spins -360 again, so the
					// net rotation stays a whole number of turns and each icon comes back upright.
					if(settingsOpen == true){
						settingsButton.addAction(new SequenceAction(rotateBy(360, 0.8f)));
						soundOnButton.addAction(new ParallelAction(rotateBy(360, .7f),moveTo(Gdx.graphics.getWidth() * .03f , Gdx.graphics.getHeight() * .03f, 0.8f)));
						soundOffButton.addAction(new ParallelAction(rotateBy(360, .7f),moveTo(Gdx.graphics.getWidth() * .03f , Gdx.graphics.getHeight() * .03f, 0.8f)));
						musicOnButton.addAction(new ParallelAction(rotateBy(360, .7f),moveTo(Gdx.graphics.getWidth() * .03f , Gdx.graphics.getHeight() * .03f, 0.8f)));
						musicOffButton.addAction(new ParallelAction(rotateBy(360, .7f),moveTo(Gdx.graphics.getWidth() * .03f , Gdx.graphics.getHeight() * .03f, 0.8f)));
						helpButton.addAction(new ParallelAction(rotateBy(360, .7f),moveTo(Gdx.graphics.getWidth() * .03f , Gdx.graphics.getHeight() * .03f, 0.8f)));
						settingsOpen = false;
					}else{
						settingsButton.addAction(new SequenceAction(rotateBy(-360, 0.8f)));
						soundOnButton.addAction(new ParallelAction(rotateBy(-360, .7f),moveTo(Gdx.graphics.getWidth() * .02f , Gdx.graphics.getHeight() * .2f, 0.8f)));
						soundOffButton.addAction(new ParallelAction(rotateBy(-360, .7f),moveTo(Gdx.graphics.getWidth() * .02f , Gdx.graphics.getHeight() * .2f, 0.8f)));
						musicOnButton.addAction(new ParallelAction(rotateBy(-360, .7f),moveTo(Gdx.graphics.getWidth() * .135f , Gdx.graphics.getHeight() * .0f, 0.8f)));
						musicOffButton.addAction(new ParallelAction(rotateBy(-360, .7f),moveTo(Gdx.graphics.getWidth() * .135f , Gdx.graphics.getHeight() * .0f, 0.8f)));
						helpButton.addAction(new ParallelAction(rotateBy(-360, .7f),moveTo(Gdx.graphics.getWidth() * .115f , Gdx.graphics.getHeight() * .13f, 0.8f)));
						settingsOpen = true;
					}
				
				}else if(event.getListenerActor() == soundOnButton){
					// The flag is written to both the game state and the sound manager, and then
					// the two icons swap visibility.
					game.getGameState().setSoundOn(false);
					game.getSoundManager().setSoundOn(false);
					soundOnButton.setVisible(false);
					soundOffButton.setVisible(true);
				}else if(event.getListenerActor() == soundOffButton){
					game.getGameState().setSoundOn(true);
					game.getSoundManager().setSoundOn(true);
					soundOnButton.setVisible(true);
					soundOffButton.setVisible(false);
				}else if(event.getListenerActor() == musicOnButton){
					// Music is stopped before the flags are cleared; the opposite branch sets the
					// flags before asking for music to play again.
					game.getSoundManager().stopGameBackgroundMusic();
					game.getGameState().setMusicOn(false);
					game.getSoundManager().setMusicOn(false);
					musicOnButton.setVisible(false);
					musicOffButton.setVisible(true);
				}else if(event.getListenerActor() == musicOffButton){
					game.getGameState().setMusicOn(true);
					game.getSoundManager().setMusicOn(true);
					musicOnButton.setVisible(true);
					musicOffButton.setVisible(false);
					game.getSoundManager().playGameBackgroundMusic();
				}else if(event.getListenerActor() == leaderboardButton){
					// Leaderboard, achievements and the social page go through gameEventListener
					// only when the game is not running on desktop; on desktop these clicks do
					// nothing beyond the sound.
					if(!game.isDesktop){
						game.gameEventListener.showScores();
					}
				}else if(event.getListenerActor() == achievementButton){
					if(!game.isDesktop){
						game.gameEventListener.showAchievements();
					}
				}else if(event.getListenerActor() == facebookButton){
					if(!game.isDesktop){
						game.gameEventListener.facebookPage();
					}
				}
			}
		};
		
		// A button reacts only if it has the listener, so a new button needs both a line here and
		// a branch in clicked().
		soundOnButton.addListener(buttonListener);
		soundOffButton.addListener(buttonListener);
		musicOnButton.addListener(buttonListener);
		musicOffButton.addListener(buttonListener);
		settingsButton.addListener(buttonListener);
		helpButton.addListener(buttonListener);
		playButton.addListener(buttonListener);
		leaderboardButton.addListener(buttonListener);
		achievementButton.addListener(buttonListener);
		facebookButton.addListener(buttonListener);
		
		// Actors draw in the order they are added, so settingsButton, added after the sound, music
		// and help buttons, is drawn on top of them while they are folded into the corner.
		stage.addActor(helpButton);
		stage.addActor(playButton);
		stage.addActor(soundOnButton);
		stage.addActor(soundOffButton);
		stage.addActor(musicOnButton);
		stage.addActor(musicOffButton);
		stage.addActor(settingsButton);
		stage.addActor(leaderboardButton);
		stage.addActor(achievementButton);
		stage.addActor(facebookButton);
		

		imageProvider = game.getImageProvider();
		camera = new OrthographicCamera();
		// The camera's world is the screen size from imageProvider divided by 100, and render()
		// draws the background in those units.
		camera.setToOrtho(false, imageProvider.getScreenWidth() / 100, imageProvider.getScreenHeight() / 100);

		// Input goes to the stage so that the buttons receive clicks.
		Gdx.input.setInputProcessor(stage);
	}

	/**
	 * The game state is saved and the music stopped before this screen's id is passed on to the
	 * next screen.
	 */
	private void playGame()
	{
		game.saveGameState();
		game.getSoundManager().stopGameBackgroundMusic();
		game.gotoStageLevelsScreen(this.screenId);
	}
	
	private void goToHelpScreenChain()
	{
		game.saveGameState();
		game.getSoundManager().stopGameBackgroundMusic();
		game.goToHelpScreenChain(this.screenId);
	}

	@Override
	public void dispose()
	{
	}

	/**
	 * The background is drawn first with the camera's projection, then the stage acts and draws
	 * its buttons over it. The back key is also polled here every frame, so holding it exits the
	 * app.
	 */
	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		game.getSpriteBatch().setProjectionMatrix(camera.combined);
		game.getSpriteBatch().begin();
		// The background fills 8 by 4 world units from the bottom-left corner, so how much of the
		// window it covers depends on the screen size divided by 100.
		game.getSpriteBatch().draw(AssetLoader.startScreenBackground, 0, 0, 8, 4);
		game.getSpriteBatch().end();
		
		stage.act(delta);
		stage.draw();

		if (Gdx.input.isKeyPressed(Keys.BACK))
		{
			Gdx.app.log("Render-MenuScreen", "Game Exit");
			Gdx.app.exit();
		}
	}

	@Override
	public void resize(int width, int height)
	{
		// The final true re-centres the stage camera on the new viewport.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void hide()
	{
		// The stage is disposed here rather than in dispose(), and show() builds a new one, so
		// showing the screen again starts the intro animations afresh.
		stage.dispose();
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	/**
	 * Returns true only for the back key, after asking the app to exit; every other key is left
	 * unhandled.
	 */
	@Override
	public boolean keyDown(int keycode)
	{
		if(keycode == Keys.BACK)
        {
            Gdx.app.log("MenuScreen-Keydown", "Game Exit");
            Gdx.app.exit();
            return true;
        }
		return false;
	}

	@Override
	public boolean keyUp(int keycode)
	{
		return false;
	}

	@Override
	public boolean keyTyped(char character)
	{
		return false;
	}

	/**
	 * Touch down and up report as handled, while drag, move, scroll and the other key events
	 * return false.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer)
	{
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY)
	{
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY)
	{
		return false;
	}

}
