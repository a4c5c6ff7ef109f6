/*
 * A yeti enemy that patrols between _startX and _endX on a Box2D body of three stacked circles,
 * throws water balloons at the player when the player is ahead and in range, and plays a close
 * melee attack when the player is very near. Each tick, update turns hit counts into health,
 * disposes the enemy on death, and otherwise times balloon throws, pushes the body along its
 * patrol and updates the live balloons. getFrame asks getRegion for the animation frame, which
 * also deals melee damage, then flips it to the facing direction. The map constructor reads Tiled
 * properties and sets its own range and speed tuning; the other constructors take positions
 * directly.
 */
package com.valmetec.game.sprites;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.model.WaterBalloon;
import com.valmetec.game.screens.TestGameScreen;
import com.valmetec.game.ui.AssetLoader;

import java.util.Iterator;

public class EvilEnemyYeti extends EvilEnemy {

	public class EvilEnemyYetiUserData extends EvilEnemyUserData {
		
		public EvilEnemyYetiUserData(EvilEnemy enemy, String partId) {
			this.enemy = enemy; this.partId = partId;
		}
	}
	
	/**
	 * Result of the last checkIfKrishnaIsNearFaceToFace call, reset at the start of each call.
	 */
	boolean krishnaIsNearInFaceDirection;
	/**
	 * Player body position, cached by the same check.
	 */
	float krishnaX,krishnaY;
	
	public EvilEnemyYeti(TestGameScreen screen, World world, String enemyId,
			MapProperties properties, Rectangle rect, EvilEnemyType enemyType) {
		
		this.screen = screen;
		this.world = world;
		this.enemyType = enemyType;
		currentState = State.Standing;
		previousState = State.Standing;
		stateTimer = 0;
		enemyBalloonHitCount = 0;
		runningRight = false;
		if (properties != null) {
			setBoundaryLimits((String)properties.get("start-x"),(String)properties.get("end-x"),rect);
			// Only a "left" value of "false" (any case) makes the yeti face right; a missing or
			// any other value keeps it facing left.
			if (properties.get("left") != null) {
				String fireLeft = (String)properties.get("left");
				if (fireLeft.equalsIgnoreCase("false")) {
					runningRight = true;
				}
			}
		}
		
		// define() builds the body from _x and _y, so the position must be known before this call.
		define();
		// add all enemies' balloon here
		balloons = new Array<WaterBalloon>();
		KrishnaGame.OBJECT_ALLOCATED_COUNT++;
		
		// These tuning values are set only by the map constructor; the position constructors keep
		// whatever the base class holds.
		KRISHNA_NEAR_POINT_BALLOON = 15f;
		KRISHNA_NEAR_POINT_ATTACK2 = 6.5f;
		MAX_SPEED = 3.5f;
		ACTION_TIME_INTERVAL = 2.0f;
		STOP_WALK_AND_FIGHT_INTERVAL = 2.0f;
	}
	
	// starts at startX
	public EvilEnemyYeti(TestGameScreen screen, World world, String enemyId,
			float startX, float endX, boolean runningRight, EvilEnemyType enemyType) {
		// The yeti spawns at the start of its patrol range.
		this(screen, world, enemyId, startX, startX, endX, runningRight, enemyType);
	}
	
	// x - initial position
	// startX - starting walk
	// endX - end walking
	public EvilEnemyYeti(TestGameScreen screen, World world, String enemyId, float x, float startX, float endX, boolean runningRight, EvilEnemyType enemyType) {
		this.screen = screen;
		this.world = world;
		this.enemyType = enemyType;
		currentState = State.Standing;
		previousState = State.Standing;
		stateTimer = 0;
		enemyBalloonHitCount = 0;
		
		this.runningRight = runningRight;
		_startX = startX;
		_endX = endX;
		_x = x;
		
		define();
		// add all enemies' balloon here
		balloons = new Array<WaterBalloon>();
		KrishnaGame.OBJECT_ALLOCATED_COUNT++;
	}
	
