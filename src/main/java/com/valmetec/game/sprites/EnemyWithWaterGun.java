/*
 * Builds an enemy that patrols between _startX and _endX and attacks with one of four guns, chosen
 * from the enemy type and a number at the end of userDataId. Each update counts down an attack
 * timer and, when Krishna is near face to face, either launches a WaterBalloon body or asks the
 * screen to show a water-gun stream. The enemy owns the balloons it launches: it updates them,
 * drops them once they have blasted, draws them after itself, and disposes of them before the
 * superclass disposes.
 */
package com.valmetec.game.sprites;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.valmetec.game.model.WaterBalloon;
import com.valmetec.game.screens.TestGameScreen;
import com.valmetec.game.ui.AssetLoader;

import java.util.Iterator;

public class EnemyWithWaterGun extends Enemy {

    /**
     * Declaration order matches the gun number parsed from userDataId: 0 single balloon, 1 single
     * water, 2 double balloon, 3 double water.
     */
    public enum GUN_TYPE {
        BALLOON_SINGLE_GUN,
        WATER_SINGLE_GUN,
        BALLOON_DOUBLE_GUN,
        WATER_DOUBLE_GUN
    }

    private GUN_TYPE gunType;
    private Animation<TextureRegion> animation;

    /**
     * Seconds between attack checks, lowered to 0.43 for the double balloon gun; the first
     * countdown still starts at 0.8 because actionTime is set before the constructor body runs.
     */
    private float ACTION_TIME_INTERVAL = 0.8f;
    float actionTime = ACTION_TIME_INTERVAL;

    /**
     * Balloons launched by this enemy and still alive; the enemy owns their disposal.
     */
    private Array<WaterBalloon> balloons = new Array<WaterBalloon>();

    public EnemyWithWaterGun(TestGameScreen screen, World world, String userDataId, float startX, float endX,
                             boolean runningRight, EnemyType enemyType) {
        super(screen, world, userDataId, startX, endX, runningRight, enemyType);
        initAnimation(enemyType, userDataId);
    }

    public EnemyWithWaterGun(TestGameScreen screen, World world, String userDataId, float x, float startX, float endX,
                             boolean runningRight, EnemyType enemyType) {
        super(screen, world, userDataId, x, startX, endX, runningRight, enemyType);
        initAnimation(enemyType, userDataId);
    }

    public EnemyWithWaterGun(TestGameScreen screen, World world, String userDataId, MapProperties mapProperties,
                             Rectangle rectangle, EnemyType enemyType) {
        super(screen, world, userDataId, mapProperties, rectangle, enemyType);
        initAnimation(enemyType, userDataId);
    }

    /**
     * Each water-gun type indexes its own animation array by the parsed gun number, so that number
     * also picks the sprite set; MADHU and RAJU also raise MAX_SPEED to 4, which caps pushLeft and
     * pushRight.
     */
    private void initAnimation(EnemyType enemyType, String userDataId) {
        switch (enemyType) {
            case LALITA_GIRL_WATER_GUN:
                animation = AssetLoader.lalitaWaterGunAnimations[getSelectedGunAndUpdateActionTime(userDataId, "lalita-water-gun")];
                break;
            case SUNITA_GIRL_WATER_GUN:
                animation = AssetLoader.sunitaWaterGunAnimations[getSelectedGunAndUpdateActionTime(userDataId, "sunita-water-gun")];
                break;
            case TAKLU_WATER_GUN:
                animation = AssetLoader.takluWaterGunAnimations[getSelectedGunAndUpdateActionTime(userDataId, "taklu-water-gun")];
                break;
            case MADHU_WATER_GUN:
                animation = AssetLoader.madhuWaterGunAnimations[getSelectedGunAndUpdateActionTime(userDataId, "madhu-water-gun")];
                MAX_SPEED = 4f;
                break;
            case RAJU_WATER_GUN:
                animation = AssetLoader.rajuWaterGunAnimations[getSelectedGunAndUpdateActionTime(userDataId, "raju-water-gun")];
                MAX_SPEED = 4f;
                break;
            default:
                break;
        }
    }

