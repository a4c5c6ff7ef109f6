/*
 * A touchable image that draws its region, or its down region for a short time after a press, plus
 * optional score-font text. On a hit, isPressed sets a flag and a countdown of 3, and draw lowers
 * the countdown by 0.5 each call. The down image therefore shows for five draws (2.5 to 0.5).
 * isTouchUpPressed clears the flag on release.
 */
package com.valmetec.game.layout;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.valmetec.game.ui.AssetLoader;

public class LayoutItem  extends AbstractLayoutItem{
private TextureRegion region;
private TextureRegion downRegion;
private float originX;
private float originY;
private float scaleX;
private float scaleY;
private float rotation;
private boolean isPressed;
private float pressTime = 0;
public TextureRegion getRegion() {
	return region;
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
private String text;
private BitmapFont font;
public LayoutItem(TextureRegion region) {
	this.region = region;
	originX = 0;
	originY = 0;
	scaleX = 1;
	scaleY = 1;
	rotation = 0;
	// Without explicit sizes, the item takes the region's pixel size.
	width = region.getRegionWidth();
	height = region.getRegionHeight();
}
public LayoutItem(TextureRegion region,int width,int height) {
	this.region = region;
	// The origin is the centre, found by integer division; for example, a width of 75 gives 37.
	originX = width/2;
	originY = height/2;
	scaleX = 1;
	scaleY = 1;
	rotation = 1;
	this.width = width;
	this.height = height;
	
}
public LayoutItem(TextureRegion region,TextureRegion downRegion,int width,int height) {
	this.region = region;
	this.downRegion = downRegion;
	originX = width/2;
	originY = height/2;
	scaleX = 1;
	scaleY = 1;
	rotation = 1;
	this.width = width;
	this.height = height;
	
}
public LayoutItem(TextureRegion region,TextureRegion downRegion) {
	this(region);
	this.downRegion = downRegion;
}
@Override
public  void draw(SpriteBatch batch){
	
	// The countdown stops at -1, so it does not keep falling between presses.
	if(pressTime>-1){
		pressTime-= 0.5;
	}
	// The down image needs a press, a down region and time left; otherwise the normal region is
	// drawn.
	if(isPressed && downRegion!= null && pressTime>0){
		batch.draw(downRegion, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}else{
		batch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}
	if(font!=null && text != null){
		// Text starts at the item's top right corner.
		font.draw(batch, text, x+width, y + height);
	}
}
public boolean isPressed(Vector3 touchPos){
	float touchX = touchPos.x;
	float touchY = touchPos.y;
	if(touchX > x && touchX< (x + width) 
			&& touchY > y && touchY < (y + height)){
		isPressed = true;
		pressTime = 3;
		return true;
	}else{
		// A touch outside the bounds clears the pressed state, but pressTime is left as it is.
		isPressed = false;
		return false;
	}
}
/**
 * A release outside the bounds returns false and keeps the pressed flag unchanged.
 */
public boolean isTouchUpPressed(Vector3 touchPos){
	float touchX = touchPos.x;
	float touchY = touchPos.y;
	if(touchX > x && touchX< (x + width) 
			&& touchY > y && touchY < (y + height)){
		isPressed = false;
		return true;
	}else{
		return false;
	}
}

public void setText(String text) {
	this.text = text;
	// Setting text also picks the shared score font, and that turns on text drawing in draw.
	font = AssetLoader.scoreFont;
}



}
