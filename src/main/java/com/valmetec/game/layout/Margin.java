package com.valmetec.game.layout;

/**
 * Space in pixels kept between an item and the edges of the layout box it is aligned to.
 */
public class Margin {
	/**
	 * Alignment reads only the side it aligns to, and centring reads both sides of that axis.
	 */
	public final int left;
	public final int top;
	public final int right;
	public final int bottom;

	public Margin(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
