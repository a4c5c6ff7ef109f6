/*
 * Runs one green-skull enemy: a dynamic Box2D body with three stacked circle fixtures that patrols
 * between _startX and _endX and reacts to the player by distance. Each frame, update refreshes
 * health, disposes the enemy when it is dead or has fallen, runs two countdown timers, pushes the
 * body and advances its water balloons. getRegion picks the animation frame and applies hits.
 * Close up it uses one of two melee attacks, and at mid range it throws balloons. The
 * isThrowingAnyThing flag and the stopWalkAndFight flag are shared between the timers in update
 * and the decisions in getRegion and pushToWalk.
 */
package com.valmetec.game.sprites;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.math.MathUtils;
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

public class EvilEnemyGreenSkull extends EvilEnemy {

	/**
	 * Map-driven constructor. Boundaries come from the "start-x" and "end-x" strings. A "left"
	 * value of "false", in any case, makes the enemy face right, and any other value or a missing
	 * one leaves it facing left.
	 */
	public EvilEnemyGreenSkull(TestGameScreen screen, World world, String followEnemy, 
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
			setBoundaryLimits((String)properties.get("start-x"),
							  (String)properties.get("end-x"), rect);
			if (properties.get("left") != null && ((String)properties.get("left")).equalsIgnoreCase("false")) {
				runningRight = true;
			}
		}
		
		define();
		balloons = new Array<WaterBalloon>();
		
