/*
 * Models the player as a Box2D dynamic body and keeps the stats the level tracks: hits taken,
 * kills, coins, balloons and checkpoints. update advances and prunes the player's balloons,
 * rebuilds healthBar from the hit counters and raises the lost flag. It then runs the gun
 * controller. drawPlayer gets a frame through getFrame, which also sets currentState from body
 * velocity and advances stateTimer, and draws it with offsets that depend on facing and whether a
 * gun is held. The hit methods change only counters, feedback and impulses, so damage shows up at
 * the next update. Movement and credit collection are handed to KrishnaStateHelper.
 */
package com.valmetec.game.sprites;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.model.Brick;
import com.valmetec.game.model.CreditItem;
import com.valmetec.game.model.GunInfoBoxData;
import com.valmetec.game.model.WaterBalloon;
import com.valmetec.game.particle_effects.LightEffectsHandler;
import com.valmetec.game.screens.TestGameScreen;
import com.valmetec.game.tools.KrishnaGunActionController;
import com.valmetec.game.ui.AssetLoader;

import java.util.Iterator;

public class Krishna implements Disposable {
	
	
	/**
	 * Minimum seconds between hand throws; throwBalloonTimer, which update grows by dt, must pass
	 * it before a throw is accepted.
	 */
	public float TIME_INTERVAL_TO_THROW_NEXT_BALLOON=0.5f; 
	/**
	 * Highest checkpoint id reached; -1 means none yet, so checkpoint 0 still counts as new in
	 * passCheckPoint.
	 */
	public int checkpointPassed = -1;
	/**
	 * update resets this to 0 whenever the state is neither Jumping nor Falling.
	 */
	public int jumpNo = 0;
	
	/**
	 * Index into guns, or -1 when no gun is unlocked; getCurrentGun returns null for -1.
	 */
	public int currentGun = -1;
	public boolean withGun = false;
	
	public static enum State {Standing, Running, Jumping, Falling, Idle};
	public float x, y;
	public float healthBar = 0f;
	public boolean krishnaLooseGame;
	/**
	 * Fixture user data: the head edge gets the "krishna-head" part id and the body circles get an
	 * empty id, which separates head contacts from body contacts.
	 */
	KrishnaUserData krishnaUserDataNormal = new KrishnaUserData( this, "" );
	KrishnaUserData krishnaUserDataHead = new KrishnaUserData( this, "krishna-head" );

	public int krishnaTouchEnemyCurrent; // total enemy touch damage
	public int krishnaBalloonHitCount; // total balloon hits
	public int krishnaParticleHitCount; // total particle hits
	public int headShots;
	/**
	 * Grows by 0.3 for each increaseHealth call and is subtracted from the damage sum in update.
	 */
	public float healthBonus;
	public State currentState;
	public State previousState;
	public World world;
	public Body b2body;
	public float stateTimer;
	public boolean throwBalloon;
	public boolean runningRight;
	
	//Bubble or crystals collected in the map;
	public int bubblesStarsCollected;
	//coins collected
	public int coinsCollected;
 
	//enemies killed by Krishna
	public int enemyKilled;
	
	//Balloons collected in the map block
	public int balloonsCollected;
	
	/**
	 * Balloons from createKrishnaWaterBalloonWithType; update and drawPlayer advance and draw them
	 * until they blast.
	 */
	private Array<WaterBalloon> handBalloons;
	private Array<WaterBalloon> gunBalloons;
	
	
	private KrishnaAnimationHelper krishnaAnimationHelper;
	public TestGameScreen screen;
	Array<GunInfoBoxData> guns;
	
