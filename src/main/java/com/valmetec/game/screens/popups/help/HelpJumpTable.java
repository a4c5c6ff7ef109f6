/*
 * Draws the double-jump help page: the standing figure, an arrow, a first jump, a second arrow and
 * a higher jump, followed by the text and the jump button with a hand. The figures' vertical
 * positions are offsets from this table's y, scaled by its height, so the whole sequence moves
 * with the table. Their horizontal positions are fractions of the screen width.
 */
package com.valmetec.game.screens.popups.help;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.valmetec.game.ui.AssetLoader;

public class HelpJumpTable extends HelpTable {
	private String pressToJumpMsg = "Press button to Jump.";
	private String pressAgainMsg = "Press again to double\n jump.";
	private String doubleJumpMsg = "Double Jump :";

	public HelpJumpTable() {
	}

	public void draw(Batch batch, float parentAlpha) {
		// After the base draw, both arrows use the rotating draw overload with origin 0,0 and
		// scale 1. Each arrow therefore turns clockwise about its lower-left corner, by 30 degrees
		// for the first and 40 for the second.
		super.draw(batch, parentAlpha);

		// Krishna
		batch.draw(AssetLoader.krishnaIdleRight, 0.25f * Gdx.graphics.getWidth(), getY() + (getHeight() * 0.2f),
				getWidth() * 0.07f, getHeight() * 0.3f);
		// arrow
		batch.draw(AssetLoader.arrowWhite, 0.32f * Gdx.graphics.getWidth(), getY() + (getHeight() * 0.4f), 0, 0,
				getWidth() * 0.07f, getHeight() * 0.2f, 1, 1, -30);
		// Krishna in air
		batch.draw(AssetLoader.krishnaJumpAnimation.getKeyFrame(0), 0.4f * Gdx.graphics.getWidth(),
				getY() + (getHeight() * 0.5f), getWidth() * 0.18f, getHeight() * 0.35f);
		// arrow
		batch.draw(AssetLoader.arrowWhite, 0.52f * Gdx.graphics.getWidth(), getY() + (getHeight() * 0.7f), 0, 0,
				getWidth() * 0.07f, getHeight() * 0.2f, 1, 1, -40);
		// Krishna in air again
		batch.draw(AssetLoader.krishnaJumpAnimation.getKeyFrame(0), 0.6f * Gdx.graphics.getWidth(),
				getY() + (getHeight() * 0.8f), getWidth() * 0.18f, getHeight() * 0.35f);

		AssetLoader.headerFont.draw(batch, doubleJumpMsg, Gdx.graphics.getWidth() * 0.01f,
				Gdx.graphics.getHeight() * 0.95f);
		AssetLoader.headerFont.draw(batch, pressToJumpMsg, Gdx.graphics.getWidth() * 0.35f, Gdx.graphics.getHeight() * 0.3f);
		AssetLoader.headerFont.draw(batch, pressAgainMsg, Gdx.graphics.getWidth() * 0.55f, Gdx.graphics.getHeight() * 0.52f);
		// button
		batch.draw(AssetLoader.jumpButtonDown, 0.7f * Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 0.018f,
				getWidth() * 0.12f, getHeight() * 0.21f);
		// hand
		batch.draw(AssetLoader.handDownButton, 0.69f * Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 0.15f,
				getWidth() * 0.10f, getHeight() * 0.26f);
	}

}
