/*
 * A patrolling goblin enemy for a Box2D level that walks between two x limits and throws water
 * balloons at the player when the player is close in front of it. Each update turns the hit counts
 * into a health fraction, removes the enemy once that fraction is full or once it falls off the
 * map, and otherwise runs the throw timer, the walking impulse and the upkeep of its balloons.
 * Drawing first calls getFrame, which uses getRegion to choose an animation for the current state,
 * flips the sprite to match the direction of movement and advances stateTimer.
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

public class EvilEnemyGoblin extends EvilEnemy {
	/**
	 * Overwritten by every call to checkIfKrishnaIsNearFaceToFace, which also caches the player
	 * position read for that check in the two fields below.
	 */
	boolean krishnaIsNearInFaceDirection;
	float krishnaX;
	float krishnaY;

	/**
	 * Creates the enemy from the properties of a Tiled map object.
	 */
	public EvilEnemyGoblin(TestGameScreen screen, World world, String type, MapProperties mapProp, Rectangle rect, EvilEnemyType enemyType) {
		this.screen = screen;
		this.world = world;
		this.enemyType = enemyType;

		currentState = State.Standing;
		previousState = State.Standing;
		stateTimer = 0;
		enemyBalloonHitCount = 0;
		runningRight = false;

		// With no map properties the patrol limits are not set here. A "left" property equal to
		// "false" in any letter case starts the goblin facing right; any other value, or no value,
		// keeps it facing left.
		if (mapProp != null) {
			setBoundaryLimits((String) mapProp.get("start-x"), (String) mapProp.get("end-x"), rect);
			if (mapProp.get("left") != null && ((String) mapProp.get("left")).equalsIgnoreCase("false")) {
				runningRight = true;
			}
		}

		define();
		balloons = new Array<WaterBalloon>();
		KrishnaGame.OBJECT_ALLOCATED_COUNT++;

		// Only this constructor assigns these tuning values; the two coordinate constructors leave
		// them untouched.
		KRISHNA_NEAR_POINT_BALLOON = 22f;
		KRISHNA_NEAR_POINT_ATTACK2 = 6.5f;
		MAX_SPEED = 3.5f;
		ACTION_TIME_INTERVAL = 2f;
		STOP_WALK_AND_FIGHT_INTERVAL = 2f;
	}

	public EvilEnemyGoblin(TestGameScreen screen, World world, String type, float startX, float endX,
			boolean runningRight, EvilEnemyType enemyType) {
		// The start of the patrol range is also used as the spawn x.
		this(screen, world, type, startX, startX, endX, runningRight, enemyType);
	}

	public EvilEnemyGoblin(TestGameScreen screen, World world, String type, float x, float startX, float endX,
			boolean runningRight, EvilEnemyType enemyType) {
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
		balloons = new Array<WaterBalloon>();
		KrishnaGame.OBJECT_ALLOCATED_COUNT++;

	}

	@Override
	public void update(float dt) {
		// Thirty balloon hits or three hundred particle hits each fill the bar alone; for example,
		// 15 balloon hits (0.5) plus 150 particle hits (0.5) reach 1 and kill the goblin.
		healthBar = enemyBalloonHitCount / 30f;
		healthBar = healthBar + (enemyParticleHitCount / 300f);

		if (healthBar >= 1) {
			isDie = true;
			// Capped at 1 so the health bar's width in drawEnemy never becomes negative.
			healthBar = 1;
		}

		// An enemy placed from the map that drops below y 0.5 is removed without calling the
		// player kill handler.
		if (isDefinedByTiled && getBodyY() < 0.5f) {
			isAutoDie = true;
		}

		if (isDie) {
			screen.krishnaKillEnemy(getBodyX(), getBodyY(), dt);
			dispose();
		} else if (isAutoDie) {
			dispose();
		} else {
			actionTime = actionTime - dt;
			if (actionTime < 0) {
				// Adding dt makes the next check fall about ACTION_TIME_INTERVAL after this one,
				// so at most one balloon is thrown per interval; with the value 2 that is roughly
				// every two seconds.
				actionTime = ACTION_TIME_INTERVAL + dt;

				if (checkIfKrishnaIsNearFaceToFace(KRISHNA_NEAR_POINT_BALLOON)) {
					throwBalloon();
				}

			}

			pushToWalk(0.1f, 0f);
			// make loop in balloons to remove blasted balloon
			Iterator<WaterBalloon> itr = balloons.iterator();
			while (itr.hasNext()) {
				WaterBalloon balloon = itr.next();
				// A burst balloon is taken out of the list, but it still gets this frame's update.
				if (balloon.getIsBlast()) {
					itr.remove();

				}
				balloon.update(dt);
			}

		}
	}

	/**
	 * Builds one dynamic body with three circles that share the same filter: a core of radius 1.01
	 * at the centre, and two of radius 1.5 placed 2.2 above and 1.9 below it. Each circle is
	 * tagged with its part id. Box2D copies the shape into each fixture, which is why one shape
	 * can be moved and reused, then disposed.
	 */
	public void define() {
		BodyDef bdef = new BodyDef();
		bdef.position.set(_x, _y);
		bdef.type = BodyDef.BodyType.DynamicBody;
		b2body = world.createBody(bdef);
		FixtureDef fdef = new FixtureDef();
		CircleShape shape = new CircleShape();

		shape.setRadius(1.01f);
		fdef.filter.categoryBits = KrishnaGame.EVIL_ENEMY_BIT;
		fdef.filter.maskBits = 38;
		fdef.shape = shape;
		b2body.createFixture(fdef).setUserData(new EvilEnemyGoblinUserData(this, "main"));

		shape.setRadius(1.50f);
		shape.setPosition(new Vector2(0, 2.2f));
		b2body.createFixture(fdef).setUserData(new EvilEnemyGoblinUserData(this, "upper"));

		shape.setPosition(new Vector2(0, -1.9f));
		b2body.createFixture(fdef).setUserData(new EvilEnemyGoblinUserData(this, "lower"));
		shape.dispose();

	}

	public void drawEnemy(Batch batch, float delta) {

		// health bar shrinks as the enemy takes damage
		batch.draw(AssetLoader.whitePixel, getBodyX() - 1.5f, getBodyY() + 5f, 5f - healthBar * 5f, 0.1f);

		super.drawEnemy(batch, delta);
	}

	@Override
	protected TextureRegion getFrame(float delta) {

		TextureRegion region;

		currentState = getState();

		region = getRegion();

		// face the sprite in the direction of movement
		if ((b2body.getLinearVelocity().x < 0 || !runningRight) && region.isFlipX()) {
			region.flip(true, false);
			runningRight = false;
		} else if (((b2body.getLinearVelocity().x > 0) || runningRight) && (!region.isFlipX())) {
			region.flip(true, false);
			runningRight = true;
		}

		// Restarts the timer on a state change so that the new animation begins at its first
		// frame.
		stateTimer = currentState == previousState ? stateTimer + delta : 0;
		previousState = currentState;

		return region;
	}

	protected TextureRegion getRegion() {
		TextureRegion region;
		currentState = getState();

		switch (currentState) {

		case Standing:
			float distance = getKrishnaDistanceFromNearestEnemy();
			if (distance <= KRISHNA_NEAR_POINT_BALLOON) {
				// The defend sound is played while the attack animation is on its first frame.
				if (AssetLoader.goblinPurpleAttack1Animation.getKeyFrameIndex(stateTimer) == 0) {
					screen.game.getSoundManager().playGhostDefendSound();
				}
				region = AssetLoader.goblinPurpleAttack1Animation.getKeyFrame(stateTimer, true);
			} else {
				region = AssetLoader.goblinPurpleAttack1Animation.getKeyFrame(stateTimer, true);
			}
			break;
		case Running:
			region = AssetLoader.goblinPurpleWalkAnimation.getKeyFrame(stateTimer, true);
			break;
		case Jumping:
		case Falling:
			// A fixed time of 2 holds the airborne goblin on a single walk frame.
			region = AssetLoader.goblinPurpleWalkAnimation.getKeyFrame(2, true);
			break;
		default:
			region = null;
			break;
		}
		return region;
	}

	public void pushToWalk(float powerX, float powerY) {
		// No impulse is given while the player is in range in front. At a patrol limit the push is
		// reversed; for example, with _endX 20 a goblin at x 19 is pushed left, and getFrame then
		// sees the negative velocity and turns it around.
		if (runningRight) {
			if (!checkIfKrishnaIsNearFaceToFace(KRISHNA_NEAR_POINT_BALLOON)) {
				if (b2body.getPosition().x < _endX - 1) {
					pushRight(powerX, powerY);
				} else
					b2body.applyLinearImpulse(new Vector2(-powerX, powerY), b2body.getWorldCenter(), true);
			}
		} else {
			if (!checkIfKrishnaIsNearFaceToFace(KRISHNA_NEAR_POINT_BALLOON)) {
				if (b2body.getPosition().x > _startX + 1) {
					pushLeft(powerX, powerY);
				} else
					b2body.applyLinearImpulse(new Vector2(powerX, powerY), b2body.getWorldCenter(), true);
			}

		}
	}

	/**
	 * True when the player is 0 to KRISHNA_NEAR_POINT units ahead in the facing direction and
	 * either flying or under 0.4 above to under 2.4 below the goblin. For example, a goblin at
	 * (10, 5) facing right sees a player at (25, 4): the gap of 15 is within 22 and the height is
	 * inside the window.
	 */
	public boolean checkIfKrishnaIsNearFaceToFace(float KRISHNA_NEAR_POINT) {
		krishnaIsNearInFaceDirection = false;
		krishnaX = screen.getPlayer().getBodyX();
		krishnaY = screen.getPlayer().getBodyY();

		if (runningRight) {
			if (((krishnaX - getBodyX()) <= KRISHNA_NEAR_POINT) && ((krishnaX - getBodyX()) >= 0)
					&& ((krishnaY < getBodyY() + 0.39999998f && krishnaY > getBodyY() - 2.3999999f)
							|| screen.getPlayer().isFlying())) {
				krishnaIsNearInFaceDirection = true;
			}
		} else {
			if (((getBodyX() - krishnaX) <= KRISHNA_NEAR_POINT) && ((getBodyX() - krishnaX) >= 0)
					&& ((krishnaY < getBodyY() + 0.39999998f && krishnaY > getBodyY() - 2.3999999f)
							|| screen.getPlayer().isFlying())) {
				krishnaIsNearInFaceDirection = true;
			}
		}
		return krishnaIsNearInFaceDirection;
	}

	protected void throwBalloon() {
		isThrowingAnyThing = true;
		stateTimer = 0;
		WaterBalloon balloon;
		screen.game.getSoundManager().playBlopSound();
		// The balloon spawns 5 units ahead and 1 unit below the body, then gets an impulse of 4
		// forward and 2 upward.
		balloon = new WaterBalloon(screen, world,
				new Vector2(b2body.getPosition().x + (runningRight ? 5 : -5), b2body.getPosition().y - 1), false, runningRight,
				(short) 3);
		balloons.add(balloon);
		if (runningRight) {
			balloon.getBody().applyLinearImpulse(new Vector2(4f, 2f), balloon.getBody().getWorldCenter(), true);
		} else {
			balloon.getBody().applyLinearImpulse(new Vector2(-4f, 2f), balloon.getBody().getWorldCenter(), true);
		}
	}

	/**
	 * Set on each fixture so that contact handling can find the goblin and the part that was hit.
	 */
	public class EvilEnemyGoblinUserData extends EvilEnemyUserData {

		public EvilEnemyGoblinUserData(EvilEnemy enemy, String partId) {
			super();
			this.enemy = enemy;
			this.partId = partId;
		}
	}

}
