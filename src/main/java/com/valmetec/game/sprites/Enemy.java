/*
 * Models a patrolling enemy as a Box2D body with several tagged fixtures, and drives its health,
 * visibility and facing from the player's position each frame. Construction stores position,
 * patrol limits and direction, then define() builds the body at (_x, _y). The game loop calls
 * update() to refresh isActiveOnUI, healthBar, isDie and isAutoDie, then drawEnemy(), which only
 * draws while isActiveOnUI is set and advances facing and state through getFrame(). Contact
 * handling reaches back through EnemyUserData to hitByWallAction, hitBalloonAction and
 * hitParticleAction, whose counters update() turns into health.
 */
package com.valmetec.game.sprites;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.screens.TestGameScreen;
import com.valmetec.game.ui.AssetLoader;

public class Enemy
{
	/**
	 * Non-static inner class, so each instance is bound to an Enemy; define() attaches one to
	 * every fixture with a partId of "main", "upper", "lower" or "edge", and hitBalloonAction
	 * compares partId without regard to case.
	 */
	public class EnemyUserData
	{
		public Enemy	enemy;
		public String	partId;

		public EnemyUserData(Enemy enemy, String partId)
		{
			this.enemy = enemy;
			this.partId = partId;
			KrishnaGame.OBJECT_ALLOCATED_COUNT++;
		}
	}

	public enum EnemyType
	{
		LALITA_GIRL_WATER_GUN,
		LALITA_GIRL_THROW,
		LALITA_GIRL_BUCKET,
		SUNITA_GIRL_WATER_GUN,
		SUNITA_GIRL_THROW,
		SUNITA_GIRL_BUCKET,
		BOY,
		GIRL,
		TAKLU_BOY,
		TAKLU_BOY_BUCKET,
		TAKLU_WATER_GUN,
		TAKLU_BOY_THROW,
		MADHU_BOY_BUCKET,
		MADHU_BOY_THROW,
		MADHU_WATER_GUN,
		RAJU_WATER_GUN
	}

	public enum State
	{
		Standing,
		Running,
		Jumping,
		Falling
	}

	protected float		_y;
	protected Body		b2body;
	float				distance;
	/**
	 * Each particle hit adds 1/200 to healthBar, so 200 particle hits alone kill the enemy.
	 */
	protected int		enemyParticleHitCount;
	float				healthBar;
	public boolean		isAutoDie;
	public boolean		isDie;
	boolean				krishnaIsNearInFaceDirection;
	float				krishnaX;
	float				krishnaY;

	/**
	 * Balloon hits needed for death; healthBar adds enemyBalloonHitCount divided by this value.
	 */
	protected int	MAX_BALLOONS_HIT_TO_DIE				= 2;
	protected float	IS_ENEMY_ON_CAMERA_DISTANCE			= 30;
	protected float	KRISHNA_NEAR_POINT					= 8;
	protected float	KRISHNA_NEAR_POINT_FOR_ENEMY_ATTACK	= 13;
	protected byte	KRISHNA_DISTANCE_POINT				= 25;
	/**
	 * Byte counter raised by hitByWallAction; a non-Tiled enemy auto-dies once it passes
	 * ENEMY_WALL_MAX_HIT_COUNTS, that is, on the eleventh wall hit.
	 */
	protected byte	hitCountsOnWalls					= 0;
	protected byte	ENEMY_WALL_MAX_HIT_COUNTS			= 10;
	public boolean	isDefinedByTiled					= false;
	/**
	 * Set by update() from the camera check; drawEnemy skips all drawing while it is false.
	 */
	public boolean	isActiveOnUI						= false;
	boolean			isThrowingAnyThing					= false;
	protected float	MAX_SPEED							= 2.5f;
	public boolean	withGun								= false;

	protected float			_x					= 0;
	protected float			_startX				= 0;
	protected float			_endX				= 0;
	protected TestGameScreen	screen				= null;
	protected World			world				= null;
	protected EnemyType		enemyType			= null;
	protected State			currentState		= null;
	protected State			previousState		= null;
	protected float			stateTimer			= 0;
	protected int			enemyBalloonHitCount;
	protected boolean		runningRight		= false;

