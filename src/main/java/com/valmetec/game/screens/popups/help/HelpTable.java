/*
 * Base for help pages: a table whose draw paints its children and then advances a frame counter
 * that drives the flick flag subclasses use for animation.
 */
package com.valmetec.game.screens.popups.help;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public abstract class HelpTable extends Table {
	protected byte countIntervalToShowFlick = 0;
	protected boolean flick = false;

	public HelpTable() {
	}

	public void addStuff() {

	}

	public void draw(Batch batch, float parentAlpha) {

		drawTextures(batch);

		super.draw(batch, parentAlpha);

		// these 2 lines should be at last in draw method
		countIntervalToShowFlick++;
		// The counter climbs to 31 before resetting to 0, so flick toggles once every 31 draw
		// calls; a byte is enough because the value never goes above 31.
		if (countIntervalToShowFlick > 30) {
			countIntervalToShowFlick = 0;
			flick = (flick) ? false : true;
		}
	}

	private void drawTextures(Batch batch) {

	}

}
