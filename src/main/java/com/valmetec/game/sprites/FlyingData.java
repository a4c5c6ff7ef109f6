/*
 * A floating score marker drawn as a star bubble that drifts up and left on each update until its
 * timer runs out, then sets remove so its owner can discard it.
 */
package com.valmetec.game.sprites;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.ui.AssetLoader;

public class FlyingData {

	public int score;
	public String text;
	public float x,y;
	/**
	 * A time of -1 means not counting down, so a marker from the no-argument constructor never
	 * expires.
	 */
	private float time = -1;
	public boolean remove;

	public FlyingData() {
		KrishnaGame.OBJECT_ALLOCATED_COUNT ++;
	}

	public FlyingData(int score, String text, float x, float y, float time) {
		this.score = score;
		this.text = text;
		this.x = x;
		this.y = y;
		// A zero lifetime is replaced by 0.3 seconds.
		this.time = (time == 0) ? 0.3f : time;
		KrishnaGame.OBJECT_ALLOCATED_COUNT ++;
	}
	
	public void dispose(){
	}

	public void update(float delta) {
		if (time > 0) {
			time -= delta;
			// The drift is per update call, not scaled by delta.
			y += 0.2f;
			x -= 0.2f;
			if (time <= 0) {
				time = -1;
				remove = true;
			}
		}
	}

	public void draw(Batch spriteBatch, float delta) {
			spriteBatch.draw(AssetLoader.bubbleStar,this.x, this.y,1, 1);
	}
}