	/**
	 * All fields that define() reads are set before it runs; _y is never assigned here, so the
	 * body starts at height 0.
	 */
	public Enemy(TestGameScreen screen, World world, String name, float x, float startX, float endX,
			boolean runningRight, EnemyType type)
	{
		this.screen = screen;
		this.world = world;
		this.enemyType = type;
		currentState = State.Standing;
		previousState = State.Standing;
		stateTimer = 0;
		enemyBalloonHitCount = 0;
		this.runningRight = runningRight;
		_startX = startX;
		_endX = endX;
		_x = x;
		define();
		KrishnaGame.OBJECT_ALLOCATED_COUNT++;
	}

	public Enemy(TestGameScreen screen, World world, String name, MapProperties mapProperties, Rectangle rectangle,
				EnemyType type)
	{
		this.screen = screen;
		this.world = world;
		this.enemyType = type;
		currentState = State.Standing;
		previousState = State.Standing;
		stateTimer = 0;
		enemyBalloonHitCount = 0;
		runningRight = false;
		// Without map properties the body is created at the default _x and _y of 0 and faces left.
		if (mapProperties != null)
		{
			setBoundaryLimits((String) mapProperties.get("start-x"), (String) mapProperties.get("end-x"), rectangle);
			// Only an explicit "left" value of "false", in any case, makes the enemy face right.
			if (mapProperties.get("left") != null && ((String) mapProperties.get("left")).equalsIgnoreCase("false"))
				runningRight = true;
		}
		define();
		// Runs after define(), so an override can change the balloon limit without affecting body
		// creation.
		setMaxBalloonsHitToDie();
		KrishnaGame.OBJECT_ALLOCATED_COUNT++;
	}

	public Enemy(TestGameScreen screen, World world, String name, float startX, float endX, boolean runningRight,
				EnemyType type)
	{
		// Uses startX as the spawn x as well as the left patrol limit.
		this(screen, world, name, startX, startX, endX, runningRight, type);
	}

	/**
	 * Reads of b2body, such as getBodyX or drawing, must not happen after this, because the
	 * reference is cleared.
	 */
	public void dispose()
	{
		world.destroyBody(b2body);
		b2body = null;
	}

	/**
	 * Off-camera enemies skip every health and death check, so hits counted while far away only
	 * take effect once they are back in range.
	 */
	public void update(final float delta)
	{
		if (checkIfEnemyIsOnCamera())
		{
			isActiveOnUI = true;
			// Example: with a limit of 2, one balloon hit and 100 particle hits give 0.5 + 0.5 =
			// 1, so isDie is set and healthBar is clamped to 1.
			healthBar = (float) enemyBalloonHitCount / MAX_BALLOONS_HIT_TO_DIE;
			healthBar += (float) enemyParticleHitCount / 200;
			if (healthBar >= 1)
			{
				isDie = true;
				healthBar = 1;
			}
			else if (isDefinedByTiled)
			{
				// Tiled enemies are only auto-killed by dropping below a height of 0.5, never by
				// distance or wall hits.
				if (getBodyY() < 0.5f)
					isAutoDie = true;
			}
			else
			{
				// too far from krishna, or hit by walls too often
				if (checkIfKrishnaIsSoAway() || hitCountsOnWalls > ENEMY_WALL_MAX_HIT_COUNTS)
				{
					isAutoDie = true;
				}
			}
		}
		else
		{
			isActiveOnUI = false;
		}
	}

