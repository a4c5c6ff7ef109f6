/*
 * Declares loading steps for an asset provider: one for everything, and one per asset kind.
 */
package com.valmetec.game.ui;

public interface IAssets {

	public void loadAll();
	
	public void loadFonts();
	
	public void loadImages();
	
	public void loadSoundsAndMusics();
	
	public void loadTextureAtlas();
	
	public void loadSkin();
	
	public void loadAnimations();
	
}
