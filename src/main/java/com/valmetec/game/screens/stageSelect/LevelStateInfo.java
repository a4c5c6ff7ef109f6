/*
 * A mutable holder for one level's display state, which a tile reads to choose play or lock and to
 * draw stars, name and score.
 */
package com.valmetec.game.screens.stageSelect;

public class LevelStateInfo {
	public String levelName;
	public int levelNumber;
	public boolean unlocked;
	public int stars,score,checkpoint;
	public boolean isLastLevel;
	

	/**
	 * isLastLevel comes before checkpoint here, unlike the field order, so positional callers must
	 * follow this signature.
	 */
	public LevelStateInfo(String levelName, int levelNumber, boolean unlocked,
			int stars, int score,boolean isLastLevel, int checkpoint){
				this.levelName = levelName;
				this.levelNumber = levelNumber;
				this.unlocked = unlocked;
				this.stars = stars;
				this.score = score;
				this.checkpoint = checkpoint;
				this.isLastLevel = isLastLevel;
			}
}