	public void drawEnemy(Batch batch, final float delta)
	{
		if (isActiveOnUI) // enemy is in the visible area. just to improve
							// performance.
		{
			// Health bar centred over the body: 1.3 above its centre and starting 0.5 to its left,
			// its width shrinking from 1 at full health to 0 at death.
			batch.draw(
						AssetLoader.whitePixel,
						getBodyX() - 0.5f,
						getBodyY() + 1.3f,
						1 - healthBar,
						0.1f
						);

			// getFrame also updates facing and the state timer, so both only advance while the
			// enemy is drawn.
			TextureRegion region = getFrame(delta);
			if (enemyType == EnemyType.SUNITA_GIRL_THROW || enemyType == EnemyType.SUNITA_GIRL_WATER_GUN
						|| enemyType == EnemyType.SUNITA_GIRL_BUCKET)
			{
				// Position uses the unscaled half size but the width is stretched by 1.2, so the
				// extra width extends to the right of the body centre only.
				batch.draw(
							region,
							b2body.getPosition().x - region.getRegionWidth() * KrishnaGame.UNIT_SCALE_PPM / 2,
							b2body.getPosition().y - region.getRegionHeight() * KrishnaGame.UNIT_SCALE_PPM / 2,
							region.getRegionWidth() * KrishnaGame.UNIT_SCALE_PPM * 1.2f,
							region.getRegionHeight() * KrishnaGame.UNIT_SCALE_PPM
				);
			}
			else if (enemyType == EnemyType.MADHU_BOY_THROW || enemyType == EnemyType.MADHU_BOY_BUCKET
						|| enemyType == EnemyType.MADHU_WATER_GUN || enemyType == EnemyType.RAJU_WATER_GUN)
			{
				batch.draw(
							region,
							b2body.getPosition().x - region.getRegionWidth() * KrishnaGame.UNIT_SCALE_PPM / 2,
							b2body.getPosition().y - region.getRegionHeight() * KrishnaGame.UNIT_SCALE_PPM / 2,
							region.getRegionWidth() * KrishnaGame.UNIT_SCALE_PPM * 1.3f,
							region.getRegionHeight() * KrishnaGame.UNIT_SCALE_PPM * 1.15f
				);
			}
			else if (enemyType == EnemyType.TAKLU_WATER_GUN || enemyType == EnemyType.TAKLU_BOY_THROW
						|| enemyType == EnemyType.TAKLU_BOY_BUCKET)
			{
				batch.draw(
							region,
							b2body.getPosition().x - region.getRegionWidth() * KrishnaGame.UNIT_SCALE_PPM / 2,
							b2body.getPosition().y - region.getRegionHeight() * KrishnaGame.UNIT_SCALE_PPM / 2,
							region.getRegionWidth() * KrishnaGame.UNIT_SCALE_PPM * 1.2f,
							region.getRegionHeight() * KrishnaGame.UNIT_SCALE_PPM
				);
			}
			else if (enemyType == EnemyType.LALITA_GIRL_THROW || enemyType == EnemyType.LALITA_GIRL_WATER_GUN)
			{
				batch.draw(
							region,
							b2body.getPosition().x - region.getRegionWidth() * KrishnaGame.UNIT_SCALE_PPM / 2,
							b2body.getPosition().y - region.getRegionHeight() * KrishnaGame.UNIT_SCALE_PPM / 2,
							region.getRegionWidth() * KrishnaGame.UNIT_SCALE_PPM * 1.4f,
							region.getRegionHeight() * KrishnaGame.UNIT_SCALE_PPM * 1.1f
				);
			}
			else
			{
				batch.draw(
							region,
							b2body.getPosition().x - region.getRegionWidth() * KrishnaGame.UNIT_SCALE_PPM / 2,
							b2body.getPosition().y - region.getRegionHeight() * KrishnaGame.UNIT_SCALE_PPM / 2,
							region.getRegionWidth() * KrishnaGame.UNIT_SCALE_PPM,
							region.getRegionHeight() * KrishnaGame.UNIT_SCALE_PPM
				);
			}
		}
	}

	protected void setMaxBalloonsHitToDie()
	{
		MAX_BALLOONS_HIT_TO_DIE = 2;
	}

	/**
	 * Caches the signed gap in distance; the test is not symmetric, as exactly 25 behind counts as
	 * away while exactly 25 ahead does not.
	 */
	public boolean checkIfKrishnaIsSoAway()
	{
		distance = screen.getPlayer().getBodyX() - getBodyX();
		return (distance <= -KRISHNA_DISTANCE_POINT || distance > KRISHNA_DISTANCE_POINT);
	}

