/*
 * Holds the fixed layout of the 17 level buttons on the scrolling map, tests touches against it,
 * and draws the buttons. init() must run first: it fills buttonData from fractions of the current
 * window size and finds the last unlocked level. drawStaticMapButtonsOnUI is called on every draw
 * of the scroll table, so rotation and scale advance per draw to animate the highlight. Button
 * index i is paired with levelStateInfos[i], so the state array needs at least as many entries as
 * there are buttons.
 */
package com.valmetec.game.screens.levelSelect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.valmetec.game.screens.stageSelect.LevelStateInfo;
import com.valmetec.game.ui.AssetLoader;

public class StaticDataPlaceMapTableButtons  {

	/**
	 * One entry per level button, in level order; bounds are in the scroll table's local
	 * coordinates.
	 */
	Array<ButtonData> buttonData = new Array<StaticDataPlaceMapTableButtons.ButtonData>();
	LevelStateInfo[] levelStateInfos;
	/**
	 * Zero-based index of the highest unlocked level; it stays 0 if none is unlocked.
	 */
	int lastUnlockedLevel;
	
	/**
	 * Rotation of the star-light halo in degrees, advanced by 2 per draw.
	 */
	float rotation = 0;
	/**
	 * Pulse scale of the highlighted button, cycling from 1 down towards 0.8.
	 */
	float scale = 1;
	TextureRegion starLightsRegion = new TextureRegion(AssetLoader.starLightsBackground);
	
	public StaticDataPlaceMapTableButtons(LevelStateInfo[] levelStateInfos) {
		this.levelStateInfos = levelStateInfos;
	}

	/**
	 * After this, buttonData is null, so the object must not be drawn or hit-tested again.
	 */
	public void dispose(){
		buttonData.clear();
		buttonData = null;
	}
	public void init() {
		// Positions are fractions of window width and height; y values above 1 lie beyond the
		// first screen in the scrolled content, up to 2.385 heights for level 17.
		buttonData.add(createButtonData(1, ( 0.4f * Gdx.graphics.getWidth() ), ( 0.02f * Gdx.graphics.getHeight() )));
		buttonData.add(createButtonData(2, ( 0.75f * Gdx.graphics.getWidth() ), ( 0.1f * Gdx.graphics.getHeight() )));
		buttonData.add(createButtonData(3, ( 0.68f * Gdx.graphics.getWidth() ), ( 0.36f * Gdx.graphics.getHeight() )));
		buttonData.add(createButtonData(4, ( 0.13f * Gdx.graphics.getWidth() ), ( 0.1f * Gdx.graphics.getHeight() )));
		buttonData.add(createButtonData(5, ( 0.37f * Gdx.graphics.getWidth() ), ( 0.515f * Gdx.graphics.getHeight() )));
		buttonData.add(createButtonData(6, ( 0.75f * Gdx.graphics.getWidth() ), ( 0.56f * Gdx.graphics.getHeight() )));
		buttonData.add(createButtonData(7, ( 0.82f * Gdx.graphics.getWidth() ), ( 0.85f * Gdx.graphics.getHeight() )));
		buttonData.add(createButtonData(8, ( 0.52f * Gdx.graphics.getWidth() ), ( 1.10f * Gdx.graphics.getHeight() )));
		buttonData.add(createButtonData(9, ( 0.37f * Gdx.graphics.getWidth() ), ( 1.12f * Gdx.graphics.getHeight() )));
		buttonData.add(createButtonData(10, ( 0.148f * Gdx.graphics.getWidth() ), ( 1.12f * Gdx.graphics.getHeight() )));
		buttonData.add(createButtonData(11, ( 0.153f * Gdx.graphics.getWidth() ), ( 1.60f * Gdx.graphics.getHeight() )));
		buttonData.add(createButtonData(12, ( 0.36f * Gdx.graphics.getWidth() ), ( 1.80f * Gdx.graphics.getHeight() )));
		buttonData.add(createButtonData(13, ( 0.6f * Gdx.graphics.getWidth() ), ( 1.75f * Gdx.graphics.getHeight() )));
		buttonData.add(createButtonData(14, ( 0.8f * Gdx.graphics.getWidth() ), ( 1.77f * Gdx.graphics.getHeight() )));
		buttonData.add(createButtonData(15, ( 0.69f * Gdx.graphics.getWidth() ), ( 2.10f * Gdx.graphics.getHeight() )));
		buttonData.add(createButtonData(16, ( 0.36f * Gdx.graphics.getWidth() ), ( 2.1f * Gdx.graphics.getHeight() )));
		buttonData.add(createButtonData(17, ( 0.38f * Gdx.graphics.getWidth() ), ( 2.385f * Gdx.graphics.getHeight() )));
		
		
		// Scans every entry so the last unlocked one wins, even if an earlier one is locked.
		for(int i = 0; i < levelStateInfos.length; i++) {
			if(levelStateInfos[i].unlocked)
				lastUnlockedLevel = i;
		}
	}

