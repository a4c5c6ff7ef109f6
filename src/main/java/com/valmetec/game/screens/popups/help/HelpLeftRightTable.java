/*
 * Draws the movement help page: the figure facing left and facing right, a header, the two run
 * buttons side by side, and a hand placed between them.
 */
package com.valmetec.game.screens.popups.help;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.valmetec.game.ui.AssetLoader;

public class HelpLeftRightTable extends HelpTable {
	String movesMsg = "Moves : Run Left or Run Right";

	public HelpLeftRightTable() {

	}

	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Krishna
		batch.draw(AssetLoader.krishnaIdleLeft, getX() + (getWidth() * 0.1f), getY() + (getHeight() * 0.4f),
				getWidth() * 0.125f, getHeight() * 0.6f);
		// Both figures have the same size and height, offset from this table's x and y at 0.1 and
		// 0.65 of its width.
		batch.draw(AssetLoader.krishnaIdleRight, getX() + (getWidth() * 0.65f), getY() + (getHeight() * 0.4f),
				getWidth() * 0.125f, getHeight() * 0.6f);
		AssetLoader.headerFont.draw(batch, movesMsg, Gdx.graphics.getWidth() * 0.01f,
				Gdx.graphics.getHeight() * 0.95f);
		// button
		batch.draw(AssetLoader.runLeftButtonDown, 0.04f * Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 0.016f,
				getWidth() * 0.14f, getHeight() * 0.23f);
		// The buttons start at 0.04 and 0.19 of the screen width; the hand at 0.129 sits between
		// those two starting points.
		batch.draw(AssetLoader.runRightButtonDown, 0.19f * Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 0.016f,
				getWidth() * 0.14f, getHeight() * 0.23f);
		// hand
		batch.draw(AssetLoader.handDownButton, 0.129f * Gdx.graphics.getWidth(), 0.12f * Gdx.graphics.getHeight(),
				getWidth() * 0.1f, getHeight() * 0.26f);
	}

}