    // gun index: < SINGLE BALLOON , SINGLE WATER , DOUBLE BALLOON , DOUBLE WATER >
    private int getSelectedGunAndUpdateActionTime(String userDataId, String actorName) {
        // Strips the actor name and any dashes, for example "raju-water-gun-2" gives "2", which is
        // BALLOON_DOUBLE_GUN, and a bare "raju-water-gun" gives an empty string and so gun 0; any
        // other leftover text makes Integer.parseInt throw NumberFormatException.
        String gunNumberText = userDataId.replace(actorName, "");
        if (gunNumberText.contains("-")) gunNumberText = gunNumberText.replace("-", "");
        int selectedGun = 0;
        if (!gunNumberText.isEmpty()) {
            selectedGun = Integer.parseInt(gunNumberText);
        }

        switch (selectedGun) {
            case 0:
                gunType = GUN_TYPE.BALLOON_SINGLE_GUN;
                break;
            case 1:
                gunType = GUN_TYPE.WATER_SINGLE_GUN;
                break;
            case 2:
                gunType = GUN_TYPE.BALLOON_DOUBLE_GUN;
                ACTION_TIME_INTERVAL = 0.43f;
                break;
            case 3:
                gunType = GUN_TYPE.WATER_DOUBLE_GUN;
                break;
        }

        return selectedGun;
    }

    /**
     * Balloon bodies are disposed and the list is cleared before the superclass dispose runs.
     */
    public void dispose() {
        for (WaterBalloon balloon : balloons) {
            balloon.dispose();
        }
        balloons.clear();
        balloons = null;
        super.dispose();
    }

    public void update(float dt) {
        super.update(dt);

        // A killed enemy reports its body position to the screen before disposing, so the position
        // is read while the body still exists.
        if (isDie) {
            screen.krishnaKillEnemy(getBodyX(), getBodyY(), dt);
            dispose();
        } else if (isAutoDie) {
            dispose();
        } else {
            // Attack checks run only when the timer runs out; the reset adds this frame's dt, for
            // example 0.8 + 0.016 = 0.816, so at most one attack happens per interval.
            actionTime -= dt;
            if (actionTime < 0) {
                actionTime = ACTION_TIME_INTERVAL + dt;
                if (checkIfKrishnaIsNearFaceToFaceForAttack()) {
                    attack();
                }
            }
            // A small impulse is applied every frame whether or not the enemy attacked.
            pushToWalk(0.1f, 0);
            // A blasted balloon is removed from the list here, so it is no longer drawn or updated
            // in later frames.
            Iterator<WaterBalloon> iterator = balloons.iterator();
            while (iterator.hasNext()) {
                WaterBalloon balloon = iterator.next();
                if (balloon.getIsBlast()) iterator.remove();
                balloon.update(dt);
            }
        }
    }

    /**
     * Balloons are drawn after the enemy body, so they appear on top of it.
     */
    public void drawEnemy(Batch batch, float delta) {
        super.drawEnemy(batch, delta);
        for (WaterBalloon balloon : balloons) {
            balloon.draw(batch, delta);
        }
    }

    @Override
    protected void setMaxBalloonsHitToDie() {
        MAX_BALLOONS_HIT_TO_DIE = 3;
    }

    @Override
    protected TextureRegion getRegion() {
        TextureRegion frame;
        if (enemyType == EnemyType.MADHU_WATER_GUN) {
            frame = animation.getKeyFrame(stateTimer, true);
        } else if (enemyType == EnemyType.TAKLU_WATER_GUN) {
            frame = animation.getKeyFrame(stateTimer, true);
        } else if (enemyType == EnemyType.LALITA_GIRL_WATER_GUN) {
            frame = animation.getKeyFrame(stateTimer, true);
        } else if (enemyType == EnemyType.RAJU_WATER_GUN) {
            frame = animation.getKeyFrame(stateTimer, true);
        } else if (enemyType == EnemyType.TAKLU_WATER_GUN) {
            frame = animation.getKeyFrame(stateTimer, true);
        } else if (enemyType == EnemyType.SUNITA_GIRL_WATER_GUN) {
            frame = animation.getKeyFrame(stateTimer, true);
        } else {
            frame = null;
        }
        return frame;
    }

