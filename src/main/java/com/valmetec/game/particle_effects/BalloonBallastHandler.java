/*
 * Shows particle bursts for balloon hits. At construction it loads one effect file into a
 * template, then builds a plain effect pool and a Box2D-backed pool from it, each keeping up to
 * 100 freed effects for reuse. showBallonBlast takes an effect from each pool, gives the plain one
 * a fresh random tint and queues it; draw, called every frame, renders queued effects and returns
 * finished ones to their pool.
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

public class BalloonBallastHandler
{
    private ParticleEffect balloonBlastEffect;
    private ParticleEffectPool balloonBlastEffectPool;
    private ParticleEffectPoolBox2D balloonBlastEffectPool_box2d;
    private Array<ParticleEffectPool.PooledEffect> activeEffectsBalloonBlast;
    private Array<ParticleEffectPoolBox2D.PooledEffectBox2D> activeEffectsBalloonBlast_box2d;

    private World world;

    private String PATH = "particle-effects";
    private String BALLOON_BLAST_EFFECT_NAME = "particle-effects/stars.particle";

    public BalloonBallastHandler(World world) {
        this.world = world;
        loadParticleEffects();
    }

    public void draw(Batch batch, float delta){
        // i advances only when nothing is removed, because removeIndex shifts the next effect into
        // slot i; freeing returns the effect to the pool for the next burst.
        for (int i = 0; i < activeEffectsBalloonBlast.size; )
        {
            ParticleEffectPool.PooledEffect effect = activeEffectsBalloonBlast.get(i);
            if (effect.isComplete())
            {
                balloonBlastEffectPool.free(effect);
                activeEffectsBalloonBlast.removeIndex(i);
            }
            else
            {
                effect.draw(batch, delta);
                i++;
            }
        }
        // Same removal pattern for the Box2D effects, returning each to its own pool.
        for (int i = 0; i < activeEffectsBalloonBlast_box2d.size; )
        {
            ParticleEffectPoolBox2D.PooledEffectBox2D effectCollision = activeEffectsBalloonBlast_box2d.get(i);
            if (effectCollision.isComplete())
            {
                balloonBlastEffectPool_box2d.free(effectCollision);
                activeEffectsBalloonBlast_box2d.removeIndex(i);
            }
            else
            {
                effectCollision.draw(batch, delta);
                i++;
            }
        }
    }

    public void showBallonBlast(float x, float y, boolean enemy) {
        // A pool makes a new copy of the template when it has no freed effect, so bursts at the
        // same moment each get their own instance.
        ParticleEffectPool.PooledEffect effect = balloonBlastEffectPool.obtain();
        ParticleEffectPoolBox2D.PooledEffectBox2D effectCollision = balloonBlastEffectPool_box2d.obtain();
        effectCollision.setIsEnemy(enemy);
        if (effect != null)
        {
            effect.setPosition(x, y);
            activeEffectsBalloonBlast.add(effect);
        }
        // Each burst gets its own random colour by recolouring the obtained copy, not the
        // template.
        tuneParticleEffects(effect);
    }

    private void loadParticleEffects() {
        activeEffectsBalloonBlast = new Array<ParticleEffectPool.PooledEffect>();
        activeEffectsBalloonBlast_box2d = new Array<ParticleEffectPoolBox2D.PooledEffectBox2D>();

        ParticleEffect effect = new ParticleEffect();
        effect.load(Gdx.files.internal(BALLOON_BLAST_EFFECT_NAME), Gdx.files.internal(PATH));
        balloonBlastEffect = effect;
        // Initial capacity 10 and at most 100 freed effects kept; beyond that, freed effects are
        // dropped rather than stored.
        balloonBlastEffectPool = new ParticleEffectPool(effect, 10, 100);
        ParticleEffectBox2D effectBox2d = new ParticleEffectBox2D(world, effect);
        balloonBlastEffectPool_box2d = new ParticleEffectPoolBox2D(effectBox2d, 10, 100);
        // Tints the template once at load, so the first copies start with some random colour
        // before each burst recolours its own copy.
        tuneParticleEffects(effect);

    }

    private void tuneParticleEffects(ParticleEffect effect) {
        Array<ParticleEmitter> emitters = effect.getEmitters();
        if (emitters != null)
        {

            for (ParticleEmitter particleEmitter : emitters)
            {
                particleEmitter.getTint().setColors(WaterColorUtils.getRandomColor());
            }
        }
    }

    /** Releases the textures of the loaded effect, which every pooled copy shares. */
    public void dispose() {
        balloonBlastEffect.dispose();
    }
}
