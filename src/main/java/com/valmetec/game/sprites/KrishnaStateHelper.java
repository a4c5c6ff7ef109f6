/*
 * Moves the player body with Box2D impulses and applies the effects of touching each kind of
 * collectible. It holds one Krishna and reads and writes that object's body, currentState, jumpNo
 * and collection counters directly. It also calls the Krishna's screen for sounds, light effects,
 * popups and level completion. Jumps depend on currentState being Jumping or Falling while
 * airborne and on jumpNo, which this class only ever increments.
 */
package com.valmetec.game.sprites;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.valmetec.game.model.CreditItem;
import com.valmetec.game.model.CreditItem.CreditItemType;
import com.valmetec.game.particle_effects.LightEffectsHandler.LIGHT_EFFECT_TYPE;
import com.valmetec.game.ui.AssetLoader;

public class KrishnaStateHelper implements Disposable {
	// force vectors for jumping and pushing
    private Vector2 krishnaPushLeft = new Vector2(-0.5f, 0);
    private Vector2 krishnaPushRight = new Vector2(0.5f, 0);
    /**
     * Impulses in Box2D units; the double jump is weaker than the big jump because it is applied
     * after the vertical velocity has been cleared to zero.
     */
    private Vector2 krishnaSmallJumpVector = new Vector2(0, 14f);
    private Vector2 krishnaBigJumpVector = new Vector2(0, 18.5f);
    private Vector2 krishnaDoubleJumpVector = new Vector2(0, 15.5f);
    private Krishna krishna;
    
    public KrishnaStateHelper(Krishna krishna) {
    	this.krishna = krishna;
    }
	
    @Override
    public void dispose() {
    	krishnaPushLeft = null;
    	krishnaPushRight = null;
    	krishnaSmallJumpVector = null;
    	krishnaBigJumpVector = null;
    	krishnaDoubleJumpVector = null;
    }
    
	/**
	 * Adds a fixed -0.5 impulse on each call only while x velocity is still at or above -6.5, so
	 * calls every frame accelerate the body up to about that cap. The check comes before the
	 * impulse, so the last push can overshoot the cap by one impulse divided by the body's mass.
	 */
	public void pushKrishnaLeft() {
		if (krishna.b2body.getLinearVelocity().x >= -6.5) {
			krishna.b2body.applyLinearImpulse(krishnaPushLeft, krishna.b2body.getWorldCenter(), true);
		}
	}

	/**
	 * Mirror of pushKrishnaLeft, with the cap at +6.5.
	 */
	public void pushKrishnaRight() {
		if (krishna.b2body.getLinearVelocity().x <= 6.5) {
			krishna.b2body.applyLinearImpulse(krishnaPushRight, krishna.b2body.getWorldCenter(), true);
		}
	}
	
	/**
	 * Zeroes both velocity components only when the body is moving sideways and is neither Jumping
	 * nor Falling, so momentum in the air is kept. When x is already zero nothing is changed.
	 */
	public void stopKrishnaMovement() {
		if (krishna.b2body.getLinearVelocity().x > 0 && (krishna.currentState != Krishna.State.Falling && krishna.currentState != Krishna.State.Jumping)) {
			krishna.b2body.setLinearVelocity(0, 0);
		}else if (krishna.b2body.getLinearVelocity().x < 0 && (krishna.currentState != Krishna.State.Falling && krishna.currentState != Krishna.State.Jumping)) {
			krishna.b2body.setLinearVelocity(0, 0);
		}
	}
	
	/**
	 * Ground-only jump with the smaller impulse; unlike jumpBigKrishna it leaves currentState and
	 * jumpNo untouched.
	 */
	public void jumpSmallKrishna() {
        if (krishna.currentState != Krishna.State.Jumping && krishna.currentState != Krishna.State.Falling) {
        	krishna.screen.game.getSoundManager().playJumpSound();
        	krishna.b2body.applyLinearImpulse(krishnaSmallJumpVector, krishna.b2body.getWorldCenter(), true);
        }
	}
	
