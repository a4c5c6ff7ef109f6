/*
 * Draws the help page on throwing balloons: the throwing pose, an enemy, an arc of four balloons
 * ending in a splash, the header and hint text, and the throw button with a hand over it. Unlike
 * the gun page, the text here is drawn after the sprites, so it lands on top wherever they
 * overlap. Sprite sizes scale with this table's size, and most positions are fractions of the
 * screen.
 */
package com.valmetec.game.screens.popups.help;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.valmetec.game.ui.AssetLoader;

public class HelpHandBalloonTable extends HelpTable {
	private String throwBalloonHeaderMsg = "Throw Balloons :";
	private String hitOnEnemyMsg = "Hit the Balloon\n on enemy.";
	private TextureRegion enemyTexture = null;

	public HelpHandBalloonTable() {
		super();
		// The enemy frame is copied once here and is later drawn at an offset from this table's
		// own x and y.
		enemyTexture = new TextureRegion(AssetLoader.takluWalkAnimation.getKeyFrame(1));
		if (enemyTexture.isFlipX()) {
			enemyTexture.flip(false, false);
		}
	}

	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// The throw pose is the animation frame at a fixed state time of 3, so the same frame
		// shows on every draw.
		batch.draw(AssetLoader.krishnaThrowAnimation.getKeyFrame(3), Gdx.graphics.getWidth() * 0.20f,
				Gdx.graphics.getHeight() * 0.3f, getWidth() * 0.125f, getHeight() * 0.6f);
		// enemy takli
		batch.draw(enemyTexture, getX() + (getWidth() * 0.65f), getY() + (getHeight() * 0.3f), getWidth() * 0.125f,
				getHeight() * 0.6f);
		// balloon
		batch.draw(AssetLoader.ropeBalloon, Gdx.graphics.getWidth() * 0.32f, Gdx.graphics.getHeight() * 0.62f, 30, 30);
		// Balloon heights rise from 0.62 to 0.68 of the screen height and then fall back to 0.665,
		// tracing the arc of a throw.
		batch.draw(AssetLoader.ropeBalloon, Gdx.graphics.getWidth() * 0.39f, Gdx.graphics.getHeight() * 0.665f, 30,
				30);
		batch.draw(AssetLoader.ropeBalloon, Gdx.graphics.getWidth() * 0.48f, Gdx.graphics.getHeight() * 0.68f, 30, 30);
		batch.draw(AssetLoader.ropeBalloon, Gdx.graphics.getWidth() * 0.55f, Gdx.graphics.getHeight() * 0.665f, 30,
				30);
		// water gun effect
		batch.draw(AssetLoader.waterSplashes[2], Gdx.graphics.getWidth() * 0.632f, Gdx.graphics.getHeight() * 0.68f, 60,
				60);

		// header
		AssetLoader.headerFont.draw(batch, throwBalloonHeaderMsg, Gdx.graphics.getWidth() * 0.01f,
				Gdx.graphics.getHeight() * 0.95f);
		AssetLoader.headerFont.draw(batch, hitOnEnemyMsg, Gdx.graphics.getWidth() * 0.37f,
				Gdx.graphics.getHeight() * 0.45f);

		// button
		batch.draw(AssetLoader.throwBalloonButtonDown, Gdx.graphics.getWidth() * 0.85f,
				Gdx.graphics.getHeight() * 0.25f, getWidth() * 0.12f, getHeight() * 0.18f);
		// hand
		batch.draw(AssetLoader.handDownButton, Gdx.graphics.getWidth() * 0.85f, Gdx.graphics.getHeight() * 0.34f,
				getWidth() * 0.10f, getHeight() * 0.26f);

	}

}
