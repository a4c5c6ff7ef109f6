/*
 * Models one projectile in a Box2D world, its look and motion chosen by type: 0 uses one of three
 * balloon textures, 1 the rope balloon texture, 2 the bullet texture, and 3 draws an animation
 * frame instead of a texture. The constructor picks the texture, then builds a dynamic sensor body
 * whose fixture carries this object as user data. Each frame the owner calls update, which spins
 * the sprite, pushes types 2 and 3 sideways, and destroys the body once a blast method has set
 * isBlast. The blast methods hand the burst point to the screen, and draw renders from the body's
 * position.
 */
package com.valmetec.game.model;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.screens.TestGameScreen;
import com.valmetec.game.ui.AssetLoader;

public class WaterBalloon {
    protected World world;
    protected Body body;
    protected TextureRegion balloonTexture;
    protected Vector2 position;
    protected float stateTimer;
    /**
     * right sets the push direction and the bullet's facing; krishnaBalloon sets the collision
     * category and is passed negated to the screen as its enemy flag.
     */
    protected boolean right, krishnaBalloon;
    /**
     * Limit on horizontal speed past which pushes stop; the check runs before the impulse, so one
     * impulse can still carry the speed slightly past 15.
     */
    protected float MAX_SPEED = 15;
    private TestGameScreen screen;
    private float BALLOON_SIZE = 75;
    private float BULLET_SIZE = 50;
    /**
     * Pixel sizes for the type 3 frame, turned into world units through UNIT_SCALE_PPM when drawn.
     */
    private float LIGHT_WIDTH= 500, LIGHT_HEIGHT = 40;
    protected boolean isBlast;
    public short type = 0;

    /**
     * Impulses for the self-propelled types, mirrored in x; the small positive y lifts the body a
     * little on every push.
     */
    Vector2 leftVector = new Vector2(-0.8f, 0.05f);
    Vector2 rightVector = new Vector2(0.8f, 0.05f);

    /**
     * Degrees, advanced by 3 per update call rather than by elapsed time, and used only by the
     * type 0 and type 1 sprites.
     */
    float rotation = 0;

    public WaterBalloon(TestGameScreen screen, World world, Vector2 position, boolean krishnaBalloon, boolean right, short type){
        this.screen = screen;
        this.world = world;
        this.position = position;
        this.krishnaBalloon = krishnaBalloon;
        this.right = right;
        this.type = type;
        // All fields are assigned first because initTextures reads type, and define reads world,
        // position, type and krishnaBalloon.
        initTextures();
        define();
        stateTimer = 0;
        KrishnaGame.OBJECT_ALLOCATED_COUNT++;
    }

        private void initTextures() {
        // Type 3 leaves balloonTexture null, which is fine because its draw branch uses the
        // animation instead.
        if(type == 0) {
            // Both bounds are inclusive, so each of the three balloon textures is equally likely.
            int randomNo = MathUtils.random(0, 2);
            switch (randomNo) {

                case 0:
                    balloonTexture = AssetLoader.waterBalloon1;
                    break;
                case 1:
                    balloonTexture = AssetLoader.waterBalloon2;
                    break;
                case 2:
                    balloonTexture = AssetLoader.waterBalloon3;
                    break;
            }
        }else if(type == 1){
            balloonTexture = AssetLoader.ropeBalloon;
        }else if(type == 2){
            balloonTexture = AssetLoader.bullet3;
        }
    }

    /**
     * The body is not destroyed here; the next update sees isBlast and does it. The burst is shown
     * at the body's centre.
     */
    public void blast(){
        isBlast = true;
        //send the balloon's current position to the screen
        screen.showBallonBlast(body.getPosition().x, body.getPosition().y, !krishnaBalloon);
    }

