/*
 * Shows a falling water spray from a bucket. It loads one effect file into a template, tunes it to
 * shoot downward for 1.5 seconds with a random tint, and builds a plain pool and a Box2D-backed
 * pool from it. show takes an effect from the Box2D pool, marks it enemy or not, positions it and
 * queues it. draw, called every frame, renders both active lists and returns finished effects to
 * their pools. Only the Box2D list is filled by show.
 */
package com.valmetec.game.particle_effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.valmetec.game.tools.WaterColorUtils;

public class BucketWaterEffectHandler
{
    private ParticleEffect particleEffect;
    private ParticleEffectPool particleEffectPool;
    private ParticleEffectPoolBox2D particleEffectPool_box2d;
    private Array<ParticleEffectPool.PooledEffect> activeEffects;
    private Array<ParticleEffectPoolBox2D.PooledEffectBox2D> activeEffects_box2d;

    private World world;

    private String PATH = "particle-effects";
    private String BUCKET_EFFECT_NAME = "particle-effects/drop-ice.particle";

    public BucketWaterEffectHandler(World world) {
        this.world = world;
        loadParticleEffects();
    }

    public void draw(Batch batch, float delta){
        // i advances only when nothing is removed, because removeIndex shifts the next effect into
        // slot i.
        for (int i = 0; i < activeEffects.size; )
        {
            ParticleEffectPool.PooledEffect effect = activeEffects.get(i);
            if (effect.isComplete())
            {
                particleEffectPool.free(effect);
                activeEffects.removeIndex(i);
            }
            else
            {
                effect.draw(batch, delta);
                i++;
            }
        }
        // The Box2D list is cleared the same way, each finished effect going back to its own pool.
        for (int i = 0; i < activeEffects_box2d.size; )
        {
            ParticleEffectPoolBox2D.PooledEffectBox2D effectCollision = activeEffects_box2d.get(i);
            if (effectCollision.isComplete())
            {
                particleEffectPool_box2d.free(effectCollision);
                activeEffects_box2d.removeIndex(i);
            }
            else
            {
                effectCollision.draw(batch, delta);
                i++;
            }
        }
    }

    public void show(float x, float y, boolean enemy) {
        // The enemy flag is set before positioning, and every effect taken from the pool is added
        // to the active list.
        ParticleEffectPoolBox2D.PooledEffectBox2D effectCollision = particleEffectPool_box2d.obtain();
        effectCollision.setIsEnemy(enemy);
        if (effectCollision != null)
        {
            effectCollision.setPosition(x, y);
            activeEffects_box2d.add(effectCollision);
        }
    }

    private void loadParticleEffects() {
        activeEffects = new Array<ParticleEffectPool.PooledEffect>();
        activeEffects_box2d = new Array<ParticleEffectPoolBox2D.PooledEffectBox2D>();

        ParticleEffect effect = new ParticleEffect();
        effect.load(Gdx.files.internal(BUCKET_EFFECT_NAME), Gdx.files.internal(PATH));
        particleEffect = effect;
        // Initial capacity 10 and at most 100 freed effects kept for reuse.
        particleEffectPool = new ParticleEffectPool(effect, 10, 100);
        ParticleEffectBox2D effectBox2d = new ParticleEffectBox2D(world, effect);
        particleEffectPool_box2d = new ParticleEffectPoolBox2D(effectBox2d, 10, 100);
        // Tuning runs once here, before any effect is obtained, so copies the plain pool makes
        // later from the template carry these settings; the random colour is chosen once, not per
        // spray.
        tuneParticleEffects(effect, effectBox2d);

    }

    private void tuneParticleEffects(ParticleEffect effect, ParticleEffectBox2D effectBox2D) {
        Array<ParticleEmitter> emitters = effect.getEmitters();
        if (emitters != null)
        {

            for (ParticleEmitter particleEmitter : emitters)
            {
                // Angles are in degrees: start at 0, then swing to a value between -80 and -100
                // over the particle's life, about straight down.
                particleEmitter.getAngle().setLowMin(0);
                particleEmitter.getAngle().setLowMax(0);
                particleEmitter.getAngle().setHighMin(-80);
                particleEmitter.getAngle().setHighMax(-100);
                // Life is in milliseconds, so every particle lives exactly 1.5 seconds.
                particleEmitter.getLife().setLow(1500);
                particleEmitter.getLife().setHigh(1500);
                particleEmitter.getTint().setColors(WaterColorUtils.getRandomColor());
            }
        }

        // The Box2D effect was built from the template before tuning, so its emitters are tuned
        // separately with the same values and their own random colour.
        Array<ParticleEmitterBox2D> box2dEmitters = effectBox2D.getEmitters();
        if (box2dEmitters != null)
        {

            for (ParticleEmitter particleEmitter : box2dEmitters)
            {
                particleEmitter.getAngle().setLowMin(0);
                particleEmitter.getAngle().setLowMax(0);
                particleEmitter.getAngle().setHighMin(-80);
                particleEmitter.getAngle().setHighMax(-100);
                particleEmitter.getLife().setLow(1500);
                particleEmitter.getLife().setHigh(1500);
                particleEmitter.getTint().setColors(WaterColorUtils.getRandomColor());
            }
        }
    }

    /** Releases the textures of the loaded effect, which every pooled copy shares. */
    public void dispose() {
        particleEffect.dispose();
    }
}
