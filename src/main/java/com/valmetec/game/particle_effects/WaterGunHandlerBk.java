/*
 * Plays water-gun sprays through two separate Box2D-backed pools, one for rightward and one for
 * leftward shots. Both pools are built from the same loaded effect. Each prototype is tuned once
 * at load, with the leftward angles going only to the left prototype, and show does no tuning.
 * `show` takes an effect from the pool that matches the direction, flags its owner, positions it
 * and queues it on that direction's list. `draw` renders both lists and frees each finished spray
 * to its own pool.
 */
package com.valmetec.game.particle_effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.valmetec.game.tools.WaterColorUtils;

public class WaterGunHandlerBk {

    /**
     * Leftward sprays, all taken from particleEffectPool_box2d_left.
     */
    private Array<ParticleEffectPoolBox2D.PooledEffectBox2D> activeEffects_box2d_left;
    /**
     * Rightward sprays, all taken from particleEffectPool_box2d.
     */
    private Array<ParticleEffectPoolBox2D.PooledEffectBox2D> activeEffects_box2d;
    private ParticleEffectPoolBox2D particleEffectPool_box2d;
    private ParticleEffectPoolBox2D particleEffectPool_box2d_left;
    private boolean isRight;

    private String PATH = "particle-effects";
    private String WATER_GUN_EFFECT_NAME = PATH + "/" + "ice.particle";
    private World world;

    public WaterGunHandlerBk(World world) {
        this.world = world;
        isRight = true;
        loadParticleEffects();
    }

    /**
     * Two passes with the same remove-or-advance pattern. Each list frees only to the pool its
     * sprays came from, which keeps the direction tuning of each pool's objects apart.
     */
    public void draw(Batch batch, float delta) {

        // i grows only when the spray is drawn; removeIndex moves the next spray into slot i, so
        // that slot is checked again.
        for (int i = 0; i < activeEffects_box2d.size; ) {
            ParticleEffectPoolBox2D.PooledEffectBox2D effectCollision = activeEffects_box2d.get(i);
            if (effectCollision.isComplete()) {
                particleEffectPool_box2d.free(effectCollision);
                activeEffects_box2d.removeIndex(i);
            } else {
                effectCollision.draw(batch, delta);
                i++;
            }
        }

        // Left-facing pass: finished sprays go back to the left pool, never the right one.
        for (int i = 0; i < activeEffects_box2d_left.size; ) {
            ParticleEffectPoolBox2D.PooledEffectBox2D effectCollision = activeEffects_box2d_left.get(i);
            if (effectCollision.isComplete()) {
                particleEffectPool_box2d_left.free(effectCollision);
                activeEffects_box2d_left.removeIndex(i);
            } else {
                effectCollision.draw(batch, delta);
                i++;
            }
        }
    }

    /**
     * Exactly one of the two locals is obtained, and the other stays null. The null checks below
     * then queue the spray only on the list that matches its pool.
     */
    public void show(float x, float y, boolean right, boolean enemy, int type) {
        ParticleEffectPoolBox2D.PooledEffectBox2D effectCollision = null;
        ParticleEffectPoolBox2D.PooledEffectBox2D effectCollisionLeft = null;

        if (right) {
            effectCollision = particleEffectPool_box2d.obtain();
            effectCollision.setIsEnemy(enemy);
        } else {
            effectCollisionLeft = particleEffectPool_box2d_left.obtain();
            effectCollisionLeft.setIsEnemy(enemy);
        }

        if (effectCollision != null) {
            effectCollision.setPosition(x, y);
            activeEffects_box2d.add(effectCollision);
        }

        if (effectCollisionLeft != null) {
            effectCollisionLeft.setPosition(x, y);
            activeEffects_box2d_left.add(effectCollisionLeft);
        }
    }