	KrishnaGunActionController krishnaGunActionController;
	KrishnaStateHelper krishnaStateHelper ;
	
	
	/**
	 * Order matters: definePlayer needs world, x and y first, the animation helper must exist
	 * before setKrishnaHoldingGun, and the gun controller is set up last because it reads
	 * getCurrentGun.
	 */
	public Krishna( World world, TestGameScreen screen, float x, float y ) {
		this.screen = screen;
		this.world = world;
		this.x = x;
		this.y = y;
		definePlayer();
		currentState = State.Standing;
		previousState = State.Standing;
		stateTimer = 0;
		krishnaBalloonHitCount = 0;
		runningRight = true;
		handBalloons = new Array<WaterBalloon>();
		gunBalloons = new Array<WaterBalloon>();
		krishnaAnimationHelper = new KrishnaAnimationHelper( this );
		guns = screen.game.getWaterGunInfoManager().getUnlockedGunsInfomation();
		// With any unlocked gun, play starts with the first one in hand.
		if(guns != null && guns.size > 0) {
			currentGun = 0;
			setKrishnaHoldingGun(true);
		}
		krishnaGunActionController = new KrishnaGunActionController(this);
		krishnaStateHelper = new KrishnaStateHelper(this);
		// getCurrentGun is null here when no gun is unlocked.
		krishnaGunActionController.setUpGunOrHandBalloonActionControl(getCurrentGun());
		
		++KrishnaGame.OBJECT_ALLOCATED_COUNT;
	}
	/**
	 * Creates a fresh body at x, y and carries over only the collected items, kills and headshots;
	 * the hit counters and checkpoint start again, so health is full.
	 */
	public Krishna( Krishna krishna, World world, TestGameScreen screen, float x, float y ) {
		this(world, screen, x, y);
		balloonsCollected = krishna.balloonsCollected;
		coinsCollected =  krishna.coinsCollected;
		bubblesStarsCollected = krishna.bubblesStarsCollected;
		headShots = krishna.headShots;
		enemyKilled = krishna.enemyKilled;
	}
	/**
	 * Destroys the body and sets b2body to null, so the instance must not be updated or drawn
	 * afterwards.
	 */
	@Override
	public void dispose() {
		for(WaterBalloon wb : handBalloons) {
			wb.dispose();
		}
		handBalloons.clear();
		handBalloons = null;
		for(WaterBalloon wb : gunBalloons) {
			wb.dispose();
		}
		gunBalloons.clear();
		gunBalloons = null;
		
		guns.clear();
		guns = null;
		krishnaGunActionController.dispose();
		krishnaStateHelper.dispose();
		krishnaGunActionController.dispose();
		
		world.destroyBody( b2body );
		b2body = null;
	}
	
	public void update( float dt ) {
		if(currentState != State.Jumping && currentState != State.Falling ) {
			jumpNo = 0;
		}
		throwBalloonTimer+=dt;
		Iterator<WaterBalloon> itr = handBalloons.iterator();
		WaterBalloon wb;
		while( itr.hasNext() ) {
			wb =  itr.next();
			// Blasted balloons are dropped from the list, so each list holds only live balloons
			// after this pass.
			if( wb.getIsBlast() ) {
				itr.remove();
			}
			wb.update( dt );
		}
		itr = gunBalloons.iterator();
		while( itr.hasNext() ) {
			wb =  itr.next();
			if( wb.getIsBlast() ) {
				itr.remove();
			}
			wb.update( dt );
		}
		// Health bar is damage taken, from 0 (full health) to 1 (lost). For example, 3 balloon
		// hits, 400 particle hits and 5 touch points give 0.2 + 0.2 + 0.2 = 0.6, which is 40%
		// health. healthBonus is subtracted after the three terms are added.
		healthBar = krishnaBalloonHitCount / 15.0f;
		healthBar += ( krishnaParticleHitCount  / 2000.0f );	
		healthBar += krishnaTouchEnemyCurrent / 25.0f;
		healthBar -= healthBonus;
		// Because healthBar is rebuilt from totals on every call, surplus bonus is kept: with
		// bonus 0.3 and damage 0.2 it clamps to 0, and the next 0.1 of damage still shows 0.
		if( healthBar < 0f ) {
			healthBar = 0f;
		}
		if( healthBar >= 1.0f ) {
			healthBar = 1.0f;
			if( !krishnaLooseGame ) {
				krishnaLooseGame = true;
			}
		}
		
		// Falling below y = 0 loses the game whatever the counters say.
		if( getBodyY() < 0f ) {
			healthBar = 1.0f;
			krishnaLooseGame = true;
		}
		krishnaGunActionController.update(dt);
		// krishnaLooseGame is not cleared here, so each update after a loss calls the screen
		// again.
		if( krishnaLooseGame ) {
			screen.showAddsOnScreenWhenKrishnaLoosesGame();
		}
	}
	
