/*
 * A floating text label that moves up one unit per update until its timer runs out, then sets
 * remove so its owner can discard it.
 */
package com.valmetec.game.sprites;

import com.valmetec.game.KrishnaGame;

public class ScoreFly {
	public int score;
	public String text;
	public float x;
	public float y;
	public boolean remove;
	private float time = -1;
	
	public ScoreFly() {
		KrishnaGame.OBJECT_ALLOCATED_COUNT++;
	}
	
	public ScoreFly(int score, String text, float x, float y , float time) {
		this.score = score;
		this.text = text;
		this.x = x;
		this.y = y;
		// A time of 0 becomes 0.3. The no-arg constructor keeps -1, so update never moves that
		// label.
		this.time = time == 0 ? 0.3f : time;
		KrishnaGame.OBJECT_ALLOCATED_COUNT++;
	}
	
	public void update(float delta) {
		if (time > 0) {
			time -= delta;
			y += 1f;
			if (time <= 0) {
				time = -1;
				remove = true;
			}
		}
	}

}
