/*
 * Card table that reuses EnemyInfoBoxData: it paints the data's texture over its full bounds and
 * its name in red, then draws its cells.
 */
package com.valmetec.game.screens.popups.levelinfo;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.valmetec.game.ui.AssetLoader;

public class WaterBalloonBoostScrollTable extends Table {
	private EnemyInfoBoxData enemyInfoBoxData;

	public WaterBalloonBoostScrollTable(EnemyInfoBoxData enemyInfoBoxData) {
		this.enemyInfoBoxData = enemyInfoBoxData;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		drawTextures(batch, this);
		super.draw(batch, parentAlpha);
	}

	private void drawTextures(Batch batch, WaterBalloonBoostScrollTable t) {
		// Data and texture are read without a null check, so this card must be given non-null data
		// with a texture.
		batch.draw(enemyInfoBoxData.texture, t.getX(), t.getY(), t.getWidth(), t.getHeight());
		// The text's left edge starts at the horizontal middle, a fifth of the height up.
		AssetLoader.redFont.draw(batch, enemyInfoBoxData.name, t.getX() + t.getWidth() / 2.0f,
				t.getY() + t.getHeight() / 5.0f);
	}

}