	/**
	 * Seconds since the last accepted hand throw; it starts at 0, so the first throw needs half a
	 * second of updates.
	 */
	public float  throwBalloonTimer;
	/**
	 * Balloons are drawn before the player, so the sprite covers them; since getFrame advances
	 * stateTimer, each extra call per frame speeds up the animation.
	 */
	public void drawPlayer( Batch batch, float delta ) {
		for(WaterBalloon wb : handBalloons) {
			wb.draw( batch, delta );
		}
		for(WaterBalloon wb : gunBalloons) {
			wb.draw( batch, delta );
		}
		TextureRegion krishnaTexture = getFrame(delta);
	
		// Airborne without a gun uses a fixed 3.6 by 3.15 size offset 1.5 from the body centre;
		// every other case scales the region's pixel size by UNIT_SCALE_PPM, 1.3 wide and 1.09
		// tall, with a further 0.5 right or 1 left shift when a gun is held.
		if(currentState == State.Jumping || currentState == State.Falling ) {
			if( !krishnaAnimationHelper.krishnaHoldingGunGun ) {
				batch.draw(krishnaTexture,	b2body.getPosition( ).x - 1.5f ,	b2body.getPosition( ).y -  1.5f , 
						3.6f , 3.1499999f);
			}else {
				if( runningRight) {
					batch.draw(krishnaTexture, 0.5f + (b2body.getPosition().x - (krishnaTexture.getRegionWidth() * KrishnaGame.UNIT_SCALE_PPM) / (2)),
							(b2body.getPosition().y - (krishnaTexture.getRegionHeight() * KrishnaGame.UNIT_SCALE_PPM) / (2) ), 
							(krishnaTexture.getRegionWidth() * 1.3f) * KrishnaGame.UNIT_SCALE_PPM,
							(krishnaTexture.getRegionHeight() * 1.09f ) * KrishnaGame.UNIT_SCALE_PPM);
				}else {
					batch.draw(krishnaTexture, (b2body.getPosition().x - (krishnaTexture.getRegionWidth() * 1f * KrishnaGame.UNIT_SCALE_PPM) / 2) - 1,
							(b2body.getPosition().y - (krishnaTexture.getRegionHeight() * KrishnaGame.UNIT_SCALE_PPM) / (2) ),
							(krishnaTexture.getRegionWidth() * 1.3f) * KrishnaGame.UNIT_SCALE_PPM,
							(krishnaTexture.getRegionHeight() * 1.09f ) * KrishnaGame.UNIT_SCALE_PPM);
				}
			}
		}else {
			if(krishnaAnimationHelper.krishnaHoldingGunGun) {
				if( runningRight ) {
					batch.draw(krishnaTexture, 0.5f + (b2body.getPosition().x - (krishnaTexture.getRegionWidth() * KrishnaGame.UNIT_SCALE_PPM) / (2)),
							(b2body.getPosition().y - (krishnaTexture.getRegionHeight() * KrishnaGame.UNIT_SCALE_PPM) / (2) ), 
							(krishnaTexture.getRegionWidth() * 1.3f) * KrishnaGame.UNIT_SCALE_PPM,
							(krishnaTexture.getRegionHeight() * 1.09f ) * KrishnaGame.UNIT_SCALE_PPM);
				}else {
					batch.draw(krishnaTexture, (b2body.getPosition().x - (krishnaTexture.getRegionWidth() * KrishnaGame.UNIT_SCALE_PPM) / (2)) - 1,
							(b2body.getPosition().y - (krishnaTexture.getRegionHeight() * KrishnaGame.UNIT_SCALE_PPM) / (2) ), 
							(krishnaTexture.getRegionWidth() * 1.3f) * KrishnaGame.UNIT_SCALE_PPM,
							(krishnaTexture.getRegionHeight() * 1.09f ) * KrishnaGame.UNIT_SCALE_PPM);
				}
			}else {
				batch.draw(krishnaTexture, (b2body.getPosition().x - (krishnaTexture.getRegionWidth() * KrishnaGame.UNIT_SCALE_PPM) / (2)),
						(b2body.getPosition().y - (krishnaTexture.getRegionHeight() * KrishnaGame.UNIT_SCALE_PPM) / (2) ), 
						(krishnaTexture.getRegionWidth() * 1.3f) * KrishnaGame.UNIT_SCALE_PPM,
						(krishnaTexture.getRegionHeight() * 1.09f ) * KrishnaGame.UNIT_SCALE_PPM);
			}
		}
	}
	