	/**
	 * Inclusive square box of ±30 in both axes around the player; also caches the player's
	 * position in krishnaX and krishnaY.
	 */
	public boolean checkIfEnemyIsOnCamera()
	{
		krishnaX = screen.getPlayer().getBodyX();
		krishnaY = screen.getPlayer().getBodyY();

		return
		(
			krishnaX - getBodyX() <= IS_ENEMY_ON_CAMERA_DISTANCE && krishnaX - getBodyX() >= -IS_ENEMY_ON_CAMERA_DISTANCE
						&&
			krishnaY - getBodyY() <= IS_ENEMY_ON_CAMERA_DISTANCE && krishnaY - getBodyY() >= -IS_ENEMY_ON_CAMERA_DISTANCE
		);
	}

	/**
	 * True when the player is ahead in the facing direction, 0 to 8 units away, and either within
	 * the vertical band from about 1.2 below to 0.4 above the enemy's centre, or flying while this
	 * enemy is not one of the five water-gun types.
	 */
	public boolean checkIfKrishnaIsNearFaceToFace()
	{
		krishnaIsNearInFaceDirection = false;
		krishnaX = screen.getPlayer().getBodyX();
		krishnaY = screen.getPlayer().getBodyY();
		if (runningRight)
		{
			if (
						(krishnaX - getBodyX() <= KRISHNA_NEAR_POINT) && (krishnaX - getBodyX() >= 0)
							&&
							(
										(krishnaY < getBodyY() + 0.39999998f && krishnaY > getBodyY() - 1.1999999f)
												||
												(screen.getPlayer().isFlying()
															&&
															(enemyType != EnemyType.LALITA_GIRL_WATER_GUN
																		&& enemyType != EnemyType.MADHU_WATER_GUN
																		&& enemyType != EnemyType.RAJU_WATER_GUN
																		&& enemyType != EnemyType.SUNITA_GIRL_WATER_GUN
																		&& enemyType != EnemyType.TAKLU_WATER_GUN)
								)
					)
			)
			{
				krishnaIsNearInFaceDirection = true;
			}
		}
		else
		{
			if (
						(getBodyX() - krishnaX <= KRISHNA_NEAR_POINT) && (getBodyX() - krishnaX >= 0)
							&&
							(
										(krishnaY < getBodyY() + 0.39999998f && krishnaY > getBodyY() - 1.1999999f)
												||
												(screen.getPlayer().isFlying()
															&&
															(enemyType != EnemyType.LALITA_GIRL_WATER_GUN
																		&& enemyType != EnemyType.MADHU_WATER_GUN
																		&& enemyType != EnemyType.RAJU_WATER_GUN
																		&& enemyType != EnemyType.SUNITA_GIRL_WATER_GUN
																		&& enemyType != EnemyType.TAKLU_WATER_GUN)))
			)
			{
				krishnaIsNearInFaceDirection = true;
			}
		}
		return krishnaIsNearInFaceDirection;
	}

	/**
	 * Same test as checkIfKrishnaIsNearFaceToFace but with a 13-unit reach; both methods overwrite
	 * the shared krishnaIsNearInFaceDirection field.
	 */
	public boolean checkIfKrishnaIsNearFaceToFaceForAttack()
	{
		krishnaIsNearInFaceDirection = false;
		krishnaX = screen.getPlayer().getBodyX();
		krishnaY = screen.getPlayer().getBodyY();
		if (runningRight)
		{
			if (
						(krishnaX - getBodyX() <= KRISHNA_NEAR_POINT_FOR_ENEMY_ATTACK)
									&& (krishnaX - getBodyX() >= 0)
									&&
									(
												(krishnaY < getBodyY() + 0.39999998f && krishnaY > getBodyY() - 1.1999999f)
															||
															(screen.getPlayer().isFlying()
																		&&
																		(enemyType != EnemyType.LALITA_GIRL_WATER_GUN
																					&& enemyType != EnemyType.MADHU_WATER_GUN
																					&& enemyType != EnemyType.RAJU_WATER_GUN
																					&& enemyType != EnemyType.SUNITA_GIRL_WATER_GUN
																					&& enemyType != EnemyType.TAKLU_WATER_GUN)
										)
								)
			)
			{
				krishnaIsNearInFaceDirection = true;
			}
		}
		else
		{
			if (
						(getBodyX() - krishnaX <= KRISHNA_NEAR_POINT_FOR_ENEMY_ATTACK)
									&& (getBodyX() - krishnaX >= 0)
									&&
									(
												(krishnaY < getBodyY() + 0.39999998f && krishnaY > getBodyY() - 1.1999999f)
															||
															(screen.getPlayer().isFlying() && (enemyType != EnemyType.LALITA_GIRL_WATER_GUN
																		&& enemyType != EnemyType.MADHU_WATER_GUN
																		&& enemyType != EnemyType.RAJU_WATER_GUN
																		&& enemyType != EnemyType.SUNITA_GIRL_WATER_GUN
																		&& enemyType != EnemyType.TAKLU_WATER_GUN))
								))
			{
				krishnaIsNearInFaceDirection = true;
			}
		}
		return krishnaIsNearInFaceDirection;
	}

