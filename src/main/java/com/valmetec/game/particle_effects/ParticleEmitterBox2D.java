package com.valmetec.game.particle_effects;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.sprites.Enemy;
import com.valmetec.game.sprites.EvilEnemy;
import com.valmetec.game.sprites.Krishna;

/**
 * Emitter whose particles ray-cast every step against the Box2D world, like gdx-box2d's
 * ParticleEmitterBox2D, whose world field cannot be reached from a subclass. A particle that
 * reaches the other side's body reports the hit there and dies; other solid fixtures reflect it.
 */
public class ParticleEmitterBox2D extends ParticleEmitter {

    /**
     * Squared steps below this are moved without a ray-cast, since a zero-length ray trips a Box2D
     * assertion. It is far below gdx-box2d's 0.001, which would freeze particles slower than about
     * 1.9 units per second at 60 fps in this game's metre units.
     */
    private static final float EPSILON = 0.000001f;

    private final World world;
    /** True for an enemy's water, which hurts Krishna; false for Krishna's, which hurts enemies. */
    public boolean enemy;

    /**
     * Shared by every particle of this emitter and reused on each move, so no vector is allocated
     * per step.
     */
    private final Vector2 startPoint = new Vector2();
    private final Vector2 endPoint = new Vector2();
    // closest fixture the last ray-cast stopped at, and the surface normal there in degrees
    private Fixture hitFixture;
    private float normalAngle;

    private final RayCastCallback rayCallBack = new RayCastCallback() {
        @Override
        public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction) {
            // Returning -1 skips the fixture: water passes through sensors (balloons, checkpoints,
            // enemy edges), credit items and the bodies of the side that shot it.
            if (fixture.isSensor()
                    || fixture.getFilterData().categoryBits == KrishnaGame.CREDIT_ITEM_POINT_BIT
                    || isOwnSide(fixture.getUserData())) {
                return -1;
            }
            hitFixture = fixture;
            // Example: a floor whose normal is (0, 1) gives 90 degrees.
            normalAngle = MathUtils.atan2(normal.y, normal.x) * MathUtils.radiansToDegrees;
            // Returning the fraction clips the ray here, so the last fixture reported is the
            // closest one.
            return fraction;
        }
    };

    /** Copies every setting of the given emitter; its particles ray-cast in the given world. */
    public ParticleEmitterBox2D(World world, ParticleEmitter emitter) {
        // super copies the emitter's settings; enemy is not among them and starts false.
        super(emitter);
        this.world = world;
    }

    /** Fixtures are told apart by their user data, as in KrishnaWorldContactListener. */
    private boolean isOwnSide(Object userData) {
        if (enemy) {
            return userData instanceof Enemy.EnemyUserData
                    || userData instanceof EvilEnemy.EvilEnemyUserData;
        }
        return userData instanceof Krishna.KrishnaUserData;
    }

    @Override
    protected Particle newParticle(Sprite sprite) {
        // Every particle this emitter makes is a ParticleBox2D, so each of its moves goes through
        // the ray-cast.
        return new ParticleBox2D(sprite);
    }

    /** Particle that ray-casts each move from its centre to where the move would take it. */
    private class ParticleBox2D extends Particle {

        ParticleBox2D(Sprite sprite) {
            super(sprite);
        }

        @Override
        public void translate(float velocityX, float velocityY) {
            // Example: a step of 0.0005 units squares to 2.5e-7, which is under EPSILON, so it
            // moves without a ray-cast.
            if (velocityX * velocityX + velocityY * velocityY < EPSILON) {
                super.translate(velocityX, velocityY);
                return;
            }

            // getX/getY are the sprite's bottom-left corner, so the ray starts from its centre
            // instead.
            float x = getX() + getWidth() / 2f;
            float y = getY() + getHeight() / 2f;
            // Cleared first, since the callback writes it only when it keeps a fixture.
            hitFixture = null;
            startPoint.set(x, y);
            endPoint.set(x + velocityX, y + velocityY);
            world.rayCast(rayCallBack, startPoint, endPoint);

            // Nothing solid on the path, so the particle takes the full step.
            if (hitFixture == null) {
                super.translate(velocityX, velocityY);
                return;
            }

            // The callback skipped the own side's bodies, so a body hit here is the other side's.
            Object userData = hitFixture.getUserData();
            if (userData instanceof Enemy.EnemyUserData) {
                ((Enemy.EnemyUserData) userData).enemy.hitParticleAction();
            } else if (userData instanceof EvilEnemy.EvilEnemyUserData) {
                ((EvilEnemy.EvilEnemyUserData) userData).enemy.hitParticleAction();
            } else if (userData instanceof Krishna.KrishnaUserData) {
                ((Krishna.KrishnaUserData) userData).krishna.hitParticleAction();
            } else {
                // Ground, bricks and other solid fixtures reflect the particle the way gdx-box2d's
                // ParticleEmitterBox2D does.
                angle = 2f * normalAngle - angle - 180f;
                // Example: a particle falling at 270 degrees onto a floor with normal 90 gets 2 *
                // 90 - 270 - 180 = -270, the same heading as 90, so it goes up.
                angleCos = MathUtils.cosDeg(angle);
                angleSin = MathUtils.sinDeg(angle);
                velocityX *= angleCos;
                velocityY *= angleSin;
                super.translate(velocityX, velocityY);
                return;
            }
            // The particle stays in front of the body and the emitter drops it on its next update,
            // so it counts one hit only.
            currentLife = 0;
        }
    }
}