	/**
	 * Type 1 spawns 0.25 above the body centre and any other type 0.5 above; both go into
	 * handBalloons.
	 */
	public WaterBalloon createKrishnaWaterBalloonWithType( short balloonTYpe ) {
		WaterBalloon waterBalloon = null;
		if( balloonTYpe == 1 ) {

			waterBalloon = new WaterBalloon( screen, world, 
					new Vector2( b2body.getPosition().x, b2body.getPosition().y + 0.25f ), true, runningRight, balloonTYpe);
			handBalloons.add( waterBalloon );

		}else {
			waterBalloon = new WaterBalloon( screen, world, 
					new Vector2( b2body.getPosition().x, b2body.getPosition().y + 0.5f ), true, runningRight, balloonTYpe );
			handBalloons.add( waterBalloon );
		}
		return waterBalloon;

	}
	
	/**
	 * With the 0.5 interval a press 0.3 s after the last throw is ignored, while one at 0.6 s
	 * resets the timer and lowers the gun even if no balloon is left.
	 */
	public void throwHandBalloonButtonPressed() {
		
		if( throwBalloonTimer <= TIME_INTERVAL_TO_THROW_NEXT_BALLOON){
			return;
		}
		throwBalloonTimer =0;
		setKrishnaHoldingGun(false);
		
		if(balloonsCollected >= 1 ) {
			krishnaGunActionController.fireHandBalloonByKrishna();
			balloonsCollected --;
			// Setting throwBalloon and zeroing stateTimer starts the throw animation at its first
			// frame; the animation helper clears the flag when that animation ends.
			throwBalloon = true;
			stateTimer = 0;
		}
	}
	
	public void setKrishnaHoldingGun( boolean hold ) {
		krishnaAnimationHelper.krishnaHoldingGunGun = hold;
	}
	
	/**
	 * Gun balloons are always type 1 and spawn 0.5 right of and 0.5 above the body centre.
	 */
	public WaterBalloon createKrishnaGunWaterBalloon() {
		WaterBalloon waterBalloon = null;
		waterBalloon = new WaterBalloon( screen, world, 
					new Vector2( b2body.getPosition().x + 0.5f, b2body.getPosition().y + 0.5f ), 
					true, runningRight, (short)1 );
		gunBalloons.add( waterBalloon );
		return waterBalloon;

	}
	