	/**
	 * Each wall contact reverses patrol direction and counts toward the auto-die limit.
	 */
	public void hitByWallAction()
	{
		hitCountsOnWalls++;
		runningRight = !runningRight;
	}

	public void hitBalloonAction(EnemyUserData enemyUserData)
	{
		if (enemyUserData.partId.equalsIgnoreCase("upper") || enemyUserData.partId.equalsIgnoreCase("head"))
		{
			// A hit on "upper" or "head" first sets the count to the limit; the increment below
			// then leaves it at the limit plus one, so the next on-camera update clamps healthBar
			// to 1 and kills.
			enemyBalloonHitCount = MAX_BALLOONS_HIT_TO_DIE;
			screen.krishnaEnemyHeadShot();
		}

		enemyBalloonHitCount++;
		screen.game.getSoundManager().playWaterBalloonSound();
	}

	public void hitParticleAction()
	{
		enemyParticleHitCount++;
	}

	/**
	 * Box2D copies a shape into each fixture, which is why one CircleShape is reused with a new
	 * radius and offset for each part and all shapes are disposed at the end.
	 */
	public void define()
	{
		BodyDef bdef = new BodyDef();
		bdef.position.set(_x, _y);
		bdef.type = BodyDef.BodyType.DynamicBody;
		b2body = world.createBody(bdef);

		FixtureDef fdef = new FixtureDef();
		CircleShape shape = new CircleShape();
		shape.setRadius(0.41f);
		// Every fixture below shares this filter, sensors included.
		fdef.filter.categoryBits = KrishnaGame.ENEMY_BIT;
		fdef.filter.maskBits = 38;
		fdef.shape = shape;
		b2body.createFixture(fdef).setUserData(
					(
								new EnemyUserData(
											this,
											"main"
										)
				));
		{
			// Head part: a smaller circle 0.8 above the centre, which hitBalloonAction treats as a
			// head shot.
			shape.setRadius(0.25f);
			shape.setPosition(new Vector2(0, 0.79999995f));
			b2body.createFixture(fdef).setUserData(
						(
									new EnemyUserData(
												this,
												"upper"
											)
					));

			shape.setRadius(0.39999998f);
			shape.setPosition(new Vector2(0, -0.9f));
			b2body.createFixture(fdef).setUserData(
						(
									new EnemyUserData(
												this,
												"lower"
											)
					));
		}

		EdgeShape leftEdge = new EdgeShape();
		leftEdge.set(new Vector2(-0.5f, -1.05f), new Vector2(-0.5f, 0.7f));
		fdef.shape = leftEdge;
		// isSensor is set only after the three circles are created, so the body parts stay solid
		// and only the side edges are sensors.
		fdef.isSensor = true;
		b2body.createFixture(fdef).setUserData(
					(
								new EnemyUserData(
											this,
											"edge"
										)
					));

		// Right edge mirrors the left one at x = 0.5, slightly longer at both ends.
		EdgeShape rightEdge = new EdgeShape();
		rightEdge.set(new Vector2(0.5f, -1.1f), new Vector2(0.5f, 0.75f));
		fdef.shape = rightEdge;
		fdef.isSensor = true;
		b2body.createFixture(fdef).setUserData(
					(
								new EnemyUserData(
											this,
											"edge"
										)
					));
		shape.dispose();
		leftEdge.dispose();
		rightEdge.dispose();
	}

