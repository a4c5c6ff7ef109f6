package com.valmetec.game.particle_effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

/**
 * Particle effect whose emitters are ParticleEmitterBox2D, so its particles collide with the Box2D
 * world. It is not a ParticleEffect, because that class hands out its emitters as plain
 * ParticleEmitters.
 */
public class ParticleEffectBox2D {
    protected final World world;
    protected final Array<ParticleEmitterBox2D> emitters;

    /**
     * Builds one colliding emitter per emitter of the loaded effect; later changes to the loaded
     * effect do not reach these copies.
     */
    public ParticleEffectBox2D(World world, ParticleEffect effect) {
        this(world, effect.getEmitters());
    }

    /** Copies every emitter of the given effect; the pool builds each new effect this way. */
    public ParticleEffectBox2D(World world, ParticleEffectBox2D effect) {
        this(world, effect.emitters);
    }

    private ParticleEffectBox2D(World world, Array<? extends ParticleEmitter> sourceEmitters) {
        this.world = world;
        // The array is ordered and sized to the source, so the copies keep the source's emitter
        // order.
        emitters = new Array<ParticleEmitterBox2D>(true, sourceEmitters.size);
        for (int i = 0, n = sourceEmitters.size; i < n; i++) {
            // Every copy ray-casts in this effect's world, whatever world the source emitters
            // used.
            emitters.add(new ParticleEmitterBox2D(world, sourceEmitters.get(i)));
        }
    }

    /** Clears all particles and starts every emitter again. */
    public void reset() {
        for (int i = 0, n = emitters.size; i < n; i++) {
            emitters.get(i).reset();
        }
    }

    public boolean isComplete() {
        for (int i = 0, n = emitters.size; i < n; i++) {
            if (!emitters.get(i).isComplete()) return false;
        }
        // An effect with no emitters counts as complete at once.
        return true;
    }

    /**
     * Updates the emitters by delta and draws them; the particles are ray-cast against the world
     * while they move.
     */
    public void draw(Batch batch, float delta) {
        for (int i = 0, n = emitters.size; i < n; i++) {
            emitters.get(i).draw(batch, delta);
        }
    }

    public void setPosition(float x, float y) {
        for (int i = 0, n = emitters.size; i < n; i++) {
            emitters.get(i).setPosition(x, y);
        }
    }

    /**
     * This is the live array, so any change to it changes this effect.
     */
    public Array<ParticleEmitterBox2D> getEmitters() {
        return emitters;
    }
}
