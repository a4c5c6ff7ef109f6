/*
 * Scene2d card table that paints a background block over its whole bounds, then the enemy picture
 * when one is present, and only then lets the table draw its own cells on top.
 */
package com.valmetec.game.screens.popups.levelinfo;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.valmetec.game.ui.AssetLoader;

public class EnemyInfoScrollTable extends Table {
	private EnemyInfoBoxData enemyInfoBoxData;

	public EnemyInfoScrollTable(EnemyInfoBoxData enemyInfoBoxData) {
		this.enemyInfoBoxData = enemyInfoBoxData;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		drawTextures(batch, this);
		super.draw(batch, parentAlpha);
	}

	private void drawTextures(Batch batch, EnemyInfoScrollTable t) {
		batch.draw(AssetLoader.textBlock, t.getX(), t.getY(), t.getWidth(), t.getHeight());
		if (enemyInfoBoxData != null && enemyInfoBoxData.texture != null) {
			// The picture spans 80% of width and height and is lifted by 10% of height so it is
			// vertically centred, e.g. a 100x50 card draws an 80x40 image at y+5.
			batch.draw(enemyInfoBoxData.texture, t.getX(), t.getY() + t.getHeight() * 0.1f, t.getWidth() * 0.8f,
					t.getHeight() * 0.8f);
		}
	}
}
