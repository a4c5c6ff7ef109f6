/*
 * A plain record of one level's saved progress, written and read field by field through libGDX
 * JSON. Keys are matched by name, so write and read can list unlocked and lastLevel in different
 * orders.
 */
package com.valmetec.game.model;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class LevelState implements Json.Serializable  {

	public String levelName = "";
 	public int levelNumber = 0;
	public int score = 0;
	public int stars = 0;
	public int checkpoint = 0;
	public boolean unlocked = false;
	public boolean lastLevel = false;
	
	
	@Override
	public void write(Json json) {
		json.writeValue("levelName", levelName);
		json.writeValue("lastLevel", lastLevel);
		json.writeValue("unlocked", unlocked);
		json.writeValue("levelNumber", levelNumber);
		json.writeValue("score", score);
		json.writeValue("stars", stars);
		json.writeValue("checkpoint", checkpoint);
	}

	@Override
	public void read(Json json, JsonValue jsonData) {
		// Every key must exist in the data: the defaults above only apply to a new instance, and a
		// missing boolean or integer unboxes from null and throws.
		levelName = json.readValue("levelName", String.class, jsonData);
		unlocked = json.readValue("unlocked", Boolean.class, jsonData);
		lastLevel = json.readValue("lastLevel", Boolean.class, jsonData);
		levelNumber = json.readValue("levelNumber", Integer.class, jsonData);
		score = json.readValue("score", Integer.class, jsonData);
		stars = json.readValue("stars", Integer.class, jsonData);
		checkpoint = json.readValue("checkpoint",Integer.class,jsonData);
	}

}
