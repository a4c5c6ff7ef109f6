/*
 * Scroll-content table that, before drawing its own children, asks the map screen to paint the
 * level buttons, stars and highlights at its current position, so the children appear on top of
 * them.
 */
package com.valmetec.game.screens.levelSelect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class CustomStgeLevelScrollTable extends Table {
	
	private StageLevelsMapScreen screen;

	public CustomStgeLevelScrollTable(StageLevelsMapScreen screen) {
		this.screen = screen;
	}
	
	public void addStuff() {		
		row();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		drawTextures(batch);
		super.draw(batch, parentAlpha);
	}
	
	private void drawTextures(Batch batch) {
		screen.drawStaticMapButtonsOnUI(this, batch);
	}
}
