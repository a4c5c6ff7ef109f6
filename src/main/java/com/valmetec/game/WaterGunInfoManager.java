/*
 * Reads and updates per-gun entries in the persisted shop state. Each call reloads the state
 * through the game's shopStateManager, so the filter methods work on a freshly parsed array, and
 * removing items from it leaves the file alone. The unlock methods change an entry and pass the
 * whole state to game.saveShopState. Guns of type 1, 2 or 5 count as balloon guns, and this splits
 * locked guns into two lists.
 */
package com.valmetec.game;

import com.badlogic.gdx.utils.Array;
import com.valmetec.game.model.GunInfoBoxData;
import com.valmetec.game.model.ShopState;

import java.util.Iterator;

public class WaterGunInfoManager {
private KrishnaGame game;


public WaterGunInfoManager(KrishnaGame game){
	this.game = game;
	KrishnaGame.OBJECT_ALLOCATED_COUNT++;
}

public void dispose() {
		
	}

public Array<GunInfoBoxData>  getAllGunsInfomation(){
	// Each call parses a new state, so callers get their own array to filter or change.
	ShopState shopState = game.shopStateManager.retrieveShopState().shopState;
	return shopState.gunStates;
}
public Array<GunInfoBoxData>  getUnlockedGunsInfomation(){
	Array<GunInfoBoxData> gunInfos = getAllGunsInfomation();
	Iterator<GunInfoBoxData> itr = gunInfos.iterator();
	while(itr.hasNext()){
		if(!itr.next().unlocked){
			itr.remove();
		}
	}
	return gunInfos;
}

public Array<GunInfoBoxData>  getLockedWaterGunsInfomation(){
	Array<GunInfoBoxData> gunInfos = getAllGunsInfomation();
	Iterator<GunInfoBoxData> itr = gunInfos.iterator();
	while(itr.hasNext()){
		GunInfoBoxData gunInfoBoxData = itr.next();
		// Keeps only locked guns that are not balloon guns.
		if(gunInfoBoxData.unlocked || isBalloonGun(gunInfoBoxData)){
			itr.remove();
		}
	}
	return gunInfos;
}
public Array<GunInfoBoxData>  getLockedBalloonGunsInfomation(){
	Array<GunInfoBoxData> gunInfos = getAllGunsInfomation();
	Iterator<GunInfoBoxData> itr = gunInfos.iterator();
	while(itr.hasNext()){
		GunInfoBoxData gunInfoBoxData = itr.next();
		// Keeps only locked balloon guns.
		if(gunInfoBoxData.unlocked || !isBalloonGun(gunInfoBoxData)){
			itr.remove();
		}
	}
	return gunInfos;
}
public boolean isBalloonGun(GunInfoBoxData gunInfoBoxData){
	return gunInfoBoxData.type==1 || gunInfoBoxData.type==2 || gunInfoBoxData.type==5 ; 
}
/**
 * Only the first entry with a matching id changes. An unknown id changes nothing, but the state is
 * still saved.
 */
public void unlockGun(int id,int state){
	ShopState shopState = game.shopStateManager.retrieveShopState().shopState;
	
	Iterator<GunInfoBoxData> itr =  shopState.gunStates.iterator();
	while(itr.hasNext()){
		GunInfoBoxData data = itr.next();
		if(data.id == id){
			data.unlocked = true;
			data.state = state;
			break;
		}
	}
	game.saveShopState(shopState);
}

/**
 * Unlocks the first locked entry in stored order and gives it state 1. If every gun is already
 * unlocked, the unchanged state is saved.
 */
public void unlockNextLockedGun(){
	ShopState shopState = game.shopStateManager.retrieveShopState().shopState;
	
	Iterator<GunInfoBoxData> itr =  shopState.gunStates.iterator();
	while(itr.hasNext()){
		GunInfoBoxData data = itr.next();
		if(!data.unlocked){
			data.unlocked = true;
			data.state = 1;
			break;
		}
	}
	game.saveShopState(shopState);
}

public GunInfoBoxData getFirstLockedGun(){
	ShopState shopState = game.shopStateManager.retrieveShopState().shopState;
	
	Iterator<GunInfoBoxData> itr =  shopState.gunStates.iterator();
	while(itr.hasNext()){
		GunInfoBoxData data = itr.next();
		if(!data.unlocked){
			return data;
		}
	}
	// Reached only when every gun is unlocked.
	return null;
}
}
