/*
 * Draws a texture region as a square whose side is one twentieth of the screen width, and reports
 * whether a touch falls strictly inside that square. Origin, scale and rotation are only read
 * through getters, so draw does not apply them.
 */
package com.valmetec.game.layout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

public class ZoomInOutLayoutItem extends AbstractLayoutItem{
	private TextureRegion region;
	private float originX;
	private float originY;
	private float scaleX;
	private float scaleY;
	private float rotation;
	
	public TextureRegion getRegion() {
		return region;
	}
	public void setRegion(TextureRegion region) {
		this.region = region;
	}
	
	
	public float getOriginX() {
		return originX;
	}
	public float getOriginY() {
		return originY;
	}
	public float getScaleX() {
		return scaleX;
	}
	public float getScaleY() {
		return scaleY;
	}
	public float getRotation() {
		return rotation;
	}
	public ZoomInOutLayoutItem(TextureRegion region) {
		this.region = region;
	}
	@Override
	public  void draw(SpriteBatch batch){
		// Integer division sets the side; for example, a 1000 px wide screen gives a 50 px square.
		batch.draw(region, x, y, Gdx.graphics.getWidth()/20, Gdx.graphics.getWidth()/20);
	}
	public boolean isPressed(Vector3 touchPos){
		float touchX = touchPos.x;
		float touchY = touchPos.y;
		// The bounds match the square drawn above, and edges do not count as a hit.
		if(touchX > x && touchX< (x + Gdx.graphics.getWidth()/20) 
				&& touchY > y && touchY < (y + Gdx.graphics.getWidth()/20)){
			return true;
		}else{
			return false;
		}
	}
}