    /**
     * While Krishna is not face to face, the enemy is pushed toward its current patrol end. Within
     * 1 unit of that end, a bare impulse is applied the other way instead, and that impulse is not
     * capped by MAX_SPEED.
     */
    public void pushToWalk(float x, float y) {
        if (runningRight) {
            if (!checkIfKrishnaIsNearFaceToFace()) {
                if (b2body.getPosition().x < (_endX - 1f)) {
                    pushRight(x, y);
                } else {
                    b2body.applyLinearImpulse(new Vector2(-x, y), b2body.getWorldCenter(), true);
                }
            }
        } else {
            if (!checkIfKrishnaIsNearFaceToFace()) {
                if (b2body.getPosition().x > (_startX + 1f)) {
                    pushLeft(x, y);
                } else {
                    b2body.applyLinearImpulse(new Vector2(x, y), b2body.getWorldCenter(), true);
                }
            }
        }
    }

    /**
     * The balloon guns launch a physics balloon and the water guns ask the screen to draw a
     * stream.
     */
    private void attack() {
        if (gunType == GUN_TYPE.BALLOON_SINGLE_GUN || gunType == GUN_TYPE.BALLOON_DOUBLE_GUN) {
            throwBallonWithGunAttack(gunType);
        } else if (gunType == GUN_TYPE.WATER_SINGLE_GUN || gunType == GUN_TYPE.WATER_DOUBLE_GUN) {
            throwWaterWithGunAttack(gunType);
        }
    }

    /**
     * The stream starts 0.8 ahead of the body in the facing direction and 0.4 above it. The last
     * argument is 0 for the single gun and 1 for the double gun.
     */
    private void throwWaterWithGunAttack(GUN_TYPE gunType) {
        screen.game.getSoundManager().playWaterGunSound();
        if (runningRight) {
            if (gunType == GUN_TYPE.WATER_SINGLE_GUN) {
                screen.showWaterGun(b2body.getPosition().x + 0.8f, b2body.getPosition().y + 0.4f, runningRight, true, 0);
            } else {
                screen.showWaterGun(b2body.getPosition().x + 0.8f, b2body.getPosition().y + 0.4f, runningRight, true, 1);
            }
        } else {
            if (gunType == GUN_TYPE.WATER_SINGLE_GUN) {
                screen.showWaterGun(b2body.getPosition().x - 0.8f, b2body.getPosition().y + 0.4f, runningRight, true, 0);
            } else {
                screen.showWaterGun(b2body.getPosition().x - 0.8f, b2body.getPosition().y + 0.4f, runningRight, true, 1);
            }
        }
    }

    /**
     * The balloon spawns 0.5 above the body center. Facing right, the impulse is 11 (with 1.5
     * upward) for the single gun and 21 for the double gun; facing left, it is -21 for the double
     * gun and -11 otherwise, both with 1 upward.
     */
    private void throwBallonWithGunAttack(GUN_TYPE gunType) {
        screen.game.getSoundManager().playBlopSound();
        WaterBalloon waterBalloon = new WaterBalloon(screen, world, new Vector2(b2body.getPosition().x,
                b2body.getPosition().y + 0.5f), false,
                runningRight, (short) 1);
        balloons.add(waterBalloon);
        if (runningRight) {
            if (gunType == GUN_TYPE.BALLOON_SINGLE_GUN) {
                waterBalloon.getBody().applyLinearImpulse(new Vector2(11f, 1.5f), waterBalloon.getBody().getWorldCenter(), true);
            } else {
                waterBalloon.getBody().applyLinearImpulse(new Vector2(21f, 1f), waterBalloon.getBody().getWorldCenter(), true);
            }
        } else {
            if (gunType == GUN_TYPE.BALLOON_DOUBLE_GUN) {
                waterBalloon.getBody().applyLinearImpulse(new Vector2(-21f, 1f), waterBalloon.getBody().getWorldCenter(), true);
            } else {
                waterBalloon.getBody().applyLinearImpulse(new Vector2(-11f, 1f), waterBalloon.getBody().getWorldCenter(), true);
            }
        }
    }

    /**
     * Adds nothing to the superclass body definition.
     */
    @Override
    public void define() {
        super.define();
    }

}