	protected TextureRegion getRegion()
	{
		// getFrame flips and returns whatever this gives as the current frame, and drawEnemy draws
		// it.
		return null;
	}

	protected TextureRegion getFrame(final float delta)
	{
		currentState = getState();
		TextureRegion region = getRegion();

		// flip
		if ((b2body.getLinearVelocity().x < 0 || !runningRight) && region.isFlipX())
		{
			region.flip(
							true,
							false
			);
			runningRight = false;
		}
		else if ((b2body.getLinearVelocity().x > 0 || runningRight) && !region.isFlipX())
		{
			region.flip(
							true,
							false
			);
			runningRight = true;
		}

		// The timer restarts at 0 on any state change; otherwise it accumulates frame time.
		stateTimer = currentState == previousState ? stateTimer + delta : 0;
		previousState = currentState;
		return region;
	}

	public State getState()
	{
		// A body that rose and is now coming down stays Jumping, because previousState is still
		// Jumping; Falling only covers descents that did not start with a jump.
		if (b2body.getLinearVelocity().y > 0 || (b2body.getLinearVelocity().y < 0 && previousState == State.Jumping))
		{
			return State.Jumping;
		}
		else if (b2body.getLinearVelocity().y < 0)
		{
			return State.Falling;
		}
		else if (b2body.getLinearVelocity().x != 0)
		{
			return State.Running;
		}
		else
		{
			return State.Standing;
		}
	}

	public float getBodyX()
	{
		return b2body.getPosition().x;
	}

	public float getBodyY()
	{
		return b2body.getPosition().y;
	}

	public void setEnemyType(EnemyType type)
	{
		enemyType = type;
	}

	public void setBoundaryLimits(String startX, String endX, Rectangle rect)
	{
		// A missing start-x or end-x gives a limit of 0.
		_startX = startX == null ? 0 : Float.parseFloat(startX) * 64f / KrishnaGame.UNIT_SCALE_PPM_UNDO;
		// Spawn point is the rectangle's centre scaled by UNIT_SCALE_PPM; for x 128 and width 64
		// that is 160 times the scale.
		_x = (rect.getX() + rect.getWidth() / 2) * KrishnaGame.UNIT_SCALE_PPM;
		_endX = endX == null ? 0 : Float.parseFloat(endX) * 64f / KrishnaGame.UNIT_SCALE_PPM_UNDO;
		_y = (rect.getY() + rect.getHeight() / 2) * KrishnaGame.UNIT_SCALE_PPM;
	}

	protected void pushLeft(float powerX, float powerY)
	{
		// Impulse is skipped once leftward speed exceeds MAX_SPEED, which caps acceleration but
		// not speed from other sources.
		if (b2body.getLinearVelocity().x >= -MAX_SPEED)
		{
			b2body.applyLinearImpulse(new Vector2(-powerX, powerY), b2body.getWorldCenter(), true);
		}
	}

	protected void pushRight(float powerX, float powerY)
	{
		if (b2body.getLinearVelocity().x <= MAX_SPEED)
		{
			b2body.applyLinearImpulse(new Vector2(powerX, powerY), b2body.getWorldCenter(), true);
		}
	}

	/**
	 * Inside the range from _startX + 1 to _endX - 1 the enemy pushes in its facing direction with
	 * the speed cap; past a limit, for example x 19.2 with _endX 20 while running right, it gets
	 * an uncapped push the other way, and runningRight does not change.
	 */
	public void pushToWalk(float powerX, float powerY)
	{
		if (runningRight)
		{
			if (b2body.getPosition().x < _endX - 1)
			{
				pushRight(powerX, powerY);
			}
			else
			{
				b2body.applyLinearImpulse(
											new Vector2(-powerX, powerY),
											b2body.getWorldCenter(),
											true
								);
			}
		}
		else
		{
			if (b2body.getPosition().x > _startX + 1)
			{
				pushLeft(powerX, powerY);
			}
			else
			{
				b2body.applyLinearImpulse(new Vector2(
											powerX, powerY),
											b2body.getWorldCenter(),
											true
								);
			}
		}
	}
}