	public void throwWaterOrGunBalloonGunButtonPressed() {
		
		krishnaGunActionController.fireWaterOrGunBalloonByKrishna();
	}
	
	
	public void showWaterGun( KrishnaGunActionController.ACTION_TYPE type) {
		// single water guns use type 0, every other gun uses type 1
		if( runningRight) {
			// The gun effect sits 0.8 ahead of the body in the facing direction and 0.35 up.
			if( type == KrishnaGunActionController.ACTION_TYPE.WATER_SINGLE_SLOW_GUN ||  KrishnaGunActionController.ACTION_TYPE.WATER_SINGLE_FAST_GUN == type) {
				screen.showWaterGun( b2body.getPosition().x + 0.8f, b2body.getPosition().y + 0.35f, runningRight, false , 0);
			}else {
				screen.showWaterGun( b2body.getPosition().x + 0.8f, b2body.getPosition().y + 0.35f, runningRight, false , 1);
			}
		}else {
			if( type == KrishnaGunActionController.ACTION_TYPE.WATER_SINGLE_SLOW_GUN ||  KrishnaGunActionController.ACTION_TYPE.WATER_SINGLE_FAST_GUN == type) {
				screen.showWaterGun( b2body.getPosition().x - 0.8f, b2body.getPosition().y + 0.35f, runningRight, false , 0);
			}else {
				screen.showWaterGun( b2body.getPosition().x - 0.8f, b2body.getPosition().y + 0.35f, runningRight, false , 1);
			}
		}
	}
	
	/**
	 * Each call offsets 0.3 of the bar, which is 30 health percent.
	 */
	public void increaseHealth() {
		healthBonus += 0.3f;
	}
	
	public void collectCredit( CreditItem creditItem ) {
		krishnaStateHelper.collectCredit(creditItem);
	}
	
	/**
	 * Only a higher id updates checkpointPassed and plays the sound; the screen's checkpointId
	 * takes any id passed, lower ones included.
	 */
	public void passCheckPoint( int checkpointId) {
		
		if(checkpointId > checkpointPassed ) {
			checkpointPassed = checkpointId;
			screen.game.getSoundManager().playStarsJewelSound();
		}
		screen.checkpointId = checkpointId;
	}
	
	public void collectActionPoint( float x, float y ) {
	}
	
	//=================================
	//		HIT ACTIONS START
	//=================================
	public void hitByBrick( Brick brick ) {
		screen.game.getSoundManager().playWaterBalloonSound();

	}
	
	public void hitByMachineEnemy( ) {
		// Zeroing velocity first makes the knockback the same whatever the prior speed; the push
		// is away from the facing direction.
		b2body.setLinearVelocity(0f, 0f);
		
		if( runningRight ) {
			b2body.applyLinearImpulse( new Vector2( -2.5f, 0.8f), b2body.getWorldCenter(), true );
		}else {
			b2body.applyLinearImpulse( new Vector2( 2.5f, 0.8f), b2body.getWorldCenter(), true );
		}
	}
	
	/**
	 * Touch damage weights, divided by 25 in update: an enemy adds 1 (4%), a weapon 5 (20%), an
	 * evil enemy 15 (60%), and pins 50, which fills the bar at once.
	 */
	public void hitByEnemy() {
		screen.game.getSoundManager().playMissSound();
		screen.showRedBackgroundForInstant();
		krishnaTouchEnemyCurrent++;
	}
	public void hitByEvilEnemy() {
		screen.game.getSoundManager().playMissSound();
		screen.showRedBackgroundForInstant();
		krishnaTouchEnemyCurrent += 15;
	}
	public void hitByEvilEnemyWeapon() {
		screen.game.getSoundManager().playMissSound();
		screen.showRedBackgroundForInstant();
		krishnaTouchEnemyCurrent += 5;
	}
	
	public void hitByPinsHurdle( float x, float y) {
		screen.game.getSoundManager().playMissSound();
		screen.showLightEffect( x, y, LightEffectsHandler.LIGHT_EFFECT_TYPE.LIGHT_EFFECT_PARTICLE);
		screen.showRedBackgroundForInstant();
		krishnaTouchEnemyCurrent += 50;
	}
	
	/**
	 * A stronger knockback with more lift than hitByMachineEnemy, and no damage.
	 */
	public void hitByEnemyHead() {
		
		screen.game.getSoundManager().playMissSound();
		b2body.setLinearVelocity(0f, 0f);
		if( runningRight ) {
			b2body.applyLinearImpulse( new Vector2( -3f, 2.0f), b2body.getWorldCenter(), true );
		}else {
			b2body.applyLinearImpulse( new Vector2( 3f, 2.0f), b2body.getWorldCenter(), true );
		}
	}
	