    private void loadParticleEffects() {
        // Both lists are created before any draw call, since draw reads their sizes without null
        // checks.
        activeEffects_box2d = new Array<ParticleEffectPoolBox2D.PooledEffectBox2D>();
        activeEffects_box2d_left = new Array<ParticleEffectPoolBox2D.PooledEffectBox2D>();
        ParticleEffect effect = new ParticleEffect();
        effect.load(Gdx.files.internal(WATER_GUN_EFFECT_NAME), Gdx.files.internal(PATH));
        // The flip is set once, before both prototypes are built from this effect.
        effect.setFlip(true, false);

        ParticleEffectBox2D effectBox2d = new ParticleEffectBox2D(world, effect);
        // The leftward prototype wraps the same loaded effect and world as the rightward one; only
        // the tuning below tells them apart.
        ParticleEffectBox2D effectBox2dLeft = new ParticleEffectBox2D(world, effect);
        // Each pool starts with room for 10 sprays and keeps at most 100 freed ones.
        particleEffectPool_box2d = new ParticleEffectPoolBox2D(effectBox2d, 10, 100);
        particleEffectPool_box2d_left = new ParticleEffectPoolBox2D(effectBox2dLeft, 10, 100);

        // Tuning goes to the prototypes, not to pooled objects, and both use gun type 0.
        tuneParticleEffects(effectBox2d, 0);
        tuneParticleEffectsLeft(effectBox2dLeft, 0);
    }

    /**
     * Rightward settings: type 0 gives 200 particles and a high angle range of 1 to -1, and other
     * types give 300 particles and 5 to -5. Low angle 0 and a life of 1000 apply to both.
     */
    private void tuneParticleEffects(ParticleEffectBox2D effectBox2d, int gunType) {

        Array<ParticleEmitterBox2D> box2dEmitters = effectBox2d.getEmitters();
        if (box2dEmitters != null) {
            for (ParticleEmitter particleEmitter : box2dEmitters) {
                particleEmitter.getAngle().setLowMin(0f);
                particleEmitter.getAngle().setLowMax(0f);
                if (gunType == 0) {
                    particleEmitter.setMinParticleCount(200);
                    particleEmitter.setMaxParticleCount(200);
                    particleEmitter.getAngle().setHighMin(1f);
                    particleEmitter.getAngle().setHighMax(-1f);
                } else {
                    particleEmitter.setMinParticleCount(300);
                    particleEmitter.setMaxParticleCount(300);
                    particleEmitter.getAngle().setHighMin(5f);
                    particleEmitter.getAngle().setHighMax(-5f);
                }
                particleEmitter.getLife().setLow(1000);
                particleEmitter.getLife().setHigh(1000);
                // Draws a random colour from WaterColorUtils for each emitter, once at load.
                particleEmitter.getTint().setColors(WaterColorUtils.getRandomColor());
            }
        }
    }

    /**
     * Leftward settings, centred on 180 degrees: 179 to 181 for type 0 and 175 to 185 otherwise.
     * Counts, life and tint follow the rightward method.
     */
    private void tuneParticleEffectsLeft(ParticleEffectBox2D effectBox2d, int gunType) {

        Array<ParticleEmitterBox2D> box2dEmitters = effectBox2d.getEmitters();
        if (box2dEmitters != null) {
            for (ParticleEmitter particleEmitter : box2dEmitters) {
                particleEmitter.getAngle().setLowMin(0f);
                particleEmitter.getAngle().setLowMax(0f);
                if (gunType == 0) {
                    particleEmitter.setMinParticleCount(200);
                    particleEmitter.setMaxParticleCount(200);
                    particleEmitter.getAngle().setHighMin(179f);
                    particleEmitter.getAngle().setHighMax(181f);
                } else {
                    particleEmitter.setMinParticleCount(300);
                    particleEmitter.setMaxParticleCount(300);
                    particleEmitter.getAngle().setHighMin(175f);
                    particleEmitter.getAngle().setHighMax(185f);
                }
                particleEmitter.getLife().setLow(1000);
                particleEmitter.getLife().setHigh(1000);
                particleEmitter.getTint().setColors(WaterColorUtils.getRandomColor());
            }
        }
    }
}
