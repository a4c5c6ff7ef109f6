package com.valmetec.game.layout;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

/**
 * Places items once, when added, inside a width by height box whose bottom-left corner is
 * offsetX/offsetY, by the Layout alignment flags and a Margin from the box edges; y points up.
 */
public class SimpleLayoutManager {
	private float width;
	private float height;
	private float offsetX;
	private float offsetY;
	private Array<AbstractLayoutItem> items = new Array<AbstractLayoutItem>();

	public SimpleLayoutManager(float width, float height, float offsetX, float offsetY) {
		this.width = width;
		this.height = height;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	/**
	 * Without a horizontal flag the item goes left, without a vertical flag to the bottom. The
	 * centre flags centre the item in the box left after the margins.
	 */
	public void add(AbstractLayoutItem item, int flags, Margin margin) {
		// Right alignment wins when both horizontal flags are set; top alignment wins the same way
		// vertically.
		if ((flags & Layout.ALIGN_RIGHT) != 0) {
			// Example: a box 800 wide at offset 0 with right margin 20 puts an item 100 wide at x
			// 680.
			item.setX(offsetX + width - margin.right - item.getWidth());
		} else if ((flags & Layout.CENTER_HORIZONTAL) != 0) {
			// Example: width 800, margins 20 and 40, and an item 100 wide give x = 20 + (800 - 60
			// - 100) / 2 = 340.
			item.setX(offsetX + margin.left
					+ (width - margin.left - margin.right - item.getWidth()) / 2);
		} else {
			item.setX(offsetX + margin.left);
		}
		if ((flags & Layout.ALIGN_TOP) != 0) {
			item.setY(offsetY + height - margin.top - item.getHeight());
		} else if ((flags & Layout.CENTER_VERTICAL) != 0) {
			item.setY(offsetY + margin.bottom
					+ (height - margin.top - margin.bottom - item.getHeight()) / 2);
		} else {
			item.setY(offsetY + margin.bottom);
		}
		// Positions are set only here, once; items are drawn in the order they were added.
		items.add(item);
	}

	public void draw(SpriteBatch batch) {
		for (AbstractLayoutItem item : items) {
			item.draw(batch);
		}
	}
}