	/**
	 * Balloon type 2 adds 5 hits (a third of the bar, since 15 fill it), type 3 adds 8, and any
	 * other type adds 1.
	 */
	public void hitByEnemyBalloonAction( short type) {
		//---HIT ENEMY BALLOON ACTIONS=======
		if( type == 2) {
			krishnaBalloonHitCount+=5;
		}else if( type == 3) {
			krishnaBalloonHitCount+=8;
		}else {
			krishnaBalloonHitCount++;
		}
		screen.showRedBackgroundForInstant();
		screen.game.getSoundManager().playWaterBalloonSound();
	}
	
	public void hitByHurdleBalloonAction() {
		krishnaBalloonHitCount+= 5;
		screen.showRedBackgroundForInstant();
	}
	
	/**
	 * 2000 particle hits fill the bar on their own.
	 */
	public void hitParticleAction() {// ====> HIT PARTICAL ACTIONS
		krishnaParticleHitCount++;
	}
	//=================================
	//		HIT ACTIONS END
	//=================================
	
	
	
	public void krishnaKillEnemy( float x, float y, float delta ) {
		enemyKilled++;
		screen.showCoinCreditItem(x, y);
		// particle effect
		screen.showLightEffect( x, y, LightEffectsHandler.LIGHT_EFFECT_TYPE.LIGHT_EFFECT_PARTICLE );
	}
	
	/**
	 * Each headshot is worth 10 coins on top of the headshot count.
	 */
	public void krishnaHeadShot() {
		headShots++;
		coinsCollected+= 10;
		
		screen.game.getSoundManager().playGiftSlideMsgSound();
		screen.showFlyingNotificationMsg(AssetLoader.headShotMsg);
	}
	
	public boolean isFlying() {
		return currentState == State.Falling || currentState == State.Jumping? true: false;
	}
	
	//Krishna action methods
	//===============================================
	public void pushKrishnaLeft() {
		krishnaStateHelper.pushKrishnaLeft();
	}
	
	public void pushKrishnaRight() {
		krishnaStateHelper.pushKrishnaRight();
	}

	public void stopKrishnaMovement() {
		krishnaStateHelper.stopKrishnaMovement();
	}
	public void jumpSmallKrishna() {
		
		krishnaStateHelper.jumpSmallKrishna();
	}


	public void jumpBigKrishna() {
		krishnaStateHelper.jumpBigKrishna();
	}	
	
	
	
	//Krishna body definition for physical world
	//================================================
	private void definePlayer() {
		BodyDef bdef = new BodyDef();
		bdef.position.set( x, y );
		
		bdef.type = BodyDef.BodyType.DynamicBody;
		b2body = world.createBody( bdef );
		// Gravity on this body is 4.7 times the world's.
		b2body.setGravityScale( 4.7f );
		FixtureDef fdef = new FixtureDef();
		CircleShape shape = new CircleShape();
		shape.setRadius( 0.41f );

		// collision category of Krishna and the categories it collides with
		fdef.filter.categoryBits = KrishnaGame.KRISHNA_BIT;
		fdef.filter.maskBits = 27738;
		
		fdef.friction = 0;
		fdef.shape = shape;
		
		b2body.createFixture( fdef ).setUserData( krishnaUserDataNormal );
		
		fdef.friction = 0.2f;
		shape.setRadius( 0.39999998f );
		shape.setPosition( new Vector2( 0, 0.79999995f ) );
		b2body.createFixture( fdef ).setUserData( krishnaUserDataNormal );
		//bottom fixture
		shape.setPosition( new Vector2( 0, -0.83f ) );
		b2body.createFixture( fdef ).setUserData( krishnaUserDataNormal );
		
		EdgeShape head = new EdgeShape();
		head.set( new Vector2(-0.29999998f, 1.35f), new Vector2(0.29999998f, 1.35f) );
		fdef.shape = head;
		b2body.createFixture( fdef ).setUserData( krishnaUserDataHead );
		shape.dispose();
		head.dispose();

	}
	//=================================================
	
