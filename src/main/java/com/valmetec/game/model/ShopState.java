/*
 * Saves the shop's gun list through libGDX JSON. write emits totalGuns, then each GunInfoBoxData
 * under "gunStates". read rebuilds that array with GunInfoBoxData as the element type, so each
 * gun's read recomputes its totalBullets.
 */
package com.valmetec.game.model;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.valmetec.game.KrishnaGame;

public class ShopState implements Json.Serializable {

	public int totalGuns;
	public Array<GunInfoBoxData> gunStates = new Array<GunInfoBoxData>();

	public ShopState() {
		KrishnaGame.OBJECT_ALLOCATED_COUNT++;
	}

	@Override
	public void write(Json json) {
		json.writeValue("totalGuns", totalGuns);
		json.writeArrayStart("gunStates");
		for (GunInfoBoxData gun : gunStates) {
			json.writeValue(gun, GunInfoBoxData.class);
		}
		json.writeArrayEnd();
	}

	@Override
	public void read(Json json, JsonValue jsonData) {
		totalGuns = json.readValue("totalGuns", Integer.class, jsonData);
		gunStates = json.readValue("gunStates", Array.class,
				GunInfoBoxData.class, jsonData);
	}

}
