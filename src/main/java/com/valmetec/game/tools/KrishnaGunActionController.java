/*
 * Turns Krishna's throw and fire requests into launched physics balloons or water-gun shots.
 * setUpGunOrHandBalloonActionControl must run before any firing. It always sets the hand-throw
 * impulses, and when gun data is given it derives the action type, gun impulses and fire interval
 * from the data's integer type. update accumulates two cooldown timers. The gun fire paths compare
 * these timers with their intervals and reset them when a shot goes through. Balloon guns use up
 * GunInfoBoxData bullets and give Krishna's own body a small horizontal impulse.
 */
package com.valmetec.game.tools;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.valmetec.game.model.GunInfoBoxData;
import com.valmetec.game.model.WaterBalloon;
import com.valmetec.game.particle_effects.LightEffectsHandler;
import com.valmetec.game.sprites.Krishna;

public class KrishnaGunActionController implements Disposable {
    private Krishna krishna;
    private GunInfoBoxData gunInfoBoxData;
    /**
     * Null until gun data is set up. It keeps its previous value if setActionType receives a
     * number outside 1 to 6.
     */
    private ACTION_TYPE type;
    private Vector2 linearImpulseForHandBalloonRight;
    private Vector2 linearImpulseForHandBalloonLeft;
    private Vector2 linearImpulseForGunBalloonRight;
    private Vector2 linearImpulseForGunBalloonLeft;
    private Vector2 linearImpulseForSecondGunBalloonRight;
    private Vector2 linearImpulseForSecondGunBalloonLeft;
    /**
     * Seconds since the last accepted gun-balloon attempt; fireGunBalloonByKrishna resets it to
     * zero.
     */
    public float throwGunBalloonTimer;
    public float waterBalloonTimer;
    /**
     * Starts at 0.5 s. setGunBalloonFrequency replaces it only for balloon types; water types keep
     * whatever value was there before.
     */
    public float TIME_INTERVAL_TO_THROW_NEXT_GUN_BALLOON = 0.5f;
    /**
     * Nothing in this class changes this value, so water shots are at least 0.5 s apart.
     */
    public float TIME_INTERVAL_TO_THROW_NEXT_WATER = 0.5f;
    /**
     * Impulse applied to Krishna's body when a gun balloon is fired facing right; the minus vector
     * is used when facing left.
     */
    Vector2 krishnaRepusionXPlus = new Vector2(0.5f, 0);
    Vector2 krishnaRepusionXMinus = new Vector2(-0.5f, 0);

    public KrishnaGunActionController(Krishna krishna) {
        this.krishna = krishna;
    }


    /**
     * The three balloon types go to fireGunBalloonByKrishna and the three water types go to
     * fireWaterByKrishna.
     */
    public enum ACTION_TYPE {
        BALLOON_SINGLE_SLOW_GUN,
        BALLOON_SINGLE_FAST_GUN,
        WATER_SINGLE_SLOW_GUN,
        WATER_SINGLE_FAST_GUN,
        BALLOON_DOUBLE,
        WATER_DOUBLE
    };

    @Override
    public void dispose() {

    }

    /**
     * The hand impulses are reset on every call. Gun state is replaced only when the data is
     * non-null, so passing null keeps any earlier gun.
     */
    public void setUpGunOrHandBalloonActionControl(GunInfoBoxData gunInfoBoxData) {
        setLinearImpulseForHandBalloon();
        if(gunInfoBoxData != null) {
            this.gunInfoBoxData = gunInfoBoxData;
            // The type must be set before the two setters below, because both switch on it.
            setActionType(gunInfoBoxData.type);
            setLinearImpulseForGunBalloon();
            setGunBalloonFrequency();
        }
    }

    /**
     * Call once per frame. Both timers run whether or not a gun is held.
     */
    public void update(float delta) {
        throwGunBalloonTimer += delta;
        waterBalloonTimer += delta;
    }

