/*
 * Gun card for the briefing scroll row: it paints an empty frame over its bounds, then the gun
 * picture selected by the data's id, and only then draws its cells.
 */
package com.valmetec.game.screens.popups.levelinfo;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.valmetec.game.model.GunInfoBoxData;
import com.valmetec.game.ui.AssetLoader;

public class WaterGunWeaponScrollTable extends Table {

	private GunInfoBoxData waterGunInfoBoxData;

	public WaterGunWeaponScrollTable(GunInfoBoxData waterGunInfoBoxData) {
		this.waterGunInfoBoxData = waterGunInfoBoxData;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		drawTextures(batch, this);
		super.draw(batch, parentAlpha);
	}

	private void drawTextures(Batch batch, WaterGunWeaponScrollTable t) {
		batch.draw(AssetLoader.picEmpty, t.getX(), t.getY(), t.getWidth(), t.getHeight());

		// id indexes the shared guns array directly, so it must lie within that array's bounds.
		TextureRegion textureRegion = AssetLoader.guns[waterGunInfoBoxData.id];
		// Picture is 55% of each side offset by 25%, e.g. a 100-wide card draws it 55 wide from
		// x+25, slightly right of centre.
		batch.draw(textureRegion, t.getX() + t.getWidth() * 0.25f, t.getY() + t.getHeight() * 0.25f, t.getWidth() * 0.55f,
				t.getHeight() * 0.55f);
	}

}
