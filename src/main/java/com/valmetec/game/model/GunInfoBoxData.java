/*
 * Holds one gun's shop data and tracks its ammunition during play. The shop fields go through
 * libGDX JSON; totalBullets is rebuilt from state on read, and bulletsUsed is never saved.
 */
package com.valmetec.game.model;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.valmetec.game.KrishnaGame;

public class GunInfoBoxData implements Json.Serializable {

	public String name;
	public int id, type, totalBullets, bulletsUsed;
	public boolean unlocked;
	public int damage;
	public int clip;
	public int buyCoins;
	public int damage1;
	public int clip1;
	public int upgradeCoins1;
	/**
	 * Boxed Integer; the comparisons in read unbox it, so the saved data must carry a state value.
	 */
	public Integer state;
	
	public GunInfoBoxData() {
		KrishnaGame.OBJECT_ALLOCATED_COUNT++;
	}
	
	public void write(Json json) {
		json.writeValue("id",id);
		json.writeValue("type",type);
		json.writeValue("name",name);
		json.writeValue("unlocked",unlocked);
		json.writeValue("damage",damage);
		json.writeValue("clip",clip);
		json.writeValue("buyCoins",buyCoins);
		json.writeValue("damage1",damage1);
		json.writeValue("clip1",clip1);
		json.writeValue("upgradeCoins1",upgradeCoins1);
		json.writeValue("state",state);
	}

	@Override
	public void read(Json json, JsonValue jsonData) {
		id = json.readValue("id", Integer.class, jsonData);
		type = json.readValue("type", Integer.class, jsonData);
		name = json.readValue("name", String.class, jsonData);
		unlocked = json.readValue("unlocked", Boolean.class, jsonData);
		damage = json.readValue("damage", Integer.class, jsonData);
		clip = json.readValue("clip", Integer.class, jsonData);
		buyCoins = json.readValue("buyCoins", Integer.class, jsonData);
		damage1 = json.readValue("damage1", Integer.class, jsonData);
		clip1 = json.readValue("clip1", Integer.class, jsonData);
		upgradeCoins1 = json.readValue("upgradeCoins1", Integer.class, jsonData);
		state=json.readValue("state", Integer.class, jsonData);
		// The bullet count follows the state: 0 gives no bullets, 1 gives clip, and any other
		// value gives clip1. For example, state 2 with clip1 of 30 sets totalBullets to 30.
		if(state==0){
			totalBullets=0;
		}
		else if(state==1){
			totalBullets=clip;
		}
		else{
			totalBullets=clip1;
		}
	}

	public void bulletFired() {
		bulletsUsed ++;
	} 

	public int getRemainingBullets() {
		// Goes negative if bulletFired runs more times than totalBullets; isBulletsRemaining turns
		// false as soon as bulletsUsed reaches totalBullets.
		return totalBullets-bulletsUsed;
	}
	public boolean isBulletsRemaining() {
		return (bulletsUsed)<totalBullets;
	}
	
}
