/*
 * Base for popups: each hook, including dispose, is an empty no-op, so subclasses override only
 * the lifecycle or reward callbacks they need.
 */
package com.valmetec.game.screens.popups.levelinfo;

import com.badlogic.gdx.utils.Disposable;

public abstract class KrishnaPopup implements Disposable {
	public void resize(int width, int height) {
	};

	public void render(float delta) {
	};

	public void krishnaCollectReward() {
		
	};
	
	public void rewardVideoLoaded(boolean status){
		
	}

	@Override
	public void dispose() {

	}
}
