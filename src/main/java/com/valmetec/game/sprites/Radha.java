/*
 * Creates a dynamic circular Box2D body for this character and picks an animation frame each time
 * from the body's velocity. getFrame calls getState, chooses a TextureRegion from AssetLoader,
 * flips it to face the direction of travel and then advances or resets stateTimer. getState reads
 * previousState, which only getFrame updates, so the state it returns depends on getFrame having
 * been called on earlier frames. Each instance adds one to KrishnaGame.OBJECT_ALLOCATED_COUNT.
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
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.ui.AssetLoader;

public class Radha {

	public static final float UNIT_SCALE_PPM = 0.01f;
	
	// Enum to set current state of the character
    public enum State {Standing, Running, Jumping, Falling};
    public State currentState;
    public State previousState;
    public World world;
    public Body b2body;
    /**
     * In the Standing state, 0 selects the flute animation and any other value selects the first
     * water gun frame.
     */
    public int testIndex = 0;
    public boolean withGun = false;

    private float stateTimer;
    private boolean runningRight;

    public Radha(World world){
    	this.world = world;
        definePlayer();
        currentState = State.Standing;
        previousState = State.Standing;
        stateTimer = 0;
        runningRight = false;
        KrishnaGame.OBJECT_ALLOCATED_COUNT++;
    }

    public void update(float dt){
    	
    }
    
    public void drawPlayer(Batch batch , float delta) {
    	
    }
        
    /**
     * Places the body at (20, 5) with a radius of 0.75, sets category bits to 4 and masks it to
     * collide only with fixtures that carry DEFAULT_BIT. The shapes are disposed after
     * createFixture because Box2D copies a shape into the fixture.
     */
    private void definePlayer() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(20f , 5f);
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.75f);
        fdef.filter.categoryBits = 4;
        fdef.filter.maskBits = KrishnaGame.DEFAULT_BIT;
        fdef.shape = shape;
        b2body.createFixture(fdef);

        //Create the head here (sensor on top of the body):
        EdgeShape head = new EdgeShape();
        head.set(new Vector2(-0.099999994f, 0.17999999f), new Vector2(0.099999994f, 0.17999999f));
        // Reuses fdef, so the head keeps the same filter bits. As a sensor it reports contacts
        // without pushing bodies apart, and its "head" user data lets contact handling tell it
        // apart from the body fixture.
        fdef.shape = head;
        fdef.isSensor = true;
        b2body.createFixture(fdef).setUserData("head");
        shape.dispose();
        head.dispose();
    }

    public TextureRegion getFrame(float delta) {        
    	TextureRegion region;
    	currentState = getState(); // get the current state. ie. jumping, running, standing...
        switch (currentState) {
            case Jumping:
	            region = AssetLoader.krishnaJumpAnimation.getKeyFrame(stateTimer , true);
                break;
            case Running:
            	if (withGun) {    	
	            	region = AssetLoader.krishnaWaterGunAnimations[0].getKeyFrame(stateTimer , true);
	            }else {
	            	region = AssetLoader.krishnaWalkAnimation.getKeyFrame(stateTimer , true);
	            }                
                break;
            case Falling:
            	region = AssetLoader.krishnaIdleRight;
                break;
            case Standing:
    	    	if (testIndex == 0) {
                    region = AssetLoader.krishnaFluteAnimation.getKeyFrame(stateTimer , true);
    	    	}else if (testIndex == 1) {
    	    		region = AssetLoader.krishnaWaterGunAnimations[0].getKeyFrame(0 , true);
    	    	}else {
    	    		region = AssetLoader.krishnaWaterGunAnimations[0].getKeyFrame(0 , true);
    	    	}                
                break;
            default:
            	region = AssetLoader.krishnaIdleRight;
                break;
        }

        // The regions are shared objects from AssetLoader, so a flip stays on them across calls;
        // the region is flipped only when its flip disagrees with the facing. Example: with x
        // velocity -2 and an unflipped region, the region is flipped and runningRight becomes
        // false. Because runningRight starts false, a standing character is drawn facing left.
        if((b2body.getLinearVelocity().x < 0 || !runningRight) && !region.isFlipX()){
            region.flip(true, false);
            runningRight = false;
        }else if((b2body.getLinearVelocity().x > 0 || runningRight) && region.isFlipX()){
            region.flip(true, false);
            runningRight = true;
        }

        // A change of state restarts the new animation from time 0; while the state stays the
        // same, the time accumulates delta.
        stateTimer = currentState == previousState ? stateTimer + delta : 0;
        previousState = currentState;
        return region;
    }
    
    public State getState() {
    	
    	// A body that falls after a jump stays Jumping, so the jump animation continues through
    	// the descent. Example: y velocity -1 with previousState Jumping gives Jumping; the same
    	// velocity after Running gives Falling. The tests compare floats exactly, so any nonzero x
    	// speed counts as Running.
    	if(b2body.getLinearVelocity().y > 0 || (b2body.getLinearVelocity().y < 0 && previousState == State.Jumping)) {       
            return State.Jumping;
        }else if(b2body.getLinearVelocity().y < 0) {           
            return State.Falling;
        }else if(b2body.getLinearVelocity().x != 0) {            
            return State.Running;
        }else {                   
            return State.Standing;  		
    	}    	
    }    
}