    /**
     * The burst moves 0.5 world units along the balloon's horizontal travel, +0.5 when x velocity
     * is positive and -0.5 otherwise, whichever way Krishna runs. Example: a body at (3, 2) moving
     * left bursts at (2.5, 2). Type 3 is marked blasted but shows no burst.
     */
    public void blastOnKrishnaBody(boolean isKrishnaRunningRight){
        isBlast = true;
        boolean isBalloonRunningRight = false;
        if(body.getLinearVelocity().x > 0)isBalloonRunningRight = true;
        if(type != 3) {
            if(isKrishnaRunningRight && isBalloonRunningRight){
                //Krishna is running right, and the balloon is also running right direction, the balloon shoud
                //burst a little further to the right of the body so that it doesn't hit the krishna face
                screen.showBallonBlast(body.getPosition().x + 0.5f, body.getPosition().y, !krishnaBalloon);
            }else if(isKrishnaRunningRight && !isBalloonRunningRight){
                //Krishna is running right, and the balloon is running left, the balloon should burst a little more
                //further towards left of the body so that it doesn't hit the krishna face
                screen.showBallonBlast(body.getPosition().x - 0.5f, body.getPosition().y, !krishnaBalloon);
            }else if(!isKrishnaRunningRight && isBalloonRunningRight){
                //Krishna is running left, and the balloon is running right, the balloon should burst a little more towards the right
                screen.showBallonBlast(body.getPosition().x + 0.5f, body.getPosition().y, !krishnaBalloon);
            }else if(!isKrishnaRunningRight && !isBalloonRunningRight){
                //Krishna is running left, and the balloon is running left, the balloon should burst a little more towards the left
                screen.showBallonBlast(body.getPosition().x - 0.5f, body.getPosition().y, !krishnaBalloon);
            }else{
                screen.showBallonBlast(body.getPosition().x, body.getPosition().y, !krishnaBalloon);
            }
        }
    }

    /**
     * Same removal marking as blast, but the burst goes through the screen's action variant.
     */
    public void blastByAction(){
        isBlast = true;
        screen.showBallonBlastByAction(body.getPosition().x, body.getPosition().y, !krishnaBalloon);
    }

    /**
     * Leaves body null, so getBody returns null afterwards and draw or any blast method would
     * fail; the owner must stop using this object.
     */
    public void dispose(){
        world.destroyBody(body);
        body = null;
    }

    public void update(float dt){
        rotation += 3;
        if(rotation > 360){
            rotation = 0;
        }
        // Destruction is deferred to update because Box2D does not allow a body to be destroyed
        // while the world is stepping, for example inside a contact callback.
        if(isBlast){
            dispose();
        }else {
            stateTimer += dt;
            // Only types 2 and 3 push themselves; types 0 and 1 get no push here and are left to
            // the physics step.
            if(type == 3 || type == 2)
                pushToFly(0.5f, 0.1f);
        }
    }

    protected void pushLeft(float toX, float toY){
      // Pushes only while x velocity is at least -15, so a left-moving body stops gaining speed at
      // about -MAX_SPEED.
      if(body.getLinearVelocity().x >= - MAX_SPEED)
        body.applyLinearImpulse(leftVector, body.getWorldCenter(), true);
    }

    protected void pushRight(float toX, float toY){
      if(body.getLinearVelocity().x <= MAX_SPEED)
        body.applyLinearImpulse(rightVector, body.getWorldCenter(), true);
    }

    public void pushToFly(float toX, float toY){
      if(right)pushRight(toX, toY);
      else pushLeft(toX, toY);
    }