		KrishnaGame.OBJECT_ALLOCATED_COUNT++;
	}

	/**
	 * Convenience form that spawns the body at startX.
	 */
	public EvilEnemyGreenSkull(TestGameScreen screen, World world, String followEnemy, float startX, float endX,
			boolean right, EvilEnemyType enemyType) {
		this(screen, world, followEnemy, startX, startX, endX, right, enemyType);
	}
	
	public EvilEnemyGreenSkull(TestGameScreen screen, World world, String followEnemy, float x, float startX, float endX,
			boolean right, EvilEnemyType enemyType) {
		
		this.screen = screen;
		this.world = world;
		this.enemyType = enemyType;
		currentState = State.Standing;
		previousState = State.Standing;
		stateTimer = 0;
		enemyBalloonHitCount = 0;
		runningRight = right;
			
		_startX = startX;
		_endX = endX;
		_x = x;
		
		// define positions the body from _x, so the fields must be assigned first.
		define();
		balloons = new Array<WaterBalloon>();
		
		KrishnaGame.OBJECT_ALLOCATED_COUNT++;
	}
	
	@Override
	public void update(float dt) {
		// The health bar fills from 30 balloon hits or 300 particle hits, or any mix of them. For
		// example, 15 balloons give 0.5 and 150 particles give 0.5, so the total is 1.0 and the
		// enemy dies. The value is clamped to 1 so the drawn bar width never goes negative.
		healthBar = enemyBalloonHitCount / 30.0f;
		healthBar += enemyParticleHitCount / 300.0f;
		if (healthBar >= 1f) {
			isDie = true;
			healthBar = 1.0f;
		}
		
		// Map-defined enemies that drop below y 0.5 are removed without the kill callback.
		if (isDefinedByTiled) {
			if (getBodyY() < 0.5f) {
				isAutoDie = true;
			}
		}
		
		if (isDie == true) {							// kill this lovely enemy and discard all its resources
			screen.krishnaKillEnemy(getBodyX(), getBodyY(), dt);
			dispose();
		} else if (isAutoDie) {
			dispose();
		} else {
			// When actionTime runs out, isThrowingAnyThing is cleared, which lets getRegion throw
			// again. So there is at most one throw per ACTION_TIME_INTERVAL.
			actionTime -= dt;
			stopWalkFightActionTime -= dt;
			if (actionTime < 0) {
				actionTime = ACTION_TIME_INTERVAL + dt;
				isThrowingAnyThing = false;
			}
			if (stopWalkFightActionTime < 0) {
				// random(0, 2) is inclusive, so a jump is attempted with a 1-in-3 chance. The
				// stopWalkAndFight toggle makes the enemy alternate between walking and standing
				// while the player is in balloon range.
				int random = MathUtils.random(0, 2);
				if (random == 0) {
					jump();
				}
				stopWalkFightActionTime = STOP_WALK_AND_FIGHT_INTERVAL + dt;
				stopWalkAndFight = !stopWalkAndFight;
			}
			pushToWalk(0.1f, 0.0f);
			
			// Blasted balloons are removed through the iterator so the array is not changed behind
			// it during the loop.
			for (Iterator<WaterBalloon> itr = balloons.iterator(); itr.hasNext(); ) {
				WaterBalloon balloon = itr.next();
				if (balloon.getIsBlast()) {
					itr.remove();
				}
				balloon.update(dt);
			}
		}
	}

	@Override
	public float getKrishnaDistanceFromNearestEnemy() {
		// Absolute horizontal gap to the player. For example, the player at x 3 and the enemy at x
		// 7 give 4.
		float distance = screen.getPlayer().getBodyX() - getBodyX();
		if (distance < 0) {
			distance = distance * (-1);
		}
		return distance;
	}
	
	@Override
	public boolean checkIfKrishnaIsNear() {		// near as in Krishna could hurt or get hurt by the enemy 
		boolean krishnaIsNearInFaceDirection = false;
		float krishnaX = screen.getPlayer().getBodyX();
		float krishnaY = screen.getPlayer().getBodyY();
		if (runningRight) {
			if (krishnaX - getBodyX() <= KRISHNA_NEAR_POINT_BALLOON && krishnaX - getBodyX() >= 0) {
				if ((krishnaY < getBodyY() + 0.39999998f && krishnaY > getBodyY() - 2.3999999f) || screen.getPlayer().isFlying()) {
					krishnaIsNearInFaceDirection = true;
				}
			}
		} else {
			if (getBodyX() - krishnaX <= KRISHNA_NEAR_POINT_BALLOON && getBodyX() - krishnaX >= 0) {
				if ((krishnaY < getBodyY() + 0.39999998f && krishnaY > getBodyY() - 2.3999999f) || screen.getPlayer().isFlying()) {
					krishnaIsNearInFaceDirection = true;
				}
			}
		}
		return krishnaIsNearInFaceDirection;
	}
	
	@Override
	public boolean checkIfKrishnaIsNear(float KRISHNA_NEAR_POINT) {		// near as in Krishna could hurt or get hurt by the enemy 
		boolean krishnaIsNearInFaceDirection = false;
		float krishnaX = screen.getPlayer().getBodyX();
		float krishnaY = screen.getPlayer().getBodyY();
		if (runningRight) {
			if (krishnaX - getBodyX() <= KRISHNA_NEAR_POINT && krishnaX - getBodyX() >= 0) {
				if ((krishnaY < getBodyY() + 0.39999998f && krishnaY > getBodyY() - 2.3999999f) || screen.getPlayer().isFlying()) {
					krishnaIsNearInFaceDirection = true;
				}
			}
		} else {
			if (getBodyX() - krishnaX <= KRISHNA_NEAR_POINT && getBodyX() - krishnaX >= 0) {
				if ((krishnaY < getBodyY() + 0.39999998f && krishnaY > getBodyY() - 2.3999999f) || screen.getPlayer().isFlying()) {
					krishnaIsNearInFaceDirection = true;
				}
			}
		}
		return krishnaIsNearInFaceDirection;
	}

	@Override
	public void drawEnemy(Batch batch, float delta) {
		// The bar shrinks from width 5 to 0 as healthBar goes from 0 to 1, so 0.4 gives a width of
		// 3. It is drawn first, so the sprite lands on top of it.
		batch.draw(AssetLoader.whitePixel, getBodyX() - 1.5f, getBodyY() + 5f, 5f - healthBar*5f, 0.1f);
		super.drawEnemy(batch, delta);
	}
	
	@Override
	public void define() {
		BodyDef bdef = new BodyDef();
		bdef.position.set(_x, _y);
		bdef.type = BodyDef.BodyType.DynamicBody;
		b2body = world.createBody(bdef);

		// One FixtureDef and one CircleShape serve all three fixtures. Box2D copies the shape into
		// each fixture, so the shape can be resized and moved between calls and disposed only
		// after the last one.
		FixtureDef fdef = new FixtureDef();
		CircleShape shape = new CircleShape();
		shape.setRadius(1.01f);
		fdef.filter.categoryBits = KrishnaGame.EVIL_ENEMY_BIT;
		fdef.filter.maskBits = 38;
		fdef.shape = shape;
		b2body.createFixture(fdef).setUserData(new EvilEnemyGreenSkullUserData(this, "main"));
		
		// The upper and lower fixtures both use radius 1.5, offset 2.2 above and 1.9 below the
		// centre.
		shape.setRadius(1.5f);
		shape.setPosition(new Vector2(0f, 2.2f));
		b2body.createFixture(fdef).setUserData(new EvilEnemyGreenSkullUserData(this, "upper"));
		
		shape.setPosition(new Vector2(0f, -1.9f));
		b2body.createFixture(fdef).setUserData(new EvilEnemyGreenSkullUserData(this, "lower"));
		shape.dispose();
	}

	@Override
	protected TextureRegion getRegion() {
		TextureRegion region = null;
		currentState = getState();
		
		// Standing checks the ranges in order: attack 2, then attack 1, and otherwise a throw. A
		// melee hit lands only while the animation is on its last frame and the player is in front
		// within that range.
		switch (currentState) {
		case Standing:
			float distance = getKrishnaDistanceFromNearestEnemy();
			if (distance <= KRISHNA_NEAR_POINT_ATTACK2) {
				if (AssetLoader.skullboyAttack2Animation.getKeyFrameIndex(stateTimer) == 
						AssetLoader.skullboyAttack2Animation.getKeyFrames().length - 1) {
					if (checkIfKrishnaIsNear(KRISHNA_NEAR_POINT_ATTACK2)) {
						screen.getPlayer().hitByEvilEnemyWeapon();
					}
				}
				region = AssetLoader.skullboyAttack2Animation.getKeyFrame(stateTimer, true);
			} else if (distance <= KRISHNA_NEAR_POINT_ATTACK1) {
				if (AssetLoader.skullboyAttack1Animation.getKeyFrameIndex(stateTimer) == 
						AssetLoader.skullboyAttack1Animation.getKeyFrames().length - 1) {
					if (checkIfKrishnaIsNear(KRISHNA_NEAR_POINT_ATTACK1)) {
						screen.getPlayer().hitByEvilEnemyWeapon();
					}
				}
				region = AssetLoader.skullboyAttack1Animation.getKeyFrame(stateTimer, true);
			} else {						// far, throw balloon !
				// throwBalloon sets the flag, so the throw repeats only after update clears it.
				if (!isThrowingAnyThing) {
					throwBalloon();
				}
				region = AssetLoader.skullboyThrowAnimation.getKeyFrame(stateTimer, true);
			}
			break;
		case Running:
			region = AssetLoader.skullboyWalkAnimation.getKeyFrame(stateTimer, true);
			break;
		case Jumping:
		case Falling:
			region = AssetLoader.skullboyJumpAnimation.getKeyFrame(stateTimer, true);
			break;
		}
		return region;
	}
	
	@Override
	protected boolean checkIfKrishnaAndEvilEnemyFaceEachOther() {			// for this enemy to jump
		// Compares facings only; the positions are ignored.
		return (runningRight && screen.getPlayer().runningRight == false) ||
				(runningRight == false && screen.getPlayer().runningRight);
	}
	
	@Override
	protected void jump() {
		// Jumping is allowed only from a ground state and only while both face each other.
		if (currentState != State.Jumping && currentState != State.Falling) {
			if (checkIfKrishnaAndEvilEnemyFaceEachOther()) {
				screen.game.getSoundManager().playJumpSound();
				b2body.applyLinearImpulse(new Vector2(0, 10f), b2body.getWorldCenter(), true);
				currentState = State.Jumping;
			}
		}
	}
	
	@Override
	protected boolean checkIfNeedToStopAndFightForSomeDistance() {
		float distance = getKrishnaDistanceFromNearestEnemy();
		// Inside balloon range the answer follows the timer toggle. Everywhere else it is true, so
		// being near in front always halts walking at melee range.
		if (distance < KRISHNA_NEAR_POINT_BALLOON && distance > KRISHNA_NEAR_POINT_ATTACK1) {		// far, Balloon range
			return stopWalkAndFight;
		} else {
			return true;
		}
	}
	
	@Override
	public void pushToWalk(float powerX, float powerY) {
		// Walking stops when the player is near in front and the stop check agrees. Within one
		// unit of a boundary the impulse points back inward. For example, with _endX 20 at x 19.5,
		// the impulse is -0.1.
		if (runningRight) {
			if ((checkIfKrishnaIsNear() && checkIfNeedToStopAndFightForSomeDistance()) == false) {
				if (b2body.getPosition().x < _endX - 1) {
					pushRight(powerX, powerY);
				} else {
					b2body.applyLinearImpulse(new Vector2(-powerX, powerY), 
							b2body.getWorldCenter(), true);
				}
			}
		} else {
			if ((checkIfKrishnaIsNear() && checkIfNeedToStopAndFightForSomeDistance()) == false) {
				if (b2body.getPosition().x > _startX + 1) {
					pushLeft(powerX, powerY);
				} else {
					b2body.applyLinearImpulse(new Vector2(powerX, powerY), 
							b2body.getWorldCenter(), true);
				}
			}
		}
	}

	@Override
	protected void throwBalloon() {
		// stateTimer is reset so the throw animation restarts even when the distance is outside
		// balloon range and no balloon is spawned.
		isThrowingAnyThing = true;
		stateTimer = 0;
		float distance = getKrishnaDistanceFromNearestEnemy();
		if (distance < KRISHNA_NEAR_POINT_BALLOON && distance > KRISHNA_NEAR_POINT_ATTACK1) {		// far, Balloon range
			screen.game.getSoundManager().playBlopSound();
			// The balloon spawns 1.5 below the centre and is kicked 10 sideways and 2 up in the
			// facing direction. Keeping it in balloons lets update advance it and remove it.
			WaterBalloon balloon = new WaterBalloon(screen, world, 
					new Vector2(b2body.getPosition().x, b2body.getPosition().y - 1.5f), false, runningRight, 
					(short) 2);
			balloons.add(balloon);
			if (runningRight) {
				balloon.getBody().applyLinearImpulse(new Vector2(10f, 2f), 
						balloon.getBody().getWorldCenter(), true);
			} else {
				balloon.getBody().applyLinearImpulse(new Vector2(-10f, 2f), 
						balloon.getBody().getWorldCenter(), true);
			}
		} 
	}

	/**
	 * Fixture user data that holds the owning enemy and the part id: "main", "upper" or "lower".
	 */
	public class EvilEnemyGreenSkullUserData extends EvilEnemyUserData {
		public EvilEnemyGreenSkullUserData(EvilEnemy enemy, String partId) {
			this.enemy = enemy;
			this.partId = partId;
		}
	}
	
}
