package com.valmetec.game.layout;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Something a SimpleLayoutManager can place: a box whose bottom-left corner is x/y, in screen
 * pixels with y pointing up.
 */
public abstract class AbstractLayoutItem {
	protected float x;
	protected float y;
	protected float width;
	protected float height;

	/**
	 * Draw at x/y as last set; width and height must be final before placing, since a layout reads
	 * them then.
	 */
	public abstract void draw(SpriteBatch batch);

	public void setX(float x) {
		this.x = x;
	}
	public void setY(float y) {
		this.y = y;
	}
	public float getWidth() {
		return width;
	}
	public float getHeight() {
		return height;
	}
}