	public void update(float dt) {
		// A hit count of 30 balloons fills the bar, and so do 300 particle hits; for example, 15
		// balloons (0.5) plus 150 particles (0.5) reach 1.0 and kill the yeti.
		healthBar = enemyBalloonHitCount/30.0f;
		healthBar += enemyParticleHitCount/300.0f;
		if (healthBar >= 1) {
			isDie = true;
			healthBar = 1;
		}
		// A map-placed yeti that falls below y 0.5 removes itself without counting as a player
		// kill.
		if (isDefinedByTiled && getBodyY() < 0.5f) {
			isAutoDie = true;
		}
		if (isDie) {
			screen.krishnaKillEnemy(getBodyX(), getBodyY(), dt);
			this.dispose();	
		} else if (isAutoDie) {
			this.dispose();
		} else { // not die
			// check action
			actionTime -= dt;
			if(actionTime < 0){
				// Adding dt offsets the frame that drove actionTime below zero, so a throw check
				// happens about once every ACTION_TIME_INTERVAL seconds.
				actionTime = ACTION_TIME_INTERVAL + dt;
				if(checkIfKrishnaIsNearFaceToFace(KRISHNA_NEAR_POINT_BALLOON))
					throwBalloon();
			}
			pushToWalk(0.1f,0f);
			// An iterator lets blasted balloons be removed while looping.
			Iterator<WaterBalloon> itr = balloons.iterator();
			while (itr.hasNext()) {
				WaterBalloon balloon = itr.next();
				if (balloon.getIsBlast()) {
					itr.remove();
				}
				balloon.update(dt);
			}
		}
	}

	public void drawEnemy(Batch batch, float delta) {
		// The bar shrinks as health drops: at healthBar 0.5 it is 2.5 units wide, drawn 1.5 left
		// of and 5 above the body position.
		batch.draw(AssetLoader.whitePixel, getBodyX() - 1.5f, getBodyY() + 5, 5 - healthBar*5, 0.1f);
		super.drawEnemy(batch, delta);
	}
	
	@Override
	public void define() {
		BodyDef bdef = new BodyDef();
		bdef.position.set(_x, _y);
		bdef.type = BodyDef.BodyType.DynamicBody;
		b2body = world.createBody(bdef);

		FixtureDef fdef = new FixtureDef();
		CircleShape shape = new CircleShape();
		// The three fixtures share one FixtureDef and reuse the shape: a 1.01 radius main circle
		// at the centre, then 1.5 radius circles 2.2 above and 1.9 below. Box2D copies the shape
		// into each fixture, so it can be changed between calls and disposed afterwards.
		shape.setRadius(1.01f);
		fdef.filter.categoryBits = KrishnaGame.EVIL_ENEMY_BIT;
		fdef.filter.maskBits = 38;
		fdef.shape = shape;
		// The partId in the user data tells collision handling which of the three parts was hit.
		b2body.createFixture(fdef).setUserData(new EvilEnemyYetiUserData(this, "main"));
		shape.setRadius(1.5f);
		shape.setPosition(new Vector2(0, 2.2f));
		b2body.createFixture(fdef).setUserData(new EvilEnemyYetiUserData(this,"upper"));
		shape.setPosition(new Vector2(0, -1.9f));
		b2body.createFixture(fdef).setUserData(new EvilEnemyYetiUserData(this,"lower"));
		shape.dispose();
	}

	@Override
	protected TextureRegion getFrame(float delta) {
		currentState = getState();
		
		TextureRegion region = getRegion();
		// An unflipped region is shown when facing left and a flipped one when facing right;
		// runningRight is updated to match the flip.
		if ((b2body.getLinearVelocity().x < 0 || !runningRight)
				&& region.isFlipX()) {
			region.flip(true, false);
			runningRight = false;
		} else if ((b2body.getLinearVelocity().x > 0 || runningRight)
				&& !region.isFlipX()) {
			region.flip(true, false);
			runningRight = true;
		}
		// The animation clock restarts whenever the state changes.
		stateTimer = currentState == previousState ? stateTimer + delta : 0;
		previousState = currentState;
		return region;
	}

