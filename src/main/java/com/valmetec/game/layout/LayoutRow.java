package com.valmetec.game.layout;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Items placed left to right with a fixed gap, sharing one bottom edge. Moving the row moves its
 * items, so each item can still be hit-tested on its own.
 */
public class LayoutRow extends AbstractLayoutItem {
	private LayoutItem[] items;
	private int hMargin;

	public LayoutRow(LayoutItem[] items, int hMargin) {
		this.items = items;
		this.hMargin = hMargin;
		// As wide as the items plus the gaps between them, as tall as the tallest item.
		for (int i = 0; i < items.length; i++) {
			width += items[i].getWidth();
			if (i > 0) {
				width += hMargin;
			}
			height = Math.max(height, items[i].getHeight());
		}
		// x and y are still 0 here, so the items are spaced from the origin until the row is
		// placed.
		setX(x);
		setY(y);
	}
	@Override
	public void setX(float x) {
		this.x = x;
		float itemX = x;
		for (LayoutItem item : items) {
			item.setX(itemX);
			// Example: widths 40 and 60 with a gap of 10 put the items at x and x + 50, in a row
			// 110 wide.
			itemX += item.getWidth() + hMargin;
		}
	}
	@Override
	public void setY(float y) {
		this.y = y;
		for (LayoutItem item : items) {
			item.setY(y);
		}
	}
	@Override
	public void draw(SpriteBatch batch) {
		for (LayoutItem item : items) {
			item.draw(batch);
		}
	}
}
