/*
 * Plays water-gun sprays from one loaded particle effect. Construction loads the effect file and
 * sets up two pools: a plain libGDX pool and a Box2D-backed pool whose prototype wraps the same
 * effect. `show` takes an effect from each pool, marks the Box2D one as enemy or not, and re-tunes
 * both for direction and gun type. It then positions the Box2D effect and queues it. Every frame
 * `draw` renders what is queued, and anything that has finished goes back to its pool and off the
 * list. `dispose` releases the loaded effect.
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

public class WaterGunHandler {
    /**
     * Effects from the plain pool that draw keeps stepping; finished entries are freed back to
     * particleEffectPool and dropped.
     */
    private Array<ParticleEffectPool.PooledEffect> activeEffects;
    /**
     * Box2D sprays queued by show; each stays here until isComplete reports true.
     */
    private Array<ParticleEffectPoolBox2D.PooledEffectBox2D> activeEffects_box2d;

    /**
     * Loaded source effect, kept only so dispose can release it.
     */
    private ParticleEffect particleEffect;
    private ParticleEffectPool particleEffectPool;
    private ParticleEffectPoolBox2D particleEffectPool_box2d;
    private boolean isRight;

    private String PATH = "particle-effects";
    /**
     * Resolves to the ice.particle file inside the particle-effects internal folder. That folder
     * also serves as the image directory at load.
     */
    private String WATER_GUN_EFFECT_NAME = PATH + "/" + "ice.particle";
    private World world;

    public WaterGunHandler(World world) {
        this.world = world;
        isRight = true;
        loadParticleEffects();
    }

    public void draw(Batch batch, float delta) {
        // The index advances only when the effect survives, because removeIndex shifts later
        // entries down into slot i. Example: [A finished, B live] frees A, moves B to slot 0 and
        // draws it, then i becomes 1 and the loop ends.
        for (int i = 0; i < activeEffects.size; ) {
            ParticleEffectPool.PooledEffect effect = activeEffects.get(i);
            if (effect.isComplete()) {
                particleEffectPool.free(effect);
                activeEffects.removeIndex(i);
            } else {
                effect.draw(batch, delta);
                i++;
            }
        }

        // Same removal pattern for the Box2D list. Freeing before removal puts the spray back in
        // its pool for the next show.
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
    }

    /**
     * `right` chooses which tuning method runs; `type` 0 selects the narrow 200-particle spray,
     * and any other value selects the wider 300-particle one.
     */
    public void show(float x, float y, boolean right, boolean enemy, int type) {
        ParticleEffectPool.PooledEffect effect = particleEffectPool.obtain();
        // Obtaining through ParticleEffectPoolBox2D resets the effect, so a recycled spray starts
        // from the beginning.
        ParticleEffectPoolBox2D.PooledEffectBox2D effectCollision = particleEffectPool_box2d.obtain();
        effectCollision.setIsEnemy(enemy);
        // Tuning runs on every call because a reused effect may last have been set for the other
        // direction or gun type. Each call also picks new random tints.
        if (right) {
            tuneParticleEffects(effect, effectCollision, type);
        } else {
            tuneParticleEffectsLeft(effect, effectCollision, type);
        }

        // Position is applied after tuning, and the spray is then queued so the next draw call
        // renders it.
        if (effectCollision != null) {
            effectCollision.setPosition(x, y);
            activeEffects_box2d.add(effectCollision);
        }
    }

    private void loadParticleEffects() {
        // Both lists must exist before the first draw, since draw reads their sizes without null
        // checks.
        activeEffects = new Array<ParticleEffectPool.PooledEffect>();
        activeEffects_box2d = new Array<ParticleEffectPoolBox2D.PooledEffectBox2D>();

        ParticleEffect effect = new ParticleEffect();
        // The second argument is the directory in which the effect's images are looked up.
        effect.load(Gdx.files.internal(WATER_GUN_EFFECT_NAME), Gdx.files.internal(PATH));
        particleEffect = effect;
        // The horizontal flip is applied before the pool and the Box2D prototype are built from
        // this effect.
        effect.setFlip(true, false);
        // The pool starts with room for 10 effects and keeps at most 100 freed ones for reuse.
        particleEffectPool = new ParticleEffectPool(effect, 10, 100);

        // Box2D prototype wrapping the loaded effect and the world; every object in
        // particleEffectPool_box2d is built from it.
        ParticleEffectBox2D effectBox2d = new ParticleEffectBox2D(world, effect);
        particleEffectPool_box2d = new ParticleEffectPoolBox2D(effectBox2d, 10, 100);

        // The prototype starts tuned for a rightward gun of type 0, and show re-tunes each
        // obtained copy anyway.
        tuneParticleEffects(effect, effectBox2d, 0);
    }

    /**
     * Applies identical settings to the plain and Box2D emitters. Gun type 0 gives 200 particles
     * and a high angle range of 1 to -1; any other type gives 300 particles and 5 to -5. Both
     * cases fix the low angle at 0 and particle life at 1000 (milliseconds in libGDX).
     */
    private void tuneParticleEffects(ParticleEffect effect, ParticleEffectBox2D effectBox2d, int gunType) {
        Array<ParticleEmitter> emitters = effect.getEmitters();
        if (emitters != null) {
            for (
                    ParticleEmitter particleEmitter : emitters) {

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
                // One call per emitter, so emitters of the same effect can receive different
                // colours.
                particleEmitter.getTint().setColors(WaterColorUtils.getRandomColor());
            }
        }

        // ParticleEmitterBox2D entries are iterated as ParticleEmitter, which compiles only
        // because it extends ParticleEmitter.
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
                particleEmitter.getTint().setColors(WaterColorUtils.getRandomColor());
            }
        }
    }

    /**
     * Mirror of the rightward tuning: the high angle range is centred on 180 degrees, 179 to 181
     * for type 0 and 175 to 185 otherwise. Counts, low angle, life and tint match the rightward
     * settings.
     */
    private void tuneParticleEffectsLeft(ParticleEffect effect, ParticleEffectBox2D effectBox2d, int gunType) {
        Array<ParticleEmitter> emitters = effect.getEmitters();
        if (emitters != null) {
            for (ParticleEmitter particleEmitter : emitters) {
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

    /** Releases the textures of the loaded effect, which every pooled copy shares. */
    public void dispose() {
        particleEffect.dispose();
    }
}
