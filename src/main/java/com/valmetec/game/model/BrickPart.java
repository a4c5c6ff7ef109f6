/*
 * A small piece of a broken brick that falls and bounces on the ground, drawn with the same
 * texture as its parent brick type. Each update adds to its lifetime, and after five seconds it
 * frees its physics body and reports itself finished through isFinished. Its fixture carries the
 * BrickPart as user data.
 */
package com.valmetec.game.model;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.screens.TestGameScreen;
import com.valmetec.game.ui.AssetLoader;

public class BrickPart {

    /**
     * Drawn size of a piece before scaling to world units. The hit-box in define is built from
     * half of this size.
     */
    private int PART_WIDTH = 100;
    private int PART_HEIGHT = 100;

    /**
     * Set once the lifetime passes five seconds. The owner can read it to stop updating and
     * drawing this piece.
     */
    public boolean isFinished;

    protected TestGameScreen screen;
    protected World world;

    public Body body;

    private float stateTimer;
    private Brick.BRICK_TYPE type;

    public BrickPart(TestGameScreen screen, World world, float x, float y, Brick.BRICK_TYPE type) {
        this.screen = screen;
        this.world = world;

        this.type = type;

        define(x, y);
        KrishnaGame.OBJECT_ALLOCATED_COUNT++;
    }

    public void update(float dt) {
        stateTimer += dt;

        // The stateTimer values are summed frame deltas, so the piece lasts for just over five
        // seconds; disposal happens in the same call that sets isFinished.
        if (stateTimer > 5) {
            isFinished = true;
        }

        if (isFinished) {
            dispose();
        }
    }

    public void draw(Batch batch, float delta) {

        // This branch and the next match the parent brick's look; the else branch also covers
        // BRICK_LOCK.
        if (type == Brick.BRICK_TYPE.BRICK_NORMAL) {
            batch.draw(AssetLoader.brickNormal, body.getPosition().x - (PART_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, body.getPosition().y - (PART_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, (PART_WIDTH * KrishnaGame.UNIT_SCALE_PPM), (PART_HEIGHT * KrishnaGame.UNIT_SCALE_PPM));
        } else if (type == Brick.BRICK_TYPE.BRICK_QUESTION) {
            batch.draw(AssetLoader.brickQuestion, body.getPosition().x - (PART_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, body.getPosition().y - (PART_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, (PART_WIDTH * KrishnaGame.UNIT_SCALE_PPM), (PART_HEIGHT * KrishnaGame.UNIT_SCALE_PPM));
        } else {
            batch.draw(AssetLoader.brickLock, body.getPosition().x - (PART_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, body.getPosition().y - (PART_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, (PART_WIDTH * KrishnaGame.UNIT_SCALE_PPM), (PART_HEIGHT * KrishnaGame.UNIT_SCALE_PPM));
        }

    }

    //free memory
    public void dispose() {
        world.destroyBody(body);
        body = null;
    }

    private void define(float x, float y) {

        BodyDef bdef = new BodyDef();
        bdef.position.set(x, y);
        // The body is dynamic so gravity and collisions move it, unlike the static parent brick.
        bdef.type = BodyDef.BodyType.DynamicBody;
        body = world.createBody(bdef);

        //hit-box
        PolygonShape shape = new PolygonShape();
        // Integer division gives PART_WIDTH / 2 = 50, so the half-extent is 50 * scale / 2 = 25 *
        // scale. That makes the box 50 * scale wide, half of the 100 * scale drawn size.
        shape.setAsBox((PART_WIDTH / 2 * KrishnaGame.UNIT_SCALE_PPM) / 2, (PART_HEIGHT / 2 * KrishnaGame.UNIT_SCALE_PPM) / 2);

        FixtureDef fdef = new FixtureDef();
        fdef.filter.categoryBits = KrishnaGame.DEFAULT_BIT;
        // Pieces collide only with the ground, so they pass through each other and through
        // anything else.
        fdef.filter.maskBits = KrishnaGame.GROUND_BIT;
        fdef.shape = shape;

        // On each bounce, the piece keeps 40% of its impact speed along the contact normal.
        fdef.restitution = .4f;

        body.createFixture(fdef).setUserData(this);
        shape.dispose();
    }
}
