/*
 * Plain holder pairing a name and integer rating with a texture region, all public and freely
 * mutable.
 */
package com.valmetec.game.screens.popups.levelinfo;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class EnemyInfoBoxData {
	public String name;
	public int rating;
	public TextureRegion texture;

	public EnemyInfoBoxData(String name, int rating, TextureRegion texture) {
		this.name = name;
		this.rating = rating;
		this.texture = texture;
	}

}
