/*
 * Pools reusable copies of one Box2D-aware particle effect. It builds new copies from a single
 * prototype and resets each copy on every obtain. Each copy can hand itself back to the pool that
 * made it and can flag all of its emitters as enemy-owned.
 */
package com.valmetec.game.particle_effects;

import com.badlogic.gdx.utils.Pool;

public class ParticleEffectPoolBox2D extends Pool<ParticleEffectPoolBox2D.PooledEffectBox2D> {
	
	/**
	 * Prototype from which every new pooled object is constructed; the pool never hands out this
	 * instance itself.
	 */
	private final ParticleEffectBox2D effect;

	/** Creates a pool with the specified initial capacity and maximum. */
	public ParticleEffectPoolBox2D (ParticleEffectBox2D effect, int initialCapacity, int max) {
		super(initialCapacity, max);
		this.effect = effect;
	}

	/**
	 * Called by the libGDX Pool only when no freed object is available, so at most one
	 * construction per obtain.
	 */
	protected PooledEffectBox2D newObject () {
		return new PooledEffectBox2D(effect);
	}

	/**
	 * Whether the object is fresh or reused, reset runs before it is returned, so a recycled
	 * effect restarts instead of resuming where it finished.
	 */
	public PooledEffectBox2D obtain () {
		PooledEffectBox2D effect = super.obtain();
		effect.reset();
		return effect;
	}

	/** Adds particle effect specific functionality. */
	public class PooledEffectBox2D extends ParticleEffectBox2D {
		private boolean enemy;

		PooledEffectBox2D (ParticleEffectBox2D effect) {
			// Takes the world from the prototype, so every pooled copy lives in the same physics
			// world as the effect the pool was created with.
			super(effect.world ,effect);
		}

		public void reset () {
			super.reset();
		}

		/**
		 * Uses the enclosing pool instance, so the effect always returns to the pool that created
		 * it.
		 */
		public void free () {
			ParticleEffectPoolBox2D.this.free(this);
		}

		/**
		 * Writes the flag onto every emitter in turn.
		 */
		public void setIsEnemy(boolean enemy) {
			for (int i = 0, n = emitters.size; i < n; i++) {
				this.emitters.get(i).enemy = enemy;
			}
		}
	}
}