	@Override
	protected TextureRegion getRegion() {

		currentState = getState();
		TextureRegion region = null;
		switch (currentState) {
		case Jumping:
		case Falling:
			// Jumping and falling show a single fixed attack frame rather than an animation.
			region = AssetLoader.yeti3Attack2Animation
					.getKeyFrame(2, true);
			break;
		case Running:
			region = AssetLoader.yeti3WalkAnimation.getKeyFrame(stateTimer,
					true);
			break;
		case Standing:
			// Within melee range the yeti plays its second attack; farther away it plays the
			// first.
			float distance = getKrishnaDistanceFromNearestEnemy();
			if (distance <= KRISHNA_NEAR_POINT_ATTACK2) {
				// Damage and the laugh are applied only when the attack reaches its last frame and
				// the player is still within melee range.
				if (AssetLoader.yeti3Attack2Animation.getKeyFrameIndex(stateTimer) 
					== AssetLoader.yeti3Attack2Animation.getKeyFrames().length -1){
					if(checkIfKrishnaIsNear(KRISHNA_NEAR_POINT_ATTACK2)) {
						screen.getPlayer().hitByEvilEnemyWeapon();
						screen.game.getSoundManager().playEvilLaughSound();
					}
				}
				if (AssetLoader.yeti3Attack2Animation.getKeyFrameIndex(stateTimer) == 0) {
					screen.game.getSoundManager().playGhostDefendSound();
				}
				region = AssetLoader.yeti3Attack2Animation.getKeyFrame(stateTimer, true);
			}
			else {
				region = AssetLoader.yeti3Attack1Animation.getKeyFrame(stateTimer, true);
			}
			break;
		}
		return region;
	}
	
	@Override
	public void pushToWalk(float x, float y) {
		// The yeti stops pushing while the player is in front within melee range. Near a patrol
		// end it is pushed back instead: with _endX 20, at x 19 or beyond the impulse reverses.
		if (runningRight) {
			if (!checkIfKrishnaIsNearFaceToFace(KRISHNA_NEAR_POINT_ATTACK2)) {
				if(b2body.getPosition().x < _endX - 1){
					pushRight(x, y);
				} else {
					b2body.applyLinearImpulse(new Vector2(-x, y),
							b2body.getWorldCenter(), true);
				}
			}
		} else {
			if (!checkIfKrishnaIsNearFaceToFace(KRISHNA_NEAR_POINT_ATTACK2)) {
				if(b2body.getPosition().x > _startX + 1)
					pushLeft(x, y);
				else {
					b2body.applyLinearImpulse(new Vector2(x, y),
							b2body.getWorldCenter(), true);
				}
			}
		}
	}
	
	public boolean checkIfKrishnaIsNearFaceToFace(float KRISHNA_NEAR_POINT) {
		krishnaIsNearInFaceDirection = false;
		krishnaX = screen.getPlayer().getBodyX();
		krishnaY = screen.getPlayer().getBodyY();
		if (runningRight) {
			// The player must be ahead in the facing direction, no farther than the given range,
			// and either in a vertical band from about 2.4 below to 0.4 above the body or flying.
			if ((krishnaX - getBodyX() <= KRISHNA_NEAR_POINT)
					&& (krishnaX - getBodyX() >= 0)
					&& 
					(
							(krishnaY < getBodyY() + 0.39999998f && krishnaY > getBodyY() - 2.3999999f)
							|| screen.getPlayer().isFlying()
					)
					){
				krishnaIsNearInFaceDirection = true;
			}
		} else {
			if (((getBodyX() - krishnaX) <= KRISHNA_NEAR_POINT)
					&& (getBodyX() - krishnaX >= 0)
					&& 
					(
							(krishnaY < getBodyY() + 0.39999998f && krishnaY > getBodyY() - 2.3999999f)
							|| screen.getPlayer().isFlying()
					)
					){
				krishnaIsNearInFaceDirection = true;
			}
		}
		return krishnaIsNearInFaceDirection;
	}
	
	@Override
	protected void throwBalloon() {
		isThrowingAnyThing = true;
		// Resetting the timer restarts the animation for the throw.
		stateTimer = 0;

		screen.game.getSoundManager().playBlopSound();
		// The balloon spawns one unit below the body centre and gets an impulse of 10 forward and
		// 2 upward.
		WaterBalloon balloon = new WaterBalloon(screen, world, new Vector2(
				b2body.getPosition().x, b2body.getPosition().y - 1),
				false, runningRight,(short) 2);
		balloons.add(balloon);
		if (runningRight) {
			balloon.getBody().applyLinearImpulse(new Vector2(10, 2),
					balloon.getBody().getWorldCenter(), true);
		} else {
			balloon.getBody().applyLinearImpulse(new Vector2(-10, 2),
					balloon.getBody().getWorldCenter(), true);
		}
	}
}
