/*
 * Level-select map screen. show() builds a stage whose scroll pane holds a decorated background
 * table wrapping a custom table, and it builds the level button layout as a
 * StaticDataPlaceMapTableButtons from the level manager's state. Each frame, render() acts and
 * draws the stage. The custom table calls back into drawStaticMapButtonsOnUI to paint the buttons,
 * and its click listener maps touch points to a level number. Picking an unlocked level or going
 * back disposes this screen's resources and asks the game to switch screens. show() must run
 * before render() or any drawing, since it creates the stage, font, scroll pane and button data.
 */
package com.valmetec.game.screens.levelSelect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.LevelManager;
import com.valmetec.game.screens.AbstractScreen;
import com.valmetec.game.screens.stageSelect.LevelStateInfo;
import com.valmetec.game.tools.ButtonUtils;
import com.valmetec.game.ui.AssetLoader;

public class StageLevelsMapScreen extends AbstractScreen implements InputProcessor {
	private Stage stage;
	private LevelManager levelManager;
	/**
	 * Button positions and hit-testing; created in show() and shared by the drawing callback and
	 * the click listener.
	 */
	StaticDataPlaceMapTableButtons dataPlaceMapTableButtons;
	/**
	 * Per-level state from the level manager, indexed from zero, so level n is at index n - 1.
	 */
	LevelStateInfo[] levelInfoBoxDatas;
	ScrollPane scrollPane;
	Table scrollTableContainer;
	/**
	 * False until the first render has scrolled the pane to its starting position.
	 */
	boolean firstTimeScroll = false;
	
	public StageLevelsMapScreen(KrishnaGame game) {
		super(game, "StageLevelsSlidersScreen", 5);
		this.levelManager = game.getLevelManager();
	}

	private BitmapFont spacerFont;

	@Override
	public void dispose() {
		stage.dispose();
		spacerFont.dispose();
		levelManager.dispose();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}
	
	public void update(float deltaTime) {
		
	}
	/**
	 * Shared clock for every animation drawn on the map background; it is advanced inside the
	 * background table's draw, not in render itself.
	 */
	float stateTimer = 0;
	@Override
	public void render(float delta) {
		// clear screen
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);		
		update(delta);
		game.getSpriteBatch().setProjectionMatrix(stage.getCamera().combined);

		game.getSpriteBatch().begin();
		game.getSpriteBatch().end();