    /**
     * Hand throws have no cooldown. Each call creates a type-0 balloon and pushes it with ±13
     * horizontal and 0.25 vertical impulse, depending on the facing direction.
     */
    public void fireHandBalloonByKrishna() {
        // no booster
        WaterBalloon balloon = krishna.createKrishnaWaterBalloonWithType((short) 0);
        if(krishna.runningRight)
            balloon.getBody().applyLinearImpulse(linearImpulseForHandBalloonRight, balloon.getBody().getWorldCenter(), false);
        else
            balloon.getBody().applyLinearImpulse(linearImpulseForHandBalloonLeft, balloon.getBody().getWorldCenter(), false);

        krishna.screen.game.getSoundManager().playThrowSound();
    }

    public void fireWaterOrGunBalloonByKrishna() {
        // Without gun data, only the miss sound plays and nothing is launched.
        if(gunInfoBoxData == null) {
            // Play aim miss sound or un-available sound
            krishna.screen.game.getSoundManager().playMissSound();
        } else {
            // The holding-gun flag is set on every attempt, even when the cooldown below then
            // blocks the shot.
            krishna.setKrishnaHoldingGun(true);
            if(type == ACTION_TYPE.BALLOON_SINGLE_FAST_GUN || type == ACTION_TYPE.BALLOON_SINGLE_SLOW_GUN || type == ACTION_TYPE.BALLOON_DOUBLE) {
                fireGunBalloonByKrishna();
            } else if(type == ACTION_TYPE.WATER_SINGLE_SLOW_GUN || type == ACTION_TYPE.WATER_SINGLE_FAST_GUN || type == ACTION_TYPE.WATER_DOUBLE) {
                fireWaterByKrishna();
            }
        }
    }

    private void fireGunBalloonByKrishna() {
        // The comparison is strict: with a 0.3 s interval, a call at exactly 0.3 s is ignored. The
        // timer is reset before the bullet check, so the miss sound for an empty gun also follows
        // the cooldown.
        if(throwGunBalloonTimer <= TIME_INTERVAL_TO_THROW_NEXT_GUN_BALLOON)
            return;
        // Go ahead and launch Balloon(s)
        throwGunBalloonTimer = 0;
        // Check if any balloon remaining
        if(gunInfoBoxData.isBulletsRemaining()) {
            // Balloon Gun launch
            gunInfoBoxData.bulletFired();
            WaterBalloon secondBalloon = null;

            // Double mode creates the second balloon before the main one and calls bulletFired
            // twice, so each shot uses two bullets.
            if(type == ACTION_TYPE.BALLOON_DOUBLE) {
                krishna.screen.game.getSoundManager().playDoubleBalloonGunSound();
                secondBalloon = krishna.createKrishnaWaterBalloonWithType((short) 1);
                gunInfoBoxData.bulletFired();
            } else {
                krishna.screen.game.getSoundManager().playBlopSound();
            }

            // Booster balloon
            WaterBalloon balloon = krishna.createKrishnaWaterBalloonWithType((short) 1);

            if(krishna.runningRight) {
                balloon.getBody().applyLinearImpulse(linearImpulseForGunBalloonRight, balloon.getBody().getWorldCenter(), false);
                if(secondBalloon != null) {
                    // This impulse is applied at the first balloon's world centre, not at the
                    // second balloon's own centre.
                    secondBalloon.getBody().applyLinearImpulse(linearImpulseForSecondGunBalloonRight, balloon.getBody().getWorldCenter(), false);
                }
                // The light effect sits 1.1 ahead of the body when facing right and 0.65 to the
                // left when facing left, in both cases 0.15 up.
                krishna.screen.showLightEffect(krishna.getBodyX() + 1.1f, krishna.getBodyY() + 0.15f, LightEffectsHandler.LIGHT_EFFECT_TYPE.LIGHT_EFFECT_PARTICLE_SMALL);
                // Krishna is pushed 0.5 toward the facing direction, at the balloon's centre.
                // Passing true wakes Krishna's body, while the balloon impulses pass false.
                krishna.b2body.applyLinearImpulse(krishnaRepusionXPlus, balloon.getBody().getWorldCenter(), true);
            }
            else {
                balloon.getBody().applyLinearImpulse(linearImpulseForGunBalloonLeft, balloon.getBody().getWorldCenter(), false);
                if(secondBalloon != null) {
                    secondBalloon.getBody().applyLinearImpulse(linearImpulseForSecondGunBalloonLeft, balloon.getBody().getWorldCenter(), false);
                }
                krishna.screen.showLightEffect(krishna.getBodyX() - 0.65f, krishna.getBodyY() + 0.15f, LightEffectsHandler.LIGHT_EFFECT_TYPE.LIGHT_EFFECT_PARTICLE_SMALL);
                krishna.b2body.applyLinearImpulse(krishnaRepusionXMinus, balloon.getBody().getWorldCenter(), true);
            }
        }
        else {
            // No bulllets remaining.
            krishna.screen.game.getSoundManager().playMissSound();
        }
    }

