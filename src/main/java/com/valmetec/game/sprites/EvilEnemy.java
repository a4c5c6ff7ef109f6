/*
 * Holds the shared state of a larger enemy: its Box2D body, animation state and timer, hit
 * counters, patrol bounds and thrown balloons. drawEnemy draws the balloons, then gets a frame
 * through getFrame, which calls getState and the getRegion hook and flips the frame to the facing
 * direction. Many behaviour hooks here have empty bodies or return fixed values. setBoundaryLimits
 * turns map values into world positions, and dispose releases the balloons and the body.
 */
package com.valmetec.game.sprites;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.model.WaterBalloon;
import com.valmetec.game.screens.TestGameScreen;

public class EvilEnemy {

    public enum State {Standing, Running, Jumping, Falling}

    /**
     * Pairs an enemy with a part id, so one enemy can be told apart across several parts.
     */
    public class EvilEnemyUserData {
        public EvilEnemy enemy;
        public String partId;
    }

    public enum EvilEnemyType {
        SKULLBOY_GREEN, YETI_3, GOBLIN_PURPLE
    }

    /**
     * drawEnemy and dispose loop over this list, so it must be set before either is called.
     */
    protected Array<WaterBalloon> balloons;
    protected World world;
    protected TestGameScreen screen;
    protected Body b2body;
    protected State currentState;
    protected State previousState;
    protected float stateTimer;
    protected boolean runningRight;
    public boolean isDie;
    public boolean isAutoDie;
    protected int enemyBalloonHitCount;
    protected int enemyParticleHitCount;

    protected float healthBar;

    /**
     * Seconds for the action countdown and for the stop-and-fight countdown; both timers start at
     * these values.
     */
    protected float ACTION_TIME_INTERVAL = 2.2f;
    protected float STOP_WALK_AND_FIGHT_INTERVAL = 3f;
    float actionTime = ACTION_TIME_INTERVAL;
    float stopWalkFightActionTime = STOP_WALK_AND_FIGHT_INTERVAL;

    protected float KRISHNA_NEAR_POINT_BALLOON = 12f;
    protected float KRISHNA_NEAR_POINT_ATTACK1 = 3.5f;
    protected float KRISHNA_NEAR_POINT_ATTACK2 = 2.5f;

    public boolean isDefinedByTiled = false;
    boolean isThrowingAnyThing = false;
    protected float MAX_SPEED = 2.5f;
    protected boolean stopWalkAndFight;
    public boolean withGun = false;

    protected float _x = 0;
    protected float _y;
    protected float _startX = 0;
    protected float _endX = 0;

    public EvilEnemyType enemyType;

    /**
     * After this, b2body is null, so no method that reads the body (drawing, getState, getBodyX)
     * may run.
     */
    public void dispose() {
        for (WaterBalloon balloon : balloons) {
            balloon.dispose();
        }
        balloons.clear();
        balloons = null;
        world.destroyBody(b2body);
        b2body = null;
    }

    public void update(float dt) {

    }

    public void resetHealth() {
        enemyBalloonHitCount = 0;
        enemyParticleHitCount = 0;
    }

    public void drawEnemy(Batch batch, float delta) {
        for (WaterBalloon balloon : balloons) {
            balloon.draw(batch, delta);
        }
        TextureRegion region = getFrame(delta);
        // The frame is scaled four times in world units and drawn 1.6 region widths left of the
        // body center, for example a 32-pixel region is 128 * UNIT_SCALE_PPM wide and starts 51.2
        // * UNIT_SCALE_PPM to the left.
        float enemyWidth = region.getRegionWidth() * 4f;
        float enemyHeight = region.getRegionHeight() * 4f;
        batch.draw(region, b2body.getPosition().x - 3.2f * region.getRegionWidth() * KrishnaGame.UNIT_SCALE_PPM / 2,
                b2body.getPosition().y - 3.5f * region.getRegionHeight() * KrishnaGame.UNIT_SCALE_PPM / 2, enemyWidth * KrishnaGame.UNIT_SCALE_PPM, KrishnaGame.UNIT_SCALE_PPM * enemyHeight);
    }

