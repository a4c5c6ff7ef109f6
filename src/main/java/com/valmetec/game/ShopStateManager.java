/*
 * Keeps the shop state as JSON in a local file, wrapped in a bundle so the JSON holds it under a
 * single shopState field. The readFromInternal method seeds the local file from the bundled
 * internal copy only when no readable local file exists. persist overwrites the local file, and
 * retrieveShopState parses it again on every call.
 */
package com.valmetec.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.valmetec.game.model.ShopState;

public class ShopStateManager {
	private static final String SHOP_DATA_FILE = "data/shop-state.json";

	public ShopStateManager(){
		KrishnaGame.OBJECT_ALLOCATED_COUNT++;
	}
	public void readFromInternalAndWriteToLocalForAndroidPhone(){
		ShopStateBundle bundle = retrieveShopState();
		// Seeding happens only when the local file is absent or fails to parse, so saved local
		// progress is not replaced.
		if(bundle == null){
		FileHandle shopDataFile = Gdx.files.internal(SHOP_DATA_FILE); 
		ShopStateBundle shopBundle = null;
		if (shopDataFile.exists()) {
			Json json = new Json();
		    try{
		        String stateStr = shopDataFile.readString();
		        shopBundle = json.fromJson(ShopStateBundle.class,stateStr);
		    }catch(Exception e){
		         
		    }
		}
		// The internal state is written through persist, so later reads use the local copy.
		persist(shopBundle.shopState);
		}
	}
	public void persist(ShopState shopState){
	       		FileHandle shopDataFile = Gdx.files.local(SHOP_DATA_FILE); 
	        	ShopStateBundle shopBundle = new ShopStateBundle();
	        	shopBundle.shopState = shopState;
	            Json json = new Json();
	            String state = json.toJson(shopBundle);
	            // Passing false replaces the whole file rather than appending to it.
	            shopDataFile.writeString(state, false);
	}
	public ShopStateBundle retrieveShopState() {
        FileHandle shopDataFile = Gdx.files.local(SHOP_DATA_FILE); 
        if (shopDataFile.exists()) {
	            Json json = new Json();
		        try{
		            String stateStr = shopDataFile.readString();
		            return json.fromJson(ShopStateBundle.class,stateStr);
		        }catch(Exception e){
		            Gdx.app.error("ShopManager", "Unable to parse existing  shop data file", e);
		        }
        }
        // Null covers both a missing local file and one that could not be parsed.
        return null;
    }
	/**
	 * Wrapper that is serialized to and from the file.
	 */
	public static class ShopStateBundle{
		public ShopState shopState;
	}
}
