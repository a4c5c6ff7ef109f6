/*
 * Holds the player's saved progress and settings, and converts them to and from libGDX JSON
 * through write and read. The scalar fields are written under their own names. After them come
 * gunsUnlock, as an array of integers, and levelStates, as an array of LevelState objects that
 * each serialize themselves. The output is a keyed JSON object, so read can take the keys in a
 * different order from the one write uses. The constructor bumps the shared
 * KrishnaGame.OBJECT_ALLOCATED_COUNT, as the other model classes do.
 */
package com.valmetec.game.model;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.valmetec.game.KrishnaGame;

public class GameState implements Json.Serializable {
	
	private boolean kidsMode = false;
	private int level = 1;
	private int levelsUnlocked = 1;
	private int challenge = 0;
	private int totalScore = 0;
	private boolean active = false;
	
	private boolean soundOn = true;
	private boolean musicOn = true;
	
	/**
	 * Callers read and write these public fields directly, while the private fields above go
	 * through accessors; write saves both groups.
	 */
	public int totalLevels = 0;
	public int balloons = 0;
	public int coins = 0;
	public long score = 0;
	public int stars = 0;
	public int health = 1;
	
	/**
	 * read replaces this whole array with a newly read one rather than filling the existing
	 * instance.
	 */
	public Array<LevelState> levelStates= new Array<LevelState>();
	public Array<Integer> gunsUnlock = new Array<Integer>();
 

	public boolean isKidsMode() {
		return kidsMode;
	}
	public void setKidsMode(boolean kidsMode) {
		this.kidsMode = kidsMode;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getChallenge() {
		return challenge;
	}
	public void setChallenge(int challenge) {
		this.challenge = challenge;
	}
	public int getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}
	public boolean isActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	public boolean isMusicOn() {
		return musicOn;
	}
	public void setMusicOn(boolean musicOn) {
		this.musicOn = musicOn;
	}
	public boolean isSoundOn() {
		return soundOn;
	}
	public void setSoundOn(boolean soundOn) {
		this.soundOn = soundOn;
	}
	public int getLevelsUnlocked() {
		return levelsUnlocked;
	}
	public void setLevelsUnlocked(int levelsUnlocked) {
		this.levelsUnlocked = levelsUnlocked;
	}
	public GameState() {
		KrishnaGame.OBJECT_ALLOCATED_COUNT++;
	}
 	@Override
	public void write(Json json) {
 		json.writeValue("active", active);
 		json.writeValue("soundOn", soundOn);
 		json.writeValue("musicOn", musicOn);
		json.writeValue("challenge", challenge);
		json.writeValue("kidsMode", kidsMode);
		json.writeValue("level", level);
		json.writeValue("totalScore", totalScore);
		json.writeValue("levelsUnlocked", levelsUnlocked);
		json.writeValue("totalLevels", totalLevels);
		json.writeValue("balloons", balloons);
 		json.writeValue("coins", coins);
 		json.writeValue("score", score);
 		json.writeValue("stars", stars);
 		json.writeValue("health", health);
		// writeArrayStart and writeArrayEnd must pair, so each id is written inside the named
		// "gunsUnlock" array with no key of its own.
		json.writeArrayStart("gunsUnlock");
 		for(Integer id: gunsUnlock){
			json.writeValue(id, Integer.class);
 		}
 		json.writeArrayEnd();
		json.writeArrayStart("levelStates");
 		for(LevelState levelState: levelStates){
 			json.writeValue(levelState, LevelState.class);
 		}
 		json.writeArrayEnd();
	}
	
	@Override
	public void read(Json json, JsonValue jsonData) {
 		// Every key must be present in the saved data: readValue returns null for an absent name,
 		// and unboxing that null into a primitive field throws.
 		active =  json.readValue("active",Boolean.class,jsonData);
 		soundOn =  json.readValue("soundOn",Boolean.class,jsonData);
 		musicOn =  json.readValue("musicOn",Boolean.class,jsonData);
		challenge = json.readValue("challenge",Integer.class,jsonData);;
		kidsMode = json.readValue("kidsMode",Boolean.class,jsonData);;
		level = json.readValue( "level",Integer.class,jsonData);
		totalScore = json.readValue("totalScore",Integer.class,jsonData);
		levelsUnlocked = json.readValue("levelsUnlocked",Integer.class,jsonData);
		totalLevels = json.readValue("totalLevels",Integer.class,jsonData);
		balloons = json.readValue("balloons",Integer.class,jsonData);
 		coins = json.readValue("coins",Integer.class,jsonData);
 		// score is the only long field, so it is read back as Long.
 		score = json.readValue("score",Long.class,jsonData);
 		stars = json.readValue("stars",Integer.class,jsonData);
 		health = json.readValue("health",Integer.class,jsonData);
 		// Passing LevelState.class as the element type makes each array entry go through
 		// LevelState.read.
 		levelStates=json.readValue("levelStates",Array.class,LevelState.class,jsonData);
 		gunsUnlock = json.readValue("gunsUnlock",Array.class,Integer.class,jsonData);
 		
	}
}