    /**
     * Returns the horizontal distance only, as an absolute value, for example Krishna at 5 and the
     * enemy at 8 gives 3.
     */
    public float getKrishnaDistanceFromNearestEnemy() {
        float distance = screen.getPlayer().getBodyX() - getBodyX();
        if (distance < 0) distance *= -1;
        return distance;
    }

    public boolean checkIfKrishnaIsNear() {
        return true;
    }

    public boolean checkIfKrishnaIsNear(float KRISHNA_NEAR_POINT) {
        return true;
    }

    public void hitByWallAction() {
        runningRight = !runningRight;
    }

    public void hitBalloonAction() {
        enemyBalloonHitCount++;
        screen.game.getSoundManager().playWaterBalloonSound();
    }

    public void hitParticleAction() {
        enemyParticleHitCount++;
    }

    public void define() {
    }

    protected TextureRegion getRegion() {
        return null;
    }

    protected TextureRegion getFrame(float dt) {
        TextureRegion region;

        currentState = getState();

        region = getRegion();

        // TextureRegion.flip changes the region in place, so the isFlipX checks keep it from
        // toggling every frame. A negative velocity or facing left turns the frame left, and
        // runningRight is updated to match the sprite.
        if ((b2body.getLinearVelocity().x < 0 || !runningRight) && !region.isFlipX()) {
            region.flip(true, false);
            runningRight = false;
        } else if ((b2body.getLinearVelocity().x > 0 || runningRight) && region.isFlipX()) {
            region.flip(true, false);
            runningRight = true;
        }

        // stateTimer restarts from 0 on any state change, so the new state's animation begins at
        // its first frame.
        stateTimer = currentState == previousState ? stateTimer + dt : 0;

        previousState = currentState;

        return region;
    }

    public State getState() {
        // Descending straight after a jump still counts as Jumping. Only a descent from another
        // state is Falling, and horizontal motion counts only when vertical velocity is zero.
        if (b2body.getLinearVelocity().y > 0 || (b2body.getLinearVelocity().y < 0 && previousState == State.Jumping))
            return State.Jumping;
        else if (b2body.getLinearVelocity().y < 0) {
            return State.Falling;
        } else if (b2body.getLinearVelocity().x != 0) {
            return State.Running;
        } else {
            return State.Standing;
        }
    }

    public float getBodyX() {
        return b2body.getPosition().x;
    }

    public float getBodyY() {
        return b2body.getPosition().y;
    }

    public void setEnemyType(EvilEnemyType enemyType) {
        this.enemyType = enemyType;
    }

    public void setBoundaryLimits(String startX, String endX, Rectangle spawnPointRect) {
        // Each bound is scaled by 64 and then divided by UNIT_SCALE_PPM_UNDO, and a missing value
        // gives 0, for example "2" becomes 128 / UNIT_SCALE_PPM_UNDO. _y is the vertical center of
        // the spawn rectangle in world units.
        _startX = startX == null ? 0 : (Float.parseFloat(startX) * 64f) / KrishnaGame.UNIT_SCALE_PPM_UNDO;
        _x = _startX;
        _endX = endX == null ? 0 : (Float.parseFloat(endX) * 64f) / KrishnaGame.UNIT_SCALE_PPM_UNDO;
        _y = (spawnPointRect.getY() + (spawnPointRect.getHeight() / 2)) * KrishnaGame.UNIT_SCALE_PPM;
    }

    protected void pushLeft(float x, float y) {
        // The impulse is applied only while the leftward speed is at most MAX_SPEED, for example a
        // velocity of -2.6 against 2.5 gets no push; pushRight mirrors this.
        if (b2body.getLinearVelocity().x >= -MAX_SPEED) {
            b2body.applyLinearImpulse(new Vector2(-x, y), b2body.getWorldCenter(), true);
        }
    }

    protected void pushRight(float x, float y) {
        if (b2body.getLinearVelocity().x <= MAX_SPEED) {
            b2body.applyLinearImpulse(new Vector2(x, y), b2body.getWorldCenter(), true);
        }
    }

    protected boolean checkIfKrishnaAndEvilEnemyFaceEachOther() {
        return true;
    }

    protected void jump() {
    }

    protected boolean checkIfNeedToStopAndFightForSomeDistance() {
        return true;
    }

    protected void pushToWalk(float x, float y) {
    }

    protected void throwBalloon() {
    }

}