	/**
	 * From the ground it applies an 18.5 impulse, marks Jumping and raises jumpNo; in the air it
	 * fires once more only when jumpNo is 1. Trace: jumpNo 0 gives a ground jump and becomes 1,
	 * then an air press becomes 2, and any later press does nothing until jumpNo is lowered
	 * elsewhere. Setting Jumping at once stops a second press before the next state update from
	 * being taken as another ground jump.
	 */
	public void jumpBigKrishna() {
		//Big Krishna jump that can also be used for double jump
		if (krishna.currentState != Krishna.State.Jumping && krishna.currentState != Krishna.State.Falling) {            
			krishna.screen.game.getSoundManager().playJumpSound();
            krishna.b2body.applyLinearImpulse(krishnaBigJumpVector, krishna.b2body.getWorldCenter(), true);
            krishna.currentState = Krishna.State.Jumping;
            krishna.jumpNo++;
        }else if ((krishna.currentState == Krishna.State.Jumping || krishna.currentState == Krishna.State.Falling) && krishna.jumpNo == 1) {
        	krishna.screen.game.getSoundManager().playJumpSound();
        	// Clearing vertical speed first makes the double jump's height the same whether the
        	// body is still rising or already falling.
        	krishna.b2body.setLinearVelocity(krishna.b2body.getLinearVelocity().x, 
        			0.0f);
        	krishna.b2body.applyLinearImpulse(krishnaDoubleJumpVector, krishna.b2body.getWorldCenter(), true);
            krishna.currentState = Krishna.State.Jumping;
            krishna.jumpNo++;
        }
	}

