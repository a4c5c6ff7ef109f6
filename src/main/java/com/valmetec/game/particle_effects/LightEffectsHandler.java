/*
 * Shows short light bursts of five kinds from one effect file. At load the file's emitters are
 * kept as templates, a fifth smaller one is derived from the first, and each gets a particle
 * budget. show takes an empty effect from the pool, adds a copy of the template for the requested
 * kind, restarts it and queues it. draw renders queued effects and empties finished ones before
 * freeing them, so each reuse starts with only the emitter its show adds.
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

public class LightEffectsHandler {
    private ParticleEffect particleEffect;
    private ParticleEffectPool particleEffectPool;
    private Array<ParticleEffectPool.PooledEffect> activeEffects;

    private World world;

    private String PATH = "particle-effects";
    private String LIGHTS_BLAST_EFFECT_NAME = "particle-effects/light_effects.p";
    private LIGHT_EFFECT_TYPE effectType;
    /**
     * Templates by kind: 0 particle, 1 fire scatter, 2 star, 3 smoke cloud, and 4 the small copy
     * added in tuneParticleEffects.
     */
    Array<ParticleEmitter> emitters;

    public enum LIGHT_EFFECT_TYPE {
        LIGHT_EFFECT_PARTICLE,
        LIGHT_EFFECT_FIRE_SCATTER,
        LIGHT_EFFECT_STAR,
        LIGHT_EFFECT_SMOKE_CLOUD,
        LIGHT_EFFECT_PARTICLE_SMALL
    }

    public LightEffectsHandler() {
        loadParticleEffects();
    }

    public void draw(Batch batch, float delta){
        for (int i = 0; i < activeEffects.size; )
        {
            ParticleEffectPool.PooledEffect effect = activeEffects.get(i);
            if (effect.isComplete())
            {
                // Without this clear, a reused effect would keep its old emitter and gain another
                // on each show.
                effect.getEmitters().clear();
                particleEffectPool.free(effect);
                activeEffects.removeIndex(i);
            }
            else
            {
                effect.draw(batch, delta);
                i++;
            }
        }
    }

    /**
     * Each call copies the template emitter, so tuning the templates changes later shows but never
     * effects already running.
     */
    public void show(float x, float y, boolean enemy, LIGHT_EFFECT_TYPE effectType) {
        this.effectType = effectType;
        ParticleEffectPool.PooledEffect effect = particleEffectPool.obtain();
        if (effect != null)
        {
            switch(effectType){
                case LIGHT_EFFECT_PARTICLE:
                    effect.getEmitters().add(new ParticleEmitter(emitters.get(0)));
                    break;
                case LIGHT_EFFECT_FIRE_SCATTER:
                    effect.getEmitters().add(new ParticleEmitter(emitters.get(1)));
                    break;
                case LIGHT_EFFECT_STAR:
                    effect.getEmitters().add(new ParticleEmitter(emitters.get(2)));
                    break;
                case LIGHT_EFFECT_SMOKE_CLOUD:
                    effect.getEmitters().add(new ParticleEmitter(emitters.get(3)));
                    break;
                case LIGHT_EFFECT_PARTICLE_SMALL:
                    effect.getEmitters().add(new ParticleEmitter(emitters.get(4)));
                    break;
            }
            // reset restarts the freshly added emitter, and only then is the effect moved to the
            // burst point.
            effect.reset();
            effect.setPosition(x, y);
            activeEffects.add(effect);
        }
    }

    private void loadParticleEffects() {
        activeEffects = new Array<ParticleEffectPool.PooledEffect>();

        ParticleEffect effect = new ParticleEffect();
        effect.load(Gdx.files.internal(LIGHTS_BLAST_EFFECT_NAME), Gdx.files.internal(PATH));
        particleEffect = effect;
        // At most 100 freed effects are kept for reuse; initial capacity 20.
        particleEffectPool = new ParticleEffectPool(effect, 20, 100);
        // keep the loaded emitters as templates; pooled effects start empty and get one copy per show()
        emitters = new Array<ParticleEmitter>(effect.getEmitters());
        effect.getEmitters().clear();
        tuneParticleEffects();

    }

    private void tuneParticleEffects() {
        // Emission is particles per second, count / longest life in ms * 1000, so about count
        // particles are alive at once. Example: 120 particles with a 600 ms life gives 200 per
        // second; the float life keeps the division fractional. The cap is set to twice the count
        // as headroom.
        int particleCount = 120;
        emitters.get(0).setMaxParticleCount(particleCount * 2);
        emitters.get(0).getEmission().setHigh((particleCount / emitters.get(0).getLife().getHighMax())*1000);

        // the small particle effect is derived from a copy of the first emitter
        emitters.add(new ParticleEmitter(emitters.get(0)));

        particleCount = 20;
        emitters.get(4).setMaxParticleCount(particleCount * 2);
        // Emission uses emitter 0's life, read before emitter 4's life drops to 380 ms, so more
        // particles are alive at once than the 20 aimed for.
        emitters.get(4).getEmission().setHigh((particleCount / emitters.get(0).getLife().getHighMax())*1000);
        emitters.get(4).getDuration().setLow(160f);
        emitters.get(4).getLife().setHigh(380f);
        emitters.get(4).getVelocity().setHigh(1600f/1000f);
        emitters.get(4).getXScale().setLow(0.4f);
        emitters.get(4).getXScale().setHigh(0.4f);
        emitters.get(4).getTint().setColors(WaterColorUtils.getRandomColor());

        // Emitters 1 to 3 also take their rate from emitter 0's life, not from their own.
        particleCount = 100;
        emitters.get(1).setMaxParticleCount(particleCount * 2);
        emitters.get(1).getEmission().setHigh((particleCount / emitters.get(0).getLife().getHighMax())*1000);

        particleCount = 1000;
        emitters.get(2).setMaxParticleCount(particleCount * 2);
        emitters.get(2).getEmission().setHigh((particleCount / emitters.get(0).getLife().getHighMax())*1000);

        particleCount = 70;
        emitters.get(3).setMaxParticleCount(particleCount * 2);
        emitters.get(3).getEmission().setHigh((particleCount / emitters.get(0).getLife().getHighMax())*1000);
    }

    /**
     * Releases the textures of the loaded effect, which every shown copy shares. Its emitters were
     * moved to the templates, so they go back first for dispose to find those textures.
     */
    public void dispose() {
        particleEffect.getEmitters().addAll(emitters);
        particleEffect.dispose();
    }
}
