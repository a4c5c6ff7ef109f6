/*
 * Draws the help page on shooting balloons with the gun. It shows a header and a hint, the figure
 * holding the gun, an enemy, three balloons in a row leading to a water splash, and the fire
 * button with a hand above it. All of this is painted after the base draw, so it sits over the
 * table's own children. The enemy is placed relative to this table's x and y, while the other
 * sprites use fractions of the screen size.
 */
package com.valmetec.game.screens.popups.help;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.valmetec.game.ui.AssetLoader;

public class HelpGunBalloonTable extends HelpTable {
	private String shootGunHeaderMsg = "Shoot Balloons :";
	private String hitOnEnemyMsg = "Hit the Balloon\n on enemy.";
	private TextureRegion enemyTexture = null;

	public HelpGunBalloonTable() {
		super();
		// Copies one enemy walk frame, taken at state time 1, into a region this table owns; this
		// happens once here rather than on every draw.
		enemyTexture = new TextureRegion(AssetLoader.takluWalkAnimation.getKeyFrame(1));
		if (enemyTexture.isFlipX()) {
			enemyTexture.flip(false, false);
		}
	}

	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		AssetLoader.headerFont.draw(batch, shootGunHeaderMsg, Gdx.graphics.getWidth() * 0.01f,
				Gdx.graphics.getHeight() * 0.95f);
		// The line break in the hint makes the font draw it as two lines, going downward from this
		// point.
		AssetLoader.headerFont.draw(batch, hitOnEnemyMsg, Gdx.graphics.getWidth() * 0.37f,
				Gdx.graphics.getHeight() * 0.45f);
		// krishnaWaterGun
		batch.draw(AssetLoader.krishnaWaterGunAnimations[0].getKeyFrame(1), Gdx.graphics.getWidth() * 0.20f,
				Gdx.graphics.getHeight() * 0.3f, getWidth() * 0.2f, getHeight() * 0.6f);
		// enemy takli
		batch.draw(enemyTexture, getX() + (getWidth() * 0.65f), getY() + (getHeight() * 0.3f), getWidth() * 0.125f,
				getHeight() * 0.6f);
		// balloon
		batch.draw(AssetLoader.ropeBalloon, Gdx.graphics.getWidth() * 0.39f, Gdx.graphics.getHeight() * 0.52f, 30, 30);
		batch.draw(AssetLoader.ropeBalloon, Gdx.graphics.getWidth() * 0.48f, Gdx.graphics.getHeight() * 0.52f, 30, 30);
		batch.draw(AssetLoader.ropeBalloon, Gdx.graphics.getWidth() * 0.55f, Gdx.graphics.getHeight() * 0.52f, 30, 30);
		// water gun effect
		batch.draw(AssetLoader.waterSplashes[2], Gdx.graphics.getWidth() * 0.632f, Gdx.graphics.getHeight() * 0.53f, 60,
				60);

		// button
		batch.draw(AssetLoader.watergunButtonDown, Gdx.graphics.getWidth() * 0.83f, Gdx.graphics.getHeight() * 0.016f,
				getWidth() * 0.185f, getHeight() * 0.3f);
		// hand
		batch.draw(AssetLoader.handDownButton, Gdx.graphics.getWidth() * 0.85f, Gdx.graphics.getHeight() * 0.2f,
				getWidth() * 0.10f, getHeight() * 0.26f);
	}

}
