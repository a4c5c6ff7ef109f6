/*
 * Builds one level tile for the stage-select scroller. The tile is a table holding either a
 * pulsing play button or a lock button, and it paints its background, level number, three star
 * slots, name and score onto the batch before its children. The owning screen constructs it, adds
 * a spacer row, then calls addStuff once. A click on the play button passes the tile's level
 * number back to that screen.
 */
package com.valmetec.game.screens.stageSelect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valmetec.game.tools.ButtonUtils;
import com.valmetec.game.ui.AssetLoader;

public class CustomScrollTable extends Table {

	private LevelStateInfo levelInfoBoxData;
	private StageScrollTableScreen screen;
	private TextButton.TextButtonStyle textButtonStyle;
	
	public CustomScrollTable(StageScrollTableScreen screen,
			LevelStateInfo levelInfoBoxData){
		this.screen = screen;
		this.levelInfoBoxData = levelInfoBoxData;
		textButtonStyle = new TextButton.TextButtonStyle();
		textButtonStyle.font = new BitmapFont();
		// The scale grows with the screen: on a 780x564 display it is 780/195 = 4 by 564/141 = 4.
		textButtonStyle.font.getData().setScale(Gdx.graphics.getWidth()/ 195f,
				Gdx.graphics.getHeight()/ 141f );
		textButtonStyle.fontColor = Color.WHITE;
		textButtonStyle.overFontColor = Color.YELLOW;
		textButtonStyle.downFontColor = Color.RED;
	}
	
	/** Releases the font of the unused style; the screen calls it for each tile it disposes. */
	public void dispose(){
		textButtonStyle.font.dispose();
	}

	/**
	 * Both buttons are created, but only the one matching the unlocked flag is added and wired.
	 * Call it once per tile, because each call appends another cell.
	 */
	public void addStuff(){
		final ImageButton startButton;
		final ImageButton lockButton;
		startButton = ButtonUtils.createImageButton(AssetLoader.playButton, AssetLoader.playButton);
		lockButton = ButtonUtils.createImageButton(AssetLoader.lockButton, AssetLoader.lockButton);
		ClickListener buttonListener = new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The listener is shared, so it tells the buttons apart by the actor it is
				// attached to. A tap on anything but the play button counts as a locked tap and
				// only plays the miss sound.
				if (event.getListenerActor() == startButton) {
					screen.getGame().getSoundManager().playBlopSound();
					screen.startButtonClicked(levelInfoBoxData.levelNumber);
				} else {
					screen.getGame().getSoundManager().playMissSound();					
				}
			}			
		};
		
		
		if ( levelInfoBoxData.unlocked ){
			startButton.addListener(buttonListener);
			// Both screen dimensions are ints, so the size is truncated: a 1280x720 screen gives
			// 106 by 80.
			add(startButton).size(Gdx.graphics.getWidth()/12, Gdx.graphics.getHeight()/9);
			startButton.setTransform(true);
			// Pulses twice over four one-second steps, then stops; the setTransform call above is
			// what lets the button group scale.
			startButton.addAction(new SequenceAction( Actions.scaleTo(1.1f,1.1f,1.0f),
					Actions.scaleTo(1.0f,1.0f,1.0f), Actions.scaleTo(1.1f,1.1f,1.0f),
					Actions.scaleTo(1.0f,1.0f,1.0f)));
		}else{
			lockButton.addListener(buttonListener);
			add(lockButton).size(Gdx.graphics.getWidth()/12, Gdx.graphics.getHeight()/9);
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		drawTextures(batch);		
		// Textures go first so the spacer label and button paint over the background.
		super.draw(batch, parentAlpha);
	}
	
	private void drawTextures(Batch batch){
		batch.draw( AssetLoader.smallExitPopup, getX(), getY(), getWidth(),
				getHeight());
		//draw level number
		AssetLoader.redFont.draw(batch, "Level : "+levelInfoBoxData.levelNumber, 
				getX() + getWidth()*.36f, getY() + getHeight()*.85f);
		//draw stars
		//star1
		if ( levelInfoBoxData.stars > 0){
			batch.draw( AssetLoader.starItalic, getX() + getWidth()*.3f, 
					getY() + getHeight()*.86f, getWidth()/7f, getHeight()/8f);
		}else{
			batch.draw( AssetLoader.starDisactive, getX() + getWidth()*.3f, 
					getY() + getHeight()*.86f, getWidth()/7f, getHeight()/8f);
		}
		//star2
		if ( levelInfoBoxData.stars > 1){
			batch.draw( AssetLoader.starActive, getX() + getWidth()*.43f, 
					getY() + getHeight()*.91f, getWidth()/6f, getHeight()/7f);
		}else{
			batch.draw( AssetLoader.starDisactive, getX() + getWidth()*.43f, 
					getY() + getHeight()*.91f, getWidth()/6f, getHeight()/7f);
		}
		//star3
		if ( levelInfoBoxData.stars > 2){
			batch.draw( AssetLoader.starItalic, getX() + getWidth()*.58f, 
					getY() + getHeight()*.86f, getWidth()/7f, getHeight()/8f);
		}else{
			batch.draw( AssetLoader.starDisactive, getX() + getWidth()*.58f, 
					getY() + getHeight()*.86f, getWidth()/7f, getHeight()/8f);
		}
		//draw level name
		AssetLoader.redFont.draw(batch, levelInfoBoxData.levelName, 
				getX() + getWidth()*.3f, getY() + getHeight()*.65f);
		//draw score
		AssetLoader.redFont.draw(batch, "Score : "+levelInfoBoxData.score, 
				getX() + getWidth()*.3f, getY() + getHeight()*.5f);
		
	}
	
}
