/*
 * Picks the TextureRegion for each Krishna state. The krishnaHoldingGunGun flag switches to the
 * gun animations, indexed by the current gun's id. When Krishna's throwBalloon is set, the run and
 * standing frames come from the throw animation until it ends. The helper then clears throwBalloon
 * and resets stateTimer on the Krishna, so it writes back into the state that getFrame reads.
 */
package com.valmetec.game.sprites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.ui.AssetLoader;

public class KrishnaAnimationHelper implements Disposable {
	private Krishna krishna;
	
	/**
	 * Set through Krishna.setKrishnaHoldingGun; while true, getCurrentGun must not be null because
	 * its id indexes the gun animations.
	 */
	public  boolean krishnaHoldingGunGun = false;
	public KrishnaAnimationHelper(  Krishna krishna ) {
		this.krishna = krishna;
		++KrishnaGame.OBJECT_ALLOCATED_COUNT;
	}
	
	@Override
	public void dispose() {

	}
	
	public TextureRegion getKrishnaJump( float stateTimer, boolean looping ) {
		if( krishnaHoldingGunGun ) {
			// Airborne with a gun shows a fixed frame, key frame 0; standing with a gun uses key
			// frame 3.
			return AssetLoader.krishnaWaterGunAnimations[ krishna.getCurrentGun().id ].getKeyFrames()[0];
		}
		return AssetLoader.krishnaJumpAnimation.getKeyFrame( stateTimer, looping);
	}
	
	public TextureRegion getKrishnaRun( float stateTimer, boolean looping, boolean throwBalloon) {
		TextureRegion region;
		if( krishnaHoldingGunGun ) {
			region = AssetLoader.krishnaWaterGunAnimations[ krishna.getCurrentGun().id ].getKeyFrame( stateTimer, looping);
		}else {
			if( throwBalloon ) {
				// Once the throw ends, Krishna's stateTimer becomes 0, so the next getFrame call
				// restarts the walk cycle from dt.
				if( AssetLoader.krishnaThrowAnimation.isAnimationFinished( stateTimer ) ) {
					krishna.throwBalloon = false;
					krishna.stateTimer = 0;
					region = AssetLoader.krishnaWalkAnimation.getKeyFrame( stateTimer, looping);
				}else {
					region = AssetLoader.krishnaThrowAnimation.getKeyFrame( stateTimer, looping);
				}
			}else {
				region = AssetLoader.krishnaWalkAnimation.getKeyFrame( stateTimer, looping);
			}
		}
		return region ;
	}
	
	public TextureRegion getKrishnaStanding( float stateTimer, boolean looping, boolean looking_To_Right, boolean throwBalloon ) {
		TextureRegion region ;
		if( krishnaHoldingGunGun ) {
			region = AssetLoader.krishnaWaterGunAnimations[ krishna.getCurrentGun().id ].getKeyFrames()[3];
		}else {
			// Idle frames are separate left and right regions.
			if( looking_To_Right ) {
				if( throwBalloon ) {
					if( AssetLoader.krishnaThrowAnimation.isAnimationFinished( stateTimer ) ) {
						krishna.throwBalloon = false;
						krishna.stateTimer = 0;
						region = AssetLoader.krishnaIdleRight;
					}else {
						region = AssetLoader.krishnaThrowAnimation.getKeyFrame( stateTimer, looping);
					}
				}else {
					region = AssetLoader.krishnaIdleRight;
				}
			}else {
				if( throwBalloon ) {
					if( AssetLoader.krishnaThrowAnimation.isAnimationFinished( stateTimer ) ) {
						krishna.throwBalloon = false;
						krishna.stateTimer = 0;
						region = AssetLoader.krishnaIdleLeft;
					}else {
						region = AssetLoader.krishnaThrowAnimation.getKeyFrame( stateTimer, looping);
					}
				}else {
					region = AssetLoader.krishnaIdleLeft;
				}
			}		
		}
		return  region;
	}
	
	public TextureRegion getKrishnaThrow( float stateTimer, boolean looping ) {
		return AssetLoader.krishnaThrowAnimation.getKeyFrame( stateTimer, looping);
	}
	/**
	 * The Idle state plays the flute animation.
	 */
	public TextureRegion getKrishnaIdle( float stateTimer, boolean looping ) {
		return AssetLoader.krishnaFluteAnimation.getKeyFrame( stateTimer, looping);
	}
	
	public TextureRegion getKrishnaFall( float stateTimer, boolean looping ) {
		return AssetLoader.krishnaJumpAnimation.getKeyFrame( stateTimer, looping);
	}
	
}