	public GunInfoBoxData  changeGun() {
		if( currentGun == guns.size - 1) {
			currentGun = 0;
		}else {
			currentGun++;
		}
		krishnaGunActionController.setUpGunOrHandBalloonActionControl(getCurrentGun());
		return getCurrentGun();
	}

	public GunInfoBoxData  getCurrentGun() {
		if( currentGun == -1) return null;
		return guns.get( currentGun );
	}
	/**
	 * Region objects come from AssetLoader and are shared, so the isFlipX checks flip each one
	 * only when its flip differs from the facing. Because the region keeps its flip between calls,
	 * it is flipped only when the facing changes.
	 */
	public TextureRegion getFrame( float dt ) {
		currentState = getState();
		TextureRegion region = null;
		switch( currentState ) {
		case Running :
			region = krishnaAnimationHelper.getKrishnaRun( stateTimer, true, throwBalloon );
			break;
		case Jumping:
			region = krishnaAnimationHelper.getKrishnaJump( stateTimer, true );
			break;
		case Falling:
			region = krishnaAnimationHelper.getKrishnaJump( stateTimer, true );
			break;
		case Idle:
			region = krishnaAnimationHelper.getKrishnaIdle( stateTimer, true );
			break;
		case Standing :
		default:
			region = krishnaAnimationHelper.getKrishnaStanding( stateTimer, true, runningRight, throwBalloon );
			break;
		}
		if( ( !runningRight && !region.isFlipX() ) ) {
			region.flip( true, false );
			runningRight = false;
		}else if( runningRight && region.isFlipX() ) {
			region.flip( true, false );
			runningRight = true;
		}		
		// stateTimer restarts at 0 on any state change and otherwise grows by dt, so each
		// animation plays from its first frame.
		stateTimer = currentState == previousState ? stateTimer + dt : 0;
		previousState = currentState;
		return region;
	}
	
	/**
	 * Upward velocity means Jumping, and downward velocity right after Jumping stays Jumping, so a
	 * whole jump arc shows the jump frames. Other downward motion is Falling and horizontal motion
	 * is Running; this method does not return Idle.
	 */
	public State getState() {
		
		if( b2body.getLinearVelocity().y > 0 || ( b2body.getLinearVelocity().y < 0 && 
				previousState ==State.Jumping ) ) {
			return State.Jumping;
		}else if( b2body.getLinearVelocity().y < 0 ) {
			return State.Falling;
		}else if( b2body.getLinearVelocity().x != 0 ){
			return State.Running;
		}
		return State.Standing;
	}
	
	public int getKrishnaHealthInPercentage() {
		// A healthBar of 0.25 gives (int)(100 * 0.75) = 75.
		return  (int)( 100f * ( 1.0f - healthBar ) );
	}
	
	public int getKrishnaBubblesInPercentage( int totalBubbles ) {
		// Integer division truncates: 2 of 3 bubbles gives 200 / 3 = 66.
		if( totalBubbles == 0 ) return 0;
		return  ( 100 * ( bubblesStarsCollected) / totalBubbles);
	}
	
	public int getKrishnaEnemiesKilledInPercentage(int totalEnemies) {
		if( totalEnemies == 0 ) return 0;
		return  ( 100 * ( enemyKilled ) / totalEnemies);
		
	}
	public float getBodyX() {
		return b2body.getPosition().x;
	}
	
	public float getBodyY() {
		return b2body.getPosition().y;
	}
	
	/**
	 * Attached to fixtures as user data so contact handling can reach the Krishna and the touched
	 * part.
	 */
	public class KrishnaUserData {
		public Krishna krishna;
		public String partId;
		public KrishnaUserData( Krishna krishna, String partId ) {
			this.krishna = krishna;
			this.partId = partId;
			++KrishnaGame.OBJECT_ALLOCATED_COUNT;
		}
	}
}
