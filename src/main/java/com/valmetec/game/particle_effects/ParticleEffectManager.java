/*
 * Groups the game's four particle-effect handlers behind one object that shares a single physics
 * world among the three handlers that take one. The constructor builds every handler first. The
 * `show...` methods then pass each request straight to the handler for that kind of effect. Once
 * per frame `draw` steps and renders all of them, and `dispose` releases them in the same order.
 */
package com.valmetec.game.particle_effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Disposable;

public class ParticleEffectManager implements Disposable {

    private BalloonBallastHandler balloonBallastHandler;
    private WaterGunHandler waterGunHandler;
    private BucketWaterEffectHandler bucketWaterEffectHandler;
    private LightEffectsHandler lightEffectsHandler;

    /**
     * The same Box2D world goes to the balloon, water-gun and bucket handlers. The light handler
     * is built without it.
     */
    public ParticleEffectManager(World world) {
        balloonBallastHandler = new BalloonBallastHandler(world);
        waterGunHandler = new WaterGunHandler(world);
        bucketWaterEffectHandler = new BucketWaterEffectHandler(world);
        lightEffectsHandler = new LightEffectsHandler();
        loadParticleEffects();
    }

    public void start() {

    }

    /**
     * Handlers render in this fixed order into the one batch, so with an ordered batch such as
     * SpriteBatch the light effects land on top of the others. The same `delta` advances every
     * handler.
     */
    public void draw(Batch batch, float delta) {
        balloonBallastHandler.draw(batch, delta);
        waterGunHandler.draw(batch, delta);
        bucketWaterEffectHandler.draw(batch, delta);
        lightEffectsHandler.draw(batch, delta);
    }

    public void showBallonBlast(float x, float y, boolean enemy) {
        balloonBallastHandler.showBallonBlast(x, y, enemy);
    }

    public void showWaterGun(float x, float y, boolean right, boolean enemy, int gunType) {
        waterGunHandler.show(x, y, right, enemy, gunType);
    }

    public void showBucketWater(float x, float y, boolean enemy) {
        bucketWaterEffectHandler.show(x, y, enemy);
    }

    /**
     * The effect type is an enum nested in LightEffectsHandler, and it is passed through
     * unchanged.
     */
    public void showLightEffect(float x, float y, boolean enemy, LightEffectsHandler.LIGHT_EFFECT_TYPE effectType) {
        lightEffectsHandler.show(x, y, enemy, effectType);
    }

    private void loadParticleEffects() {
        tuneParticleEffects();
    }

    private void tuneParticleEffects() {

    }

    /**
     * Calls dispose on each of the four handlers, so the manager must not be drawn or shown after
     * this.
     */
    @Override
    public void dispose() {
        balloonBallastHandler.dispose();
        waterGunHandler.dispose();
        bucketWaterEffectHandler.dispose();
        lightEffectsHandler.dispose();
    }
}
