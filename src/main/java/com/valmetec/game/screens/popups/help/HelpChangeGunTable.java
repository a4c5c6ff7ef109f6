/*
 * Draws the help page on changing guns: two header lines, the shop button with a hand pointing at
 * it, and a figure with a gun icon that swaps between two looks. The swap follows the flick flag
 * in the base class. Because super.draw runs first, each frame reads the flag after it has been
 * updated for that frame. Positions are fractions of the screen size, while sprite sizes are
 * fractions of this table's own size.
 */
package com.valmetec.game.screens.popups.help;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.valmetec.game.ui.AssetLoader;

public class HelpChangeGunTable extends HelpTable {
	private String changeGunHeaderMsg = "Change guns :";
	private String buyAndChangeGunMsg = "Buy/Shop guns and change from this button :";

	public HelpChangeGunTable() {
	}

	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		AssetLoader.headerFont.draw(batch, changeGunHeaderMsg, Gdx.graphics.getWidth() * 0.01f,
				Gdx.graphics.getHeight() * 0.95f);
		AssetLoader.headerFont.draw(batch, buyAndChangeGunMsg, Gdx.graphics.getWidth() * 0.2f,
				Gdx.graphics.getHeight() * 0.72f);
		// button
		batch.draw(AssetLoader.shopButton, 0.1f * Gdx.graphics.getWidth(), 0.65f * Gdx.graphics.getHeight(),
				0.07f * getWidth(), 0.12f * getHeight());
		// Krishna and Guns

		if (flick) {

			// When flick is set, the first animation's frame at state time 1 and the first gun
			// icon are drawn; otherwise the second of each is drawn, so the figure and the icon
			// always alternate together.
			batch.draw(AssetLoader.krishnaWaterGunAnimations[0].getKeyFrame(1), Gdx.graphics.getWidth() * 0.4f,
					Gdx.graphics.getHeight() * 0.2f, getWidth() * 0.2f, getHeight() * 0.6f);
			// krishnaWaterGun Selected
			batch.draw(AssetLoader.guns[0], 0.87f * Gdx.graphics.getWidth(), 0.8f * Gdx.graphics.getHeight(),
					getWidth() * 0.15f, getHeight() * 0.25f);

		} else {
			batch.draw(AssetLoader.krishnaWaterGunAnimations[1].getKeyFrame(1), Gdx.graphics.getWidth() * 0.4f,
					Gdx.graphics.getHeight() * 0.2f, getWidth() * 0.2f, getHeight() * 0.6f);

			// krishnaWaterGun Not selected
			batch.draw(AssetLoader.guns[1], 0.87f * Gdx.graphics.getWidth(), 0.8f * Gdx.graphics.getHeight(),
					getWidth() * 0.15f, getHeight() * 0.25f);
		}

		// Hand
		batch.draw(AssetLoader.handRightButton, 0.7f * Gdx.graphics.getWidth(), 0.84f * Gdx.graphics.getHeight(),
				getWidth() * 0.14f, getHeight() * 0.14f);
	}

}