	private ButtonData createButtonData(int level, float sx, float sy) {
		// Every button has the same size: at 1280x720 that is about 88.3 by 84.7 pixels.
		Rectangle r = new Rectangle(sx, sy, Gdx.graphics.getWidth() / 14.5f, Gdx.graphics.getHeight() / 8.5f);
		return new ButtonData(level, r);
	}

	/**
	 * Returns the 1-based level of the first button whose bounds contain the point, or -1 if none
	 * does; at 1280x720 the point (520, 20) falls inside level 1's box, which starts at (512,
	 * 14.4).
	 */
	public int getTouchButtonLevel(float x, float y) {
		int level = -1;
		
		for (int i = 0; i < buttonData.size; i++) {
			if (buttonData.get(i).bounds.contains(x, y)) {
				level = buttonData.get(i).levelNo;
				break;
			}
		}

		return level;
	}

	public void drawStaticMapButtonsOnUI(Table table, Batch batch) {
		// The scale drops by 0.006 per draw: after 34 draws it reaches 0.796, below 0.8, and snaps
		// back to 1.
		rotation += 2;
		scale -= 0.006f;
		if(scale < 0.8f)
			scale = 1;
		
		// The exact comparison works because the angle grows from 0 in whole steps of 2, giving a
		// full turn every 180 draws.
		if (rotation == 360) {
			rotation = 0;
		}
		for (int i = 0; i < buttonData.size; i++) {
			// Locked levels get no circle and no stars, only their number.
			if(levelStateInfos[i].unlocked) {
				
				// The last unlocked button pulses around an origin of half of width/12 by half of
				// height/7, integer divided; at 1280x720 that is 53 by 51.
				if(i == lastUnlockedLevel) {
					// Adding the table's position to the local bounds puts the image where
					// touches, local to the table, are tested.
					batch.draw(AssetLoader.blueCircleLevelButtonActive, table.getX() + buttonData.get(i).bounds.x, table.getY()  + buttonData.get(i).bounds.y, 
							Gdx.graphics.getWidth() / 12 / 2, Gdx.graphics.getHeight() / 7 / 2, Gdx.graphics.getWidth() / 14.5f, Gdx.graphics.getHeight() / 8.5f, 
							scale, scale, 0);
				} else {
					batch.draw(AssetLoader.blueCircleLevelButtonActive, table.getX() + buttonData.get(i).bounds.x, table.getY()  + buttonData.get(i).bounds.y, 
								Gdx.graphics.getWidth() / 14.5f, Gdx.graphics.getHeight() / 8.5f);
				}
				
				// A square halo 0.085 times the width spins about its centre above the button,
				// with the face image drawn over it.
				if(i == lastUnlockedLevel) {
					//Rotated Star lights
					batch.draw(starLightsRegion,
							table.getX() + buttonData.get(i).bounds.x, table.getY()  + buttonData.get(i).bounds.y + Gdx.graphics.getHeight() / 8.0f,
							Gdx.graphics.getWidth() * 0.085f / 2,  Gdx.graphics.getWidth() * 0.085f / 2, 0.085f * Gdx.graphics.getWidth(), 0.085f * Gdx.graphics.getWidth(), 1, 1,
							rotation);

					//Krishna FAce
					batch.draw(AssetLoader.krishnaFace, table.getX() + buttonData.get(i).bounds.x + Gdx.graphics.getWidth() * 0.0181f,
							table.getY()  + buttonData.get(i).bounds.y + Gdx.graphics.getHeight() / 6.5f, 0.04f * Gdx.graphics.getWidth(),
							0.04f * Gdx.graphics.getWidth());
				}
					
				drawStars(batch, levelStateInfos[i], table.getX() + buttonData.get(i).bounds.x, table.getY()  + buttonData.get(i).bounds.y);
			}

			// Every level number, locked or not, is drawn near the top centre of its box, at width
			// / 2.4 and height / 1.2 into it.
			AssetLoader.headerFont.draw(batch, "" + levelStateInfos[i].levelNumber, table.getX() + buttonData.get(i).bounds.x + buttonData.get(i).bounds.width / 2.4f, table.getY()  + buttonData.get(i).bounds.y + buttonData.get(i).bounds.height / 1.2f);
		}
	}
	/**
	 * Draws three stars from left to right; star k is active when stars exceeds k - 1, so a level
	 * with 2 stars shows two active stars and one inactive. The middle star is larger and sits
	 * higher.
	 */
	private void drawStars(Batch batch, LevelStateInfo levelInfoBoxData, float x, float y) {
		if(levelInfoBoxData.stars > 0) {
			batch.draw(AssetLoader.starActive, x - Gdx.graphics.getWidth() * 0.005f, y -Gdx.graphics.getHeight() * 0.02f,
					Gdx.graphics.getWidth() * 0.03f, Gdx.graphics.getHeight() * 0.04f);
		} else {
			batch.draw(AssetLoader.starDisactive, x - Gdx.graphics.getWidth() * 0, y -Gdx.graphics.getHeight() * 0.02f,
					Gdx.graphics.getWidth() * 0.03f, Gdx.graphics.getHeight() * 0.04f);
		}
		//Second 
		if(levelInfoBoxData.stars > 1) {
			batch.draw(AssetLoader.starActive, x + Gdx.graphics.getWidth() * 0.028f, y -Gdx.graphics.getHeight() * 0.0048f,
					Gdx.graphics.getWidth() * 0.036f, Gdx.graphics.getHeight() * 0.045f);
		} else {
			batch.draw(AssetLoader.starDisactive, x + Gdx.graphics.getWidth() * 0.028f, y -Gdx.graphics.getHeight() * 0.0048f,
					Gdx.graphics.getWidth() * 0.036f, Gdx.graphics.getHeight() * 0.045f);
		}
		
		//Third
		if(levelInfoBoxData.stars > 2) {
			batch.draw(AssetLoader.starActive, x + Gdx.graphics.getWidth() * 0.062f, y -Gdx.graphics.getHeight() * 0.02f,
					Gdx.graphics.getWidth() * 0.03f, Gdx.graphics.getHeight() * 0.04f);
		} else {
			batch.draw(AssetLoader.starDisactive, x + Gdx.graphics.getWidth() * 0.062f, y -Gdx.graphics.getHeight() * 0.02f,
					Gdx.graphics.getWidth() * 0.03f, Gdx.graphics.getHeight() * 0.04f);
		}
		
	}

	/**
	 * One level button: its 1-based level number and its hit box.
	 */
	public class ButtonData {
		Rectangle bounds;
		int levelNo;

		public ButtonData(int level, Rectangle bounds) {
			this.levelNo = level;
			this.bounds = bounds;
		}
	}
}
