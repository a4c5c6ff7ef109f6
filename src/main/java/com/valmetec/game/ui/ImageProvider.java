/*
 * Supplies a fixed screen size of 800 by 480 through its two getters.
 */
package com.valmetec.game.ui;

public class ImageProvider {
	
	private int SCREEN_WIDTH = 800, SCREEN_HEIGHT = 480;
	
	public ImageProvider(String locale) {
	}
	
	public void load() {
	}
	
	public void dispose() {
	}
	
	public int getScreenWidth() {
		return SCREEN_WIDTH;
	}
	
	public int getScreenHeight() {
		return SCREEN_HEIGHT;
	}
	
}