    /**
     * Water shots use no bullets here. After the 0.5 s cooldown they play the water-gun sound and
     * pass the current type to Krishna to display.
     */
    private void fireWaterByKrishna() {
        if(waterBalloonTimer <= TIME_INTERVAL_TO_THROW_NEXT_WATER)
            return;
        // go ahead and launch water
        waterBalloonTimer = 0;
        krishna.screen.game.getSoundManager().playWaterGunSound();
        krishna.showWaterGun(type);
    }

    /**
     * Intervals shorten from slow to double: 0.4, 0.3 and 0.18 s. With 0.18 s, a double gun can
     * fire about five times per second, using about ten bullets.
     */
    private void setGunBalloonFrequency() {
        switch (type) {
            case BALLOON_SINGLE_SLOW_GUN:
                TIME_INTERVAL_TO_THROW_NEXT_GUN_BALLOON = 0.4f;
                break;
            case BALLOON_SINGLE_FAST_GUN:
                TIME_INTERVAL_TO_THROW_NEXT_GUN_BALLOON = 0.3f;
                break;
            case BALLOON_DOUBLE:
                TIME_INTERVAL_TO_THROW_NEXT_GUN_BALLOON = 0.18f;
                break;
            default:
                break;
        }
    }

    /**
     * The second-balloon impulses are assigned only for BALLOON_DOUBLE, which is the only type
     * that creates a second balloon.
     */
    private void setLinearImpulseForGunBalloon() {
        switch (type) {
            case BALLOON_SINGLE_SLOW_GUN:
                linearImpulseForGunBalloonRight = new Vector2(18f, 0.55f);
                linearImpulseForGunBalloonLeft = new Vector2(-18f, 0.55f);
                break;
            case BALLOON_SINGLE_FAST_GUN:
                linearImpulseForGunBalloonRight = new Vector2(23f, 0.5f);
                linearImpulseForGunBalloonLeft = new Vector2(-23f, 0.5f);
                break;
            case BALLOON_DOUBLE:
                linearImpulseForGunBalloonRight = new Vector2(35f, 0.5f);
                linearImpulseForGunBalloonLeft = new Vector2(-35f, 0.5f);
                linearImpulseForSecondGunBalloonRight = new Vector2(25f, 2f);
                linearImpulseForSecondGunBalloonLeft = new Vector2(-25f, 2f);
                break;
            default:
                break;
        }
    }

    private void setLinearImpulseForHandBalloon() {
        linearImpulseForHandBalloonRight = new Vector2(13f,0.25f);
        linearImpulseForHandBalloonLeft = new Vector2(-13f,0.25f);
    }

    /**
     * Maps GunInfoBoxData's integer type to an action: 1 and 2 are single balloon guns, 3 and 4
     * single water guns, 5 the balloon double and 6 the water double. Any other value leaves type
     * as it was.
     */
    private void setActionType(int gunType) {
        switch (gunType) {
            case 1:
                type = ACTION_TYPE.BALLOON_SINGLE_SLOW_GUN;
                break;
            case 2:
                type = ACTION_TYPE.BALLOON_SINGLE_FAST_GUN;
                break;
            case 3:
                type = ACTION_TYPE.WATER_SINGLE_SLOW_GUN;
                break;
            case 4:
                type = ACTION_TYPE.WATER_SINGLE_FAST_GUN;
                break;
            case 5:
                type = ACTION_TYPE.BALLOON_DOUBLE;
                break;
            case 6:
                type = ACTION_TYPE.WATER_DOUBLE;
                break;
        }
    }
}
