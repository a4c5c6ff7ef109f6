/*
 * A static, breakable brick that the player hits from below; each hit sends a coin up from its top
 * edge, and the fifth hit marks it blasted. On the next update after the fifth hit, it asks the
 * screen to spawn pieces at its position and then destroys its physics body. Its fixture carries
 * the Brick as user data so that contact handling can reach hitByKrishna.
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

public class Brick {

    /**
     * Base size of the brick. It is multiplied by KrishnaGame.UNIT_SCALE_PPM for both the hit-box
     * and the drawn image, so the two always cover the same area.
     */
    private float BRICK_COIN_WIDTH = 300;
    private float BRICK_COIN_HEIGHT = 250;

    /**
     * Only the exact value 5 sets isBlast, so hits after the fifth still show coins but change
     * nothing else.
     */
    private int krishnaHitCount = 0;

    public boolean isBlast;

    protected TestGameScreen screen;
    protected World world;

    protected Body body;

    private float stateTimer;
    protected BRICK_TYPE type;

    public Brick(TestGameScreen screen, World world, BRICK_TYPE type, float x, float y) {
        this.screen = screen;
        this.world = world;

        this.type = type;

        define(x, y);
        // Each construction adds one to the game-wide allocation tally.
        KrishnaGame.OBJECT_ALLOCATED_COUNT++;
    }

    public void update(float dt) {

        stateTimer += dt;
        // The pieces are spawned from the body position before dispose runs, because dispose
        // destroys the body and sets the field to null.
        if (isBlast) {

            screen.createBricksPart(body.getPosition().x, body.getPosition().y, type);
            dispose();
        }

    }

    public void draw(Batch batch, float delta) {

        // Each branch draws the texture for the type centered on the body. The corner is the
        // position minus half the scaled size, so the image lines up with the box built in define.
        if (type == BRICK_TYPE.BRICK_NORMAL) {
            batch.draw(AssetLoader.brickNormal, body.getPosition().x - (BRICK_COIN_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, body.getPosition().y - (BRICK_COIN_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, (BRICK_COIN_WIDTH * KrishnaGame.UNIT_SCALE_PPM), (BRICK_COIN_HEIGHT * KrishnaGame.UNIT_SCALE_PPM));
        } else if (type == BRICK_TYPE.BRICK_QUESTION) {
            batch.draw(AssetLoader.brickQuestion, body.getPosition().x - (BRICK_COIN_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, body.getPosition().y - (BRICK_COIN_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, (BRICK_COIN_WIDTH * KrishnaGame.UNIT_SCALE_PPM), (BRICK_COIN_HEIGHT * KrishnaGame.UNIT_SCALE_PPM));
        } else if (type == BRICK_TYPE.BRICK_LOCK) {
            batch.draw(AssetLoader.brickLock, body.getPosition().x - (BRICK_COIN_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, body.getPosition().y - (BRICK_COIN_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, (BRICK_COIN_WIDTH * KrishnaGame.UNIT_SCALE_PPM), (BRICK_COIN_HEIGHT * KrishnaGame.UNIT_SCALE_PPM));
        }
    }

    public void hitByKrishna() {
        krishnaHitCount++;
        // The coin starts at the brick's top edge, which is the center y plus half the scaled
        // height.
        screen.showMovingCoinImage(body.getPosition().x, body.getPosition().y + (BRICK_COIN_HEIGHT / 2 * KrishnaGame.UNIT_SCALE_PPM), 0.6f, "brick-coin");

        if (krishnaHitCount == 5) {
            isBlast = true;
        }
    }

    public void dispose() {
        world.destroyBody(body);
        body = null;
    }

    private void define(float x, float y) {

        BodyDef bdef = new BodyDef();
        bdef.position.set(x, y);
        bdef.type = BodyDef.BodyType.StaticBody;
        body = world.createBody(bdef);

        //hitbox
        PolygonShape shape = new PolygonShape();
        shape.setAsBox((BRICK_COIN_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, (BRICK_COIN_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2);

        FixtureDef fdef = new FixtureDef();
        fdef.filter.categoryBits = KrishnaGame.BRICK_BIT;
        // The brick collides only with the categories whose bits are set in this mask.
        fdef.filter.maskBits = 36;
        fdef.shape = shape;

        // Storing this object as user data lets contact handling get back to the Brick.
        body.createFixture(fdef).setUserData(this);
        // Box2D copies the shape into the fixture, so the shape's native memory can be freed right
        // after.
        shape.dispose();

    }

    public enum BRICK_TYPE {
        BRICK_NORMAL, BRICK_QUESTION, BRICK_LOCK
    }
}