    /**
     * Every branch positions the image so that the body's position lies at its anchor point,
     * converting pixel sizes to world units with UNIT_SCALE_PPM.
     */
    public void draw(Batch batch, float delta) {
        if(type == 0){
            batch.draw(balloonTexture,
                    body.getPosition().x - balloonTexture.getRegionWidth() * KrishnaGame.UNIT_SCALE_PPM / 2,
                    body.getPosition().y - balloonTexture.getRegionHeight() * KrishnaGame.UNIT_SCALE_PPM / 2,
                    (balloonTexture.getRegionWidth() / 2) * KrishnaGame.UNIT_SCALE_PPM,
                    (balloonTexture.getRegionHeight() / 2) * KrishnaGame.UNIT_SCALE_PPM,
                    balloonTexture.getRegionWidth() * (1f) * KrishnaGame.UNIT_SCALE_PPM,
                    balloonTexture.getRegionHeight() * (1f) * KrishnaGame.UNIT_SCALE_PPM,
                    1, 1,
                    rotation);
        }else if(type == 1){
            // The width is trimmed to 97.5% and the whole image drawn at 0.35 scale about its
            // centre, so it appears about a third of its texture size.
            batch.draw(balloonTexture,
                    body.getPosition().x - (balloonTexture.getRegionWidth() * 0.975f) * KrishnaGame.UNIT_SCALE_PPM / 2,
                    body.getPosition().y - balloonTexture.getRegionHeight() * KrishnaGame.UNIT_SCALE_PPM / 2,
                    (balloonTexture.getRegionWidth() * 0.975f)/2 * KrishnaGame.UNIT_SCALE_PPM,
                    (balloonTexture.getRegionHeight() / 2) * KrishnaGame.UNIT_SCALE_PPM,
                    (balloonTexture.getRegionWidth() * 0.975f) * KrishnaGame.UNIT_SCALE_PPM,
                    balloonTexture.getRegionHeight() * (1f) * KrishnaGame.UNIT_SCALE_PPM,
                    0.35f, 0.35f,
                    rotation);
        }else if(type == 3){
            // Drawn 1000 by 160 pixel-units with the body 500 in from the left and 40 up from the
            // bottom, so the frame is centred horizontally but sits mostly above the body.
            batch.draw(AssetLoader.goblinLightAnimation.getKeyFrame(stateTimer),
                    body.getPosition().x - (LIGHT_WIDTH * 2) * KrishnaGame.UNIT_SCALE_PPM / 2,
                    body.getPosition().y - (LIGHT_HEIGHT * 2) * KrishnaGame.UNIT_SCALE_PPM / 2,
                    (LIGHT_WIDTH * 2) * KrishnaGame.UNIT_SCALE_PPM,
                    (LIGHT_HEIGHT * 4) * KrishnaGame.UNIT_SCALE_PPM);
        }else{
            // The quad is 250 by 125 but rotates about a point 25 in from its lower left corner.
            // At 0 degrees it spans x-25 to x+225 from the body; at 180 it spans x-225 to x+25, so
            // a left-moving bullet trails to the left.
            if(right) {
                batch.draw(balloonTexture,
                        body.getPosition().x - BULLET_SIZE * KrishnaGame.UNIT_SCALE_PPM / 2,
                        body.getPosition().y - BULLET_SIZE * KrishnaGame.UNIT_SCALE_PPM / 2,
                        (BULLET_SIZE * KrishnaGame.UNIT_SCALE_PPM) / 2,
                        (BULLET_SIZE * KrishnaGame.UNIT_SCALE_PPM) / 2,
                        (5 * BULLET_SIZE) * KrishnaGame.UNIT_SCALE_PPM,
                        (2.5f * BULLET_SIZE) * KrishnaGame.UNIT_SCALE_PPM,
                        1, 1,
                        0);
            }else{
                batch.draw(balloonTexture,
                        body.getPosition().x - BULLET_SIZE * KrishnaGame.UNIT_SCALE_PPM / 2,
                        body.getPosition().y - BULLET_SIZE * KrishnaGame.UNIT_SCALE_PPM / 2,
                        (BULLET_SIZE * KrishnaGame.UNIT_SCALE_PPM) / 2,
                        (BULLET_SIZE * KrishnaGame.UNIT_SCALE_PPM) / 2,
                        (5 * BULLET_SIZE) * KrishnaGame.UNIT_SCALE_PPM,
                        (2.5f * BULLET_SIZE) * KrishnaGame.UNIT_SCALE_PPM,
                        1, 1,
                        180);
            }

        }
    }

    /**
     * Built once from the constructor; gravity scale 0.5 lets every type fall at half the world's
     * gravity.
     */
    private void define() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(position.x, position.y);
        bdef.type = BodyDef.BodyType.DynamicBody;
        body = world.createBody(bdef);
        body.setGravityScale(0.5f);

        FixtureDef fdef = new FixtureDef();
        if(type == 3){
            PolygonShape shape = new PolygonShape();
            // setAsBox takes half extents, so the sensor is 10 by 0.8 world units centred on the
            // body.
            shape.setAsBox(5f, 0.39999998f);
            fdef.shape = shape;
            fdef.isSensor = true;
        }else {
            CircleShape shape = new CircleShape();
            // Radius is half of the 75 pixel balloon size in world units; type 2 bullets use this
            // same circle too.
            shape.setRadius((BALLOON_SIZE / 2) * KrishnaGame.UNIT_SCALE_PPM);
            fdef.shape = shape;
            // A sensor reports contacts without any physical response, so hits are handled through
            // the fixture's user data rather than by bouncing.
            fdef.isSensor = true;
        }
        if (krishnaBalloon) {
            fdef.filter.categoryBits = KrishnaGame.KRISHNA_BALOON_BIT;
        } else {
            fdef.filter.categoryBits = KrishnaGame.ENEMY_BALOON_BIT;
        }

        // The fixture's user data points back to this object, so contact handling can reach it
        // from a fixture.
        body.createFixture(fdef).setUserData(this);
        // createFixture copies the shape, so the shape's native memory can be released right away.
        fdef.shape.dispose();
    }

    public Body getBody(){
        return body;
    }

    public boolean getIsBlast(){

        return isBlast;
    }
}
