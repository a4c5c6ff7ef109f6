/*
 * An enemy that stays visible from farther away and throws bucket water in step with its bucket
 * animation. getRegion picks the animation for its type and, when a given key frame is reached,
 * asks the screen to spawn water one unit ahead of the side it faces. The isThrowingAnyThing latch
 * is cleared on key frame 0, which limits this to one throw per animation loop. update handles
 * only death, reporting the position to the screen before disposing.
 */
package com.valmetec.game.sprites;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.World;
import com.valmetec.game.screens.TestGameScreen;
import com.valmetec.game.ui.AssetLoader;

public class EnemyWithBucket extends Enemy {
	public EnemyWithBucket(TestGameScreen screen, World world,
			String tiledMapMarkerType, MapProperties mp, Rectangle rect, EnemyType enemyType){
		super(screen, world, tiledMapMarkerType, mp, rect, enemyType);
		// This is set after the base constructor so it replaces any value assigned there; both
		// constructors do the same.
		IS_ENEMY_ON_CAMERA_DISTANCE = 15f;
	}

	public EnemyWithBucket(TestGameScreen screen, World world,
			String tiledMapMarkerType, float startX, float endX,
			boolean runningRight, EnemyType enemyType) {
		super(screen, world, tiledMapMarkerType, startX, endX, runningRight, enemyType);
		IS_ENEMY_ON_CAMERA_DISTANCE = 15f;
	}
	
	@Override
	public void update(float dt) {
		super.update(dt);
		if(isDie){
			screen.krishnaKillEnemy(getBodyX(), getBodyY(), dt);
			dispose();
		}
	}
	
	@Override
	public void drawEnemy(Batch batch, float delta){
		super.drawEnemy(batch, delta);
	}
	
	@Override
	protected void setMaxBalloonsHitToDie() {
		MAX_BALLOONS_HIT_TO_DIE = 2;
	}
	
	/**
	 * Water starts one unit in front of the body on the facing side, at the body's height.
	 */
	public void throwBucketWater(){
		if(runningRight){
			screen.throwBucketWater(b2body.getPosition().x + 1, b2body.getPosition().y, true);
		}else{
			screen.throwBucketWater(b2body.getPosition().x - 1, b2body.getPosition().y, true);
		}
	}

	@Override
	protected TextureRegion getRegion() {
		TextureRegion region = null;
		currentState = getState();
		if(enemyType == EnemyType.TAKLU_BOY_BUCKET){
			// Throws fire during frame lookup, so they follow the animation clock rather than a
			// timer. For example, taklu throws on entering key frame 1 and can throw again only
			// after the loop returns to frame 0.
			if(AssetLoader.takluBucketAnimation.getKeyFrameIndex(stateTimer) == 1 && !isThrowingAnyThing){
				throwBucketWater();
				isThrowingAnyThing = true;
			}
			if(AssetLoader.takluBucketAnimation.getKeyFrameIndex(stateTimer) == 0){
				isThrowingAnyThing = false;
			}
			region  = AssetLoader.takluBucketAnimation.getKeyFrame(stateTimer, true);
		}else if(enemyType == EnemyType.MADHU_BOY_BUCKET){
			if(AssetLoader.madhuBucketAnimation.getKeyFrameIndex(stateTimer) == 1 && !isThrowingAnyThing){
				throwBucketWater();
				isThrowingAnyThing = true;
			}
			if(AssetLoader.madhuBucketAnimation.getKeyFrameIndex(stateTimer) == 0){
				isThrowingAnyThing = false;
			}
			region = AssetLoader.madhuBucketAnimation.getKeyFrame(stateTimer, true);
		}else if(enemyType == EnemyType.LALITA_GIRL_BUCKET){
			if(AssetLoader.lalitaBucketAnimation.getKeyFrameIndex(stateTimer) == 1 && !isThrowingAnyThing){
				throwBucketWater();
				isThrowingAnyThing = true;
			}
			if(AssetLoader.lalitaBucketAnimation.getKeyFrameIndex(stateTimer) == 0){
				isThrowingAnyThing = false;
			}
			region = AssetLoader.lalitaBucketAnimation.getKeyFrame(stateTimer, true);
		}else if(enemyType == EnemyType.SUNITA_GIRL_BUCKET){
			// Sunita's animation throws at key frame 5 instead of key frame 1.
			if(AssetLoader.sunitaBucketAnimation.getKeyFrameIndex(stateTimer) == 5 && !isThrowingAnyThing){
				throwBucketWater();
				isThrowingAnyThing = true;
			}
			if(AssetLoader.sunitaBucketAnimation.getKeyFrameIndex(stateTimer) == 0){
				isThrowingAnyThing = false;
			}
			region = AssetLoader.sunitaBucketAnimation.getKeyFrame(stateTimer, true);
		}
		// Any enemy type not matched above gets a null region.
		return region;
	}
	
	@Override
	public void define() {
		super.define();
	}
}