	/**
	 * Dispatches on the item type through one if-else chain, so each item triggers at most one
	 * branch and types not listed do nothing. Balloons add 1, 10 (BALLOON_GROUP) or 25, and coins
	 * add 1 or 25.
	 */
	public void collectCredit(CreditItem creditItem) {
		if (creditItem.getType() == CreditItemType.BALLOON) {
			krishna.balloonsCollected++;
	    	krishna.screen.game.getSoundManager().playCredtitItem1SoundDrop();
	    	krishna.screen.showLightEffect(
	    			creditItem.getBodyX() , creditItem.getBodyY() , LIGHT_EFFECT_TYPE.LIGHT_EFFECT_FIRE_SCATTER);
		}else if (creditItem.getType() == CreditItemType.HELP_POPUP_LEFT_RIGHT) {
    		krishna.screen.game.getSoundManager().playGiftSlideMsgSound();
    		krishna.screen.showHelpScreenPopup((byte)1);
		}else if (creditItem.getType() == CreditItemType.HELP_POPUP_JUMP) {
	    	krishna.screen.game.getSoundManager().playCredtitItem1SoundDrop();
    		krishna.screen.game.getSoundManager().playGiftSlideMsgSound();
    		krishna.screen.showHelpScreenPopup((byte)2);
		}else if (creditItem.getType() == CreditItemType.HELP_POPUP_HAND_BALLOON) {
			krishna.screen.game.getSoundManager().playCredtitItem1SoundDrop();
    		krishna.screen.game.getSoundManager().playGiftSlideMsgSound();
    		krishna.screen.showHelpScreenPopup((byte)3);
		}else if (creditItem.getType() == CreditItemType.HELP_POPUP_GUN) {
    		krishna.screen.game.getSoundManager().playGiftSlideMsgSound();
    		krishna.screen.showHelpScreenPopup((byte)4);
		}else if (creditItem.getType() == CreditItemType.HELP_POPUP_CHANGE_GUN) {
    		krishna.screen.game.getSoundManager().playGiftSlideMsgSound();
    		krishna.screen.showHelpScreenPopup((byte)5);
		}else if (creditItem.getType() == CreditItemType.GIFT_GUN) {
    		krishna.screen.game.getSoundManager().playGiftSlideMsgSound();
    		krishna.screen.showLightEffect(
    				creditItem.getBodyX() , creditItem.getBodyY() , LIGHT_EFFECT_TYPE.LIGHT_EFFECT_STAR);
    		krishna.screen.showMovingGunImage(
    				creditItem.getBodyX() , creditItem.getBodyY());
    		krishna.screen.game.getWaterGunInfoManager().unlockGun(0,1);
		}else if (creditItem.getType() == CreditItemType.GIFT_COIN_25) {
    		krishna.coinsCollected += 25;
    		krishna.screen.game.getSoundManager().playGiftSlideMsgSound();
	    	krishna.screen.showFlyingNotificationMsg(AssetLoader.plusCoins25Msg);
    		krishna.screen.showLightEffect(
    				creditItem.getBodyX() , creditItem.getBodyY() , LIGHT_EFFECT_TYPE.LIGHT_EFFECT_STAR);
		}else if (creditItem.getType() == CreditItemType.GIFT_BALLOONS_25) {
    		krishna.balloonsCollected += 25;
    		krishna.screen.game.getSoundManager().playGiftSlideMsgSound();
	    	krishna.screen.showFlyingNotificationMsg(AssetLoader.plusBallons25Msg);
    		krishna.screen.showLightEffect(
    				creditItem.getBodyX() , creditItem.getBodyY() , LIGHT_EFFECT_TYPE.LIGHT_EFFECT_STAR);
		}else if (creditItem.getType() == CreditItemType.GIFT_SAFE_SHIELD) {
    		krishna.screen.game.getSoundManager().playGiftSlideMsgSound();
	    	krishna.screen.showFlyingScore(creditItem.getBodyX(), creditItem.getBodyY() , 1,"GIFT_SAFE_SHIELD");
    		krishna.screen.showLightEffect(
    				creditItem.getBodyX() , creditItem.getBodyY() , LIGHT_EFFECT_TYPE.LIGHT_EFFECT_STAR);
		}else if (creditItem.getType() == CreditItemType.GIFT_DRYME) { 
    		krishna.screen.game.getSoundManager().playGiftSlideMsgSound();
	    	krishna.screen.showFlyingScore(creditItem.getBodyX(), creditItem.getBodyY() , 1,"GIFT_DRYME");
    		krishna.screen.showLightEffect(
    				creditItem.getBodyX() , creditItem.getBodyY() , LIGHT_EFFECT_TYPE.LIGHT_EFFECT_STAR);
		}else if (creditItem.getType() == CreditItemType.BALLOON_GROUP) {
    		krishna.balloonsCollected += 10;
    		krishna.screen.game.getSoundManager().playGiftSlideMsgSound();
	    	krishna.screen.showFlyingNotificationMsg(AssetLoader.plusBallons10Msg);
    		krishna.screen.showLightEffect(
    				creditItem.getBodyX() , creditItem.getBodyY() , LIGHT_EFFECT_TYPE.LIGHT_EFFECT_STAR);
		}else if (creditItem.getType() == CreditItemType.BUBBLE_STAR ||
	    		creditItem.getType() == CreditItemType.JUMPING_STAR) {
	    		krishna.bubblesStarsCollected++;
		    	krishna.screen.game.getSoundManager().playStarsJewelSound();
	    		krishna.screen.showLightEffect(
	    				creditItem.getBodyX() , creditItem.getBodyY() , LIGHT_EFFECT_TYPE.LIGHT_EFFECT_STAR);
	    		krishna.screen.showMovingBubbleStarImage(creditItem.getBodyX() , creditItem.getBodyY());
		}else if (creditItem.getType() == CreditItemType.BUBBLE_HEART) {
	    		krishna.increaseHealth();
		    	krishna.screen.game.getSoundManager().playStarsJewelSound();
	    		krishna.screen.showLightEffect(
	    				creditItem.getBodyX() , creditItem.getBodyY() , LIGHT_EFFECT_TYPE.LIGHT_EFFECT_SMOKE_CLOUD);
		}else if (creditItem.getType() == CreditItemType.COIN) {
	    		krishna.coinsCollected++;
		    	krishna.screen.game.getSoundManager().playCoinSound();
	    		krishna.screen.showLightEffect(
	    				creditItem.getBodyX() , creditItem.getBodyY() , LIGHT_EFFECT_TYPE.LIGHT_EFFECT_FIRE_SCATTER);
	    		krishna.screen.showMovingCoinImage(creditItem.getBodyX() , creditItem.getBodyY() , 0.6f , "coin" );
		}else if (creditItem.getType() == CreditItemType.JUMPING_PINS_HURDLE) { 
			// Damage is placed at the player's own body position, not at the item's position.
			krishna.hitByPinsHurdle(krishna.getBodyX(), krishna.getBodyY());
		}else if (creditItem.getType() == CreditItemType.GAME_RED_FLAG) { 
			// Touching the flag completes the level only when the level has no evil enemy, or when
			// evilEnemies is empty; otherwise the touch is ignored. RADHA_CAGE below uses the same
			// rule.
			if ((krishna.screen.level.isLevelWithEvilEnemy && krishna.screen.evilEnemies.size == 0)
					|| !krishna.screen.level.isLevelWithEvilEnemy) {
		        krishna.screen.completeGame();
		    }	        
		}else if (creditItem.getType() == CreditItemType.RADHA_CAGE) { 
			if ((krishna.screen.level.isLevelWithEvilEnemy && krishna.screen.evilEnemies.size == 0)
					|| !krishna.screen.level.isLevelWithEvilEnemy) {
		        krishna.screen.completeGame();
			}
		}
	}
}