		stage.act(delta);
		stage.draw();
		
		
		// Runs once, after the first act and draw have laid the pane out; scrolling to the
		// rectangle at y 0 shows the bottom of the content, where level 1 sits at 2% of the screen
		// height.
		if(!firstTimeScroll) {
			firstTimeScroll = true;
			scrollPane.scrollTo(0, 0, scrollPane.getWidth(), scrollPane.getHeight());
		}
		// The back key is polled every frame, alongside the on-screen back button.
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			backButtonAction();
		}
	}

	@Override
	public void show() {

		// Button data is built before the stage so the custom table can draw and hit-test as soon
		// as it is added.
		levelInfoBoxDatas = levelManager.getLevelsInfomation();
		dataPlaceMapTableButtons = new StaticDataPlaceMapTableButtons(levelInfoBoxDatas);
		dataPlaceMapTableButtons.init();
		
		// The viewport and the table sizes below use the current window size in pixels, which is
		// also the basis for every button position.
		stage = new Stage(new FillViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()), game.getSpriteBatch());
		Gdx.input.setInputProcessor(stage);

		Table levelParentTable = new Table();
		levelParentTable.setPosition(0, 0);
		levelParentTable.setSize( (1 * Gdx.graphics.getWidth()), (1 * Gdx.graphics.getHeight()));
		
		spacerFont = new BitmapFont();
		// The blank label's size follows this font scale, which is tied to screen size, and that
		// label gives the scroll content its size; for a 1280x720 window the scale is about 37.1
		// by 115.2.
		spacerFont.getData().setScale((Gdx.graphics.getWidth() * 0.029f), (Gdx.graphics.getHeight() * 0.16f));
		
		// Background table: draws the map picture at 1.5 times its height, plus animated figures
		// placed at fractions of its size, then its children.
		this.scrollTableContainer = new Table() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				batch.draw(AssetLoader.mapBackground, getX(), getY(), getWidth(), 1.5f * getHeight() );
				batch.draw(AssetLoader.cage1, getX() + getWidth() * 0.33f, getY() + getHeight() * 0.862f, getWidth() * 0.3f, getHeight() * 0.15f );
				
				// The figure is drawn between the two cage layers, so it appears inside the cage.
				TextureRegion textureRegion = AssetLoader.radhaAttackAnimation.getKeyFrame(stateTimer);
				batch.draw(textureRegion, getX() + getWidth() * 0.425f, getY() + getHeight() * 0.895f, getWidth() * 0.11f, getHeight() * 0.07f);
				
				batch.draw(AssetLoader.cage2, getX() + getWidth() * 0.33f, getY() + getHeight() * 0.862f, getWidth() * 0.3f, getHeight() * 0.15f );

				// Advancing the timer here moves every animation on the map forward by the frame
				// time once per draw of this table.
				stateTimer += Gdx.graphics.getDeltaTime();
				
				textureRegion = AssetLoader.skullboyAttack2Animation.getKeyFrame(stateTimer);
				batch.draw(textureRegion, getX() + getWidth() * 0.08f, getY() + getHeight() * 0.053f, getWidth() * 0.045f, getHeight() * 0.035f);
				
				textureRegion = AssetLoader.skullboyAttack1Animation.getKeyFrame(stateTimer);
				batch.draw(textureRegion, getX() + getWidth() * 0.365f, getY() + getHeight() * 0.225f, getWidth() * 0.045f, getHeight() * 0.035f);
				
				textureRegion = AssetLoader.skullboyAttack1Animation.getKeyFrame(stateTimer);
				batch.draw(textureRegion, getX() + getWidth() * 0.7f, getY() + getHeight() * 0.225f, getWidth() * 0.045f, getHeight() * 0.035f);
				
				textureRegion = AssetLoader.skullboyAttack2Animation.getKeyFrame(stateTimer);
				batch.draw(textureRegion, getX() + getWidth() * 0.45f, getY() + getHeight() * 0.38f, getWidth() * 0.045f, getHeight() * 0.035f);
				
				textureRegion = AssetLoader.yeti3Attack1Animation.getKeyFrame(stateTimer);
				batch.draw(textureRegion, getX() + getWidth() * 0.38f, getY() + getHeight() * 0.64f, getWidth() * 0.045f, getHeight() * 0.035f);
				
				textureRegion = AssetLoader.yeti3Attack2Animation.getKeyFrame(stateTimer);
				batch.draw(textureRegion, getX() + getWidth() * 0.58f, getY() + getHeight() * 0.63f, getWidth() * 0.045f, getHeight() * 0.035f);
				
				textureRegion = AssetLoader.yeti3Attack2Animation.getKeyFrame(stateTimer);
				batch.draw(textureRegion, getX() + getWidth() * 0.73f, getY() + getHeight() * 0.735f, getWidth() * 0.045f, getHeight() * 0.035f);
				
				textureRegion = AssetLoader.goblinPurpleAttack1Animation.getKeyFrame(stateTimer);
				batch.draw(textureRegion, getX() + getWidth() * 0.38f, getY() + getHeight() * 0.735f, getWidth() * 0.045f, getHeight() * 0.035f);
				
				textureRegion = AssetLoader.goblinPurpleAttack1Animation.getKeyFrame(stateTimer);
				batch.draw(textureRegion, getX() + getWidth() * 0.45f, getY() + getHeight() * 0.8f, getWidth() * 0.045f, getHeight() * 0.035f);
				
				// Children, including the custom table with its buttons, are drawn after the
				// background so they sit on top.
				super.draw(batch, parentAlpha);
			}
		};
		
		Label label = new Label("          ", new Label.LabelStyle(spacerFont, Color.WHITE));
		CustomStgeLevelScrollTable customStgeLevelScrollTable = new CustomStgeLevelScrollTable(this);
		customStgeLevelScrollTable.add(label);
		customStgeLevelScrollTable.row();
		customStgeLevelScrollTable.addStuff();		
		customStgeLevelScrollTable.setTouchable(Touchable.enabled);
		
		// Touch coordinates arrive local to the custom table, the same space as the button bounds,
		// so they are matched directly.
		customStgeLevelScrollTable.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Only touch-up events are handled; a result of -1 means no button contains the
				// point.
				if (event.getType() == InputEvent.Type.touchUp) {
					int selectedlevel = dataPlaceMapTableButtons.getTouchButtonLevel(x, y);
					if (selectedlevel != -1) {
						game.getSoundManager().playBlopSound();
						startButtonClicked(selectedlevel);
					}
				}
			}
		});
		
		scrollTableContainer.add(customStgeLevelScrollTable);
		scrollTableContainer.row();
		scrollPane = new ScrollPane(scrollTableContainer);
		scrollPane.setFadeScrollBars(false);
		// Horizontal scrolling is off and only vertical scrolling is allowed; the scroll bars stay
		// visible.
		scrollPane.setScrollingDisabled(true, false);
		levelParentTable.add(scrollPane);

		ImageButton backButton = ButtonUtils.createImageButton(AssetLoader.backButton, AssetLoader.greenButton);
		backButton.setPosition(Gdx.graphics.getWidth() * 0.01f, Gdx.graphics.getHeight() * 0.01f);
		// Integer division: a 1280x720 window gives a 106 by 80 pixel button.
		backButton.setSize(Gdx.graphics.getWidth() / 12, Gdx.graphics.getHeight() / 9);

		ClickListener buttonListener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// The listener is attached only to the back button, so this check matches every
				// click it receives.
				if (event.getListenerActor() == backButton) {
					game.getSoundManager().playBlopSound();
					backButtonAction();
				}
			}
		};

		backButton.addListener(buttonListener);

		stage.addActor(levelParentTable);
		stage.addActor(backButton);

	}
	
	/**
	 * Called from the custom table's draw; needs show() to have built the button data.
	 */
	public void drawStaticMapButtonsOnUI(Table table, Batch batch) {
		dataPlaceMapTableButtons.drawStaticMapButtonsOnUI(table, batch);
	}
	
	/**
	 * Releases the stage, font and level manager, then asks the game to return to the previous
	 * screen for this screen id.
	 */
	public void backButtonAction() {
		dispose();
		game.goToBackScreen(screenId);
	}
	/**
	 * level is 1-based, so level 3 reads entry 2. A locked level only plays the miss sound; an
	 * unlocked one disposes this screen, stores the level in the game state and moves to the story
	 * screen.
	 */
	public void startButtonClicked(int level) {
		if (levelInfoBoxDatas[level - 1].unlocked) {
			dispose();
			game.getGameState().setLevel(level);
			game.gotoStoryScreenScreen(screenId);
		} else {
			game.getSoundManager().playMissSound();
		}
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
		// The back key leads to the previous screen; other keys are left unhandled.
		if (keycode == Keys.BACK) {
			game.goToBackScreen(screenId);
			return true;
		}
		return false;
	}

	/**
	 * The remaining InputProcessor methods report each event as unhandled.
	 */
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
