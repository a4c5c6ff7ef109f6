/*
 * A patrolling enemy that walks between its start and end bounds and, about once per second while
 * Krishna is close and facing it, lobs a water balloon toward the side it faces. update runs the
 * countdown, the walk impulse and the balloons this enemy owns. drawEnemy draws those balloons
 * after the body, and dispose releases them before the base class tears the enemy down.
 */
package com.valmetec.game.sprites;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.valmetec.game.model.WaterBalloon;
import com.valmetec.game.screens.TestGameScreen;
import com.valmetec.game.ui.AssetLoader;

import java.util.Iterator;

public class EnemyWithBalloon extends Enemy {
	/**
	 * Seconds between attack checks; actionTime counts down from this value in update.
	 */
	private float ACTION_TIME_INTERVAL = 1f;
	float actionTime = ACTION_TIME_INTERVAL;
	/**
	 * Balloons thrown by this enemy. They are owned here, so they are updated, drawn and disposed
	 * with it, and each is dropped from the list once it blasts.
	 */
	private Array<WaterBalloon> balloons;
	private boolean throwBalloon;
	
	public EnemyWithBalloon(TestGameScreen screen, World world,
			String tiledMapMarkerType, float x, float startX, float endX,
			boolean runningRight, EnemyType enemyType) {
		super(screen, world, tiledMapMarkerType, x, startX, endX, runningRight, enemyType);
		balloons = new Array<WaterBalloon>();
	}
	
	public EnemyWithBalloon(TestGameScreen screen, World world,
			String tiledMapMarkerType, float startX, float endX,
			boolean runningRight, EnemyType enemyType) {
		super(screen, world, tiledMapMarkerType, startX, endX, runningRight, enemyType);
		balloons = new Array<WaterBalloon>();
	}
	
	public EnemyWithBalloon(TestGameScreen screen, World world, String tiledMapMarkerType,
			MapProperties mp, Rectangle rect, EnemyType enemyType) {
		super(screen, world, tiledMapMarkerType, mp, rect, enemyType);
		balloons = new Array<WaterBalloon>();
	}

	@Override
	public void dispose(){
		// Each live balloon is disposed before the list is emptied and released, and only then
		// does the base class dispose the enemy itself.
		for(WaterBalloon balloon : balloons){
			balloon.dispose();
		}
		balloons.clear();
		balloons = null;
		super.dispose();
	}
	
	@Override
	public void update(float dt) {
		super.update(dt);
		// A killed enemy reports its body position to the screen before disposing; an auto-died
		// one is disposed without that report.
		if(isDie){
			screen.krishnaKillEnemy(getBodyX(), getBodyY(), dt);
			dispose();
		}else if(isAutoDie){
			dispose();
		}else{
			actionTime -= dt;
			if(actionTime < 0f){
				// The reset adds dt back, which offsets the subtraction made on the next frame;
				// with dt 0.016 the timer restarts at 1.016 and first goes negative 64 frames
				// later.
				actionTime = ACTION_TIME_INTERVAL + dt;
				// A throw happens only if the stricter attack check passes at the moment the timer
				// expires; otherwise the next chance comes a full interval later.
				if(checkIfKrishnaIsNearFaceToFaceForAttack()){
					throwBalloon();
				}
			}
			pushToWalk(.1f,0f);
			Iterator<WaterBalloon> itr = balloons.iterator();
			while(itr.hasNext()){
 				WaterBalloon balloon = itr.next();
				// A blasted balloon is removed from the list but still gets this frame's update
				// call.
				if(balloon.getIsBlast()){
					itr.remove();
				}
				balloon.update(dt);
			}
		}
	}
	
	@Override
	public void drawEnemy(Batch batch, float delta){
		super.drawEnemy(batch, delta);
		for(WaterBalloon balloon : balloons){
			balloon.draw(batch, delta);
		}
	}

	@Override
	protected void setMaxBalloonsHitToDie() {
		MAX_BALLOONS_HIT_TO_DIE = 2;
	}

	@Override
	protected TextureRegion getRegion() {
		// Standing shows the throw animation and any moving state shows the walk animation, both
		// looped on stateTimer; states or enemy types not listed here yield null.
		currentState = getState();
		switch(currentState){
		case Standing:
			if(enemyType == EnemyType.TAKLU_BOY_THROW || enemyType == EnemyType.MADHU_BOY_THROW){
				return AssetLoader.takluThrowAnimation.getKeyFrame(stateTimer, true);
			}else if(enemyType == EnemyType.LALITA_GIRL_THROW){
				return AssetLoader.lalitaThrowAnimation.getKeyFrame(stateTimer, true);
			}else if(enemyType == EnemyType.SUNITA_GIRL_THROW){
				return AssetLoader.sunitaThrowAnimation.getKeyFrame(stateTimer, true);
			}
			break;
		case Running:
		case Jumping:
		case Falling:
			if(enemyType == EnemyType.TAKLU_BOY_THROW  || enemyType == EnemyType.MADHU_BOY_THROW){
				return AssetLoader.takluWalkAnimation.getKeyFrame(stateTimer, true);
			}else if(enemyType == EnemyType.LALITA_GIRL_THROW){
				return AssetLoader.lalitaWalkAnimation.getKeyFrame(stateTimer, true);
			}else if(enemyType == EnemyType.SUNITA_GIRL_THROW){
				return AssetLoader.sunitaWalkAnimation.getKeyFrame(stateTimer, true);
			}
			break;
		default:
			break;
		}
		return null;
	}

	@Override
	protected TextureRegion getFrame(float delta) {
		return super.getFrame(delta);
	}

	@Override
	public void define() {
		super.define();
		// Each instance gets its own random near distance between 7 and 11, set after the base
		// define so the base cannot overwrite it.
		KRISHNA_NEAR_POINT = MathUtils.random(7f, 11f);
	}

	@Override
	public void pushToWalk(float powerX, float powerY) {
		// Walking pauses while Krishna is near and facing. Within one unit of the bound ahead, the
		// impulse is reversed instead: heading right with endX 20, the enemy is pushed right only
		// while x < 19.
		if(runningRight){
			if(!checkIfKrishnaIsNearFaceToFace()){
				if(b2body.getPosition().x < _endX - 1){
					pushRight(powerX, powerY);
				}else{
					b2body.applyLinearImpulse(new Vector2(-powerX, powerY),
							b2body.getWorldCenter(), true);
				}
			}
		}else{
			if(!checkIfKrishnaIsNearFaceToFace()){
				if(b2body.getPosition().x > _startX + 1){
					pushLeft(powerX,powerY);
				}else{
					b2body.applyLinearImpulse(new Vector2(powerX, powerY),
							b2body.getWorldCenter(), true);
				}
			}
		}
	}
		
	private void throwBalloon(){
		throwBalloon = true;
		// Restarting stateTimer replays the throw animation from its first frame.
		stateTimer = 0f;
		screen.game.getSoundManager().playBlopSound();
		// The balloon spawns half a unit above the body center and is launched by an impulse of
		// 8.5 forward and 1.5 up, mirrored on x when facing left.
		WaterBalloon balloon = new WaterBalloon(screen, world,
				new Vector2(b2body.getPosition().x, b2body.getPosition().y + .5f), 
				false, runningRight, (short) 0);
		balloons.add(balloon);
		if(runningRight){
			balloon.getBody().applyLinearImpulse(new Vector2(8.5f, 1.5f), balloon.getBody().getWorldCenter(), true);
		}else{
			balloon.getBody().applyLinearImpulse(new Vector2(-8.5f, 1.5f), balloon.getBody().getWorldCenter(), true);
		}
	}
}
