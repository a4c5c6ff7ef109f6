/*
 * Pickups, help markers, bouncing hazards, the level-end flag and Radha's cage are all one class,
 * with the CreditItemType choosing body type, hit-box, collision response and drawing. Touching
 * one calls hitByKrishna, which sets isBlast, and the next update destroys the body. Static items
 * pulse in draw by shrinking a little each frame and snapping back to full size. The flag and the
 * cage are blasted only when the screen's level has no evil enemies left.
 */
package com.valmetec.game.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.screens.TestGameScreen;
import com.valmetec.game.ui.AssetLoader;

public class CreditItem {

    /**
     * Base sizes per look, multiplied by KrishnaGame.UNIT_SCALE_PPM to get world units. Several
     * types share a pair, for example the gifts reuse the bubble size.
     */
    private int BALLOON_WIDTH = 150;
    private int BALLON_HEIGHT = 150;

    private int BUBBLE_WIDTH = 275;
    private int BUBBLE_HEIGHT = 225;

    private int COIN_WIDTH = 170;
    private int COIN_HEIGHT = 150;

    private int BALLOON_GROUP_WIDTH = 300;
    private int BALLON_GROUP_HEIGHT = 200;

    private int HELP_POPUP_WIDTH = 125;
    private int HELP_POPUP_HEIGHT = 100;

    private int RADHA_CAGE_WIDTH = 1600;
    private int RADHA_CAGE_HEIGHT = 1400;

    private int FLAG_WIDTH = 500;
    private int FLAG_HEIGHT = 500;

    private int PINS_GURDLE_WIDTH = 325;
    private int PINS_GURDLE_HEIGHT = 150;

    /**
     * Set by blast. Update destroys the body on the next call, and getIsBlast exposes the flag to
     * the owner.
     */
    public boolean isBlast;

    protected TestGameScreen screen;
    protected World world;

    protected Body body;

    /**
     * Frame time summed in update. It picks the current frame of Radha's animation inside the
     * cage.
     */
    private float stateTimer;
    protected CreditItemType type;

    //for scale animation
    float minScale = 0.9f;
    float scale = 1.0f;
    float decrementPart = 0.003f;

    public CreditItem(TestGameScreen screen, World world, CreditItemType type, float x, float y) {
        this.screen = screen;
        this.world = world;

        this.type = type;

        define(x, y);
        KrishnaGame.OBJECT_ALLOCATED_COUNT++;
    }

    public void update(float dt) {
        // The body is disposed before the timer advances, so a blasted item is gone by the end of
        // this call.
        if (isBlast)
            dispose();

        stateTimer += dt;
    }

    public void draw(Batch batch, float delta) {

        //scale logic
        scale -= decrementPart;
        // The timing counts draw calls, not seconds: from 1.0, after 34 steps scale is 1 - 34 *
        // 0.003 = 0.898. That is below 0.9, so it snaps back to 1.
        if (scale < minScale) scale = 1f;

        // Only the pulsing branches multiply the size by scale; the corner offset still uses the
        // full size, so the image shrinks toward its lower-left corner.
        if (type == CreditItemType.BALLOON)
            batch.draw(AssetLoader.waterBalloon4, body.getPosition().x - (BALLOON_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, body.getPosition().y - (BALLON_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, scale * (BALLOON_WIDTH * KrishnaGame.UNIT_SCALE_PPM), scale * (BALLON_HEIGHT * KrishnaGame.UNIT_SCALE_PPM));
        else if (type == CreditItemType.HELP_POPUP_LEFT_RIGHT || type == CreditItemType.HELP_POPUP_JUMP || type == CreditItemType.HELP_POPUP_HAND_BALLOON || type == CreditItemType.HELP_POPUP_GUN || type == CreditItemType.HELP_POPUP_CHANGE_GUN)
            batch.draw(AssetLoader.helpButton, body.getPosition().x - (HELP_POPUP_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, body.getPosition().y - (HELP_POPUP_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, (HELP_POPUP_WIDTH * KrishnaGame.UNIT_SCALE_PPM), (HELP_POPUP_HEIGHT * KrishnaGame.UNIT_SCALE_PPM));
        else if (type == CreditItemType.BALLOON_GROUP)
            batch.draw(AssetLoader.waterBalloon4, body.getPosition().x - (BALLOON_GROUP_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, body.getPosition().y - (BALLON_GROUP_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, scale * (BALLOON_GROUP_WIDTH * KrishnaGame.UNIT_SCALE_PPM), scale * (BALLON_GROUP_HEIGHT * KrishnaGame.UNIT_SCALE_PPM));
        else if (type == CreditItemType.SUPER_BALLOON)
            batch.draw(AssetLoader.waterBalloon1, body.getPosition().x - (BALLOON_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, body.getPosition().y - (BALLON_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, scale * (BALLOON_WIDTH * KrishnaGame.UNIT_SCALE_PPM), scale * (BALLON_HEIGHT * KrishnaGame.UNIT_SCALE_PPM));
        else if (type == CreditItemType.BUBBLE_STAR)
            batch.draw(AssetLoader.bubbleStar, body.getPosition().x - (BUBBLE_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, body.getPosition().y - (BUBBLE_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, scale * (BUBBLE_WIDTH * KrishnaGame.UNIT_SCALE_PPM), scale * (BUBBLE_HEIGHT * KrishnaGame.UNIT_SCALE_PPM));
        else if (type == CreditItemType.BUBBLE_HEART)
            batch.draw(AssetLoader.bubbleHeart, body.getPosition().x - (BUBBLE_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, body.getPosition().y - (BUBBLE_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, scale * (BUBBLE_WIDTH * KrishnaGame.UNIT_SCALE_PPM), scale * (BUBBLE_HEIGHT * KrishnaGame.UNIT_SCALE_PPM));
        else if (type == CreditItemType.COIN)
            batch.draw(AssetLoader.coin, body.getPosition().x - (COIN_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, body.getPosition().y - (COIN_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, scale * (COIN_WIDTH * KrishnaGame.UNIT_SCALE_PPM), scale * (COIN_HEIGHT * KrishnaGame.UNIT_SCALE_PPM));
        else if (type == CreditItemType.GIFT_GUN || type == CreditItemType.GIFT_COIN_25 || type == CreditItemType.GIFT_BALLOONS_25 || type == CreditItemType.GIFT_SAFE_SHIELD || type == CreditItemType.GIFT_DRYME)
            batch.draw(AssetLoader.giftIcon, body.getPosition().x - (BUBBLE_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, body.getPosition().y - (BUBBLE_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, scale * (BUBBLE_WIDTH * KrishnaGame.UNIT_SCALE_PPM), scale * (BUBBLE_HEIGHT * KrishnaGame.UNIT_SCALE_PPM));


            //for jumping items
        else if (type == CreditItemType.JUMPING_STAR)
            batch.draw(AssetLoader.bubbleStar, body.getPosition().x - (BUBBLE_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, body.getPosition().y - (BUBBLE_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, (BUBBLE_WIDTH * KrishnaGame.UNIT_SCALE_PPM), (BUBBLE_HEIGHT * KrishnaGame.UNIT_SCALE_PPM));
        else if (type == CreditItemType.JUMPING_WATER_BALL)
            batch.draw(AssetLoader.waterBalloon2, body.getPosition().x - (BUBBLE_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, body.getPosition().y - (BUBBLE_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, (BUBBLE_WIDTH * KrishnaGame.UNIT_SCALE_PPM), (BUBBLE_HEIGHT * KrishnaGame.UNIT_SCALE_PPM));
        else if (type == CreditItemType.JUMPING_PINS_HURDLE)
            batch.draw(AssetLoader.pinsHurdle, body.getPosition().x - (PINS_GURDLE_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, body.getPosition().y - (PINS_GURDLE_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, ((PINS_GURDLE_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2), (PINS_GURDLE_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, (PINS_GURDLE_WIDTH * KrishnaGame.UNIT_SCALE_PPM), (PINS_GURDLE_HEIGHT * KrishnaGame.UNIT_SCALE_PPM), 1, 1, 180);
        else if (type == CreditItemType.GAME_RED_FLAG)
            batch.draw(AssetLoader.redFlag, body.getPosition().x - (FLAG_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, body.getPosition().y - (FLAG_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, (FLAG_WIDTH * KrishnaGame.UNIT_SCALE_PPM), (FLAG_HEIGHT * KrishnaGame.UNIT_SCALE_PPM));
        else if (type == CreditItemType.RADHA_CAGE) {
            // The cage is drawn in three layers: the back image, Radha's animation frame on top of
            // it, then the front image, so the bars appear in front of her.
            batch.draw(AssetLoader.cage1, body.getPosition().x - (RADHA_CAGE_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, body.getPosition().y - (RADHA_CAGE_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, (RADHA_CAGE_WIDTH * KrishnaGame.UNIT_SCALE_PPM), (RADHA_CAGE_HEIGHT * KrishnaGame.UNIT_SCALE_PPM));

            // Radha's frame uses a fixed size in world units instead of a scaled pixel size.
            float WIDTH = 7f;
            float HEIGHT = 7f;

            batch.draw(AssetLoader.radhaAttackAnimation.getKeyFrame(stateTimer), body.getPosition().x - WIDTH / 2, body.getPosition().y - HEIGHT / 2, WIDTH, HEIGHT);

            batch.draw(AssetLoader.cage2, body.getPosition().x - (RADHA_CAGE_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, body.getPosition().y - (RADHA_CAGE_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2, (RADHA_CAGE_WIDTH * KrishnaGame.UNIT_SCALE_PPM), (RADHA_CAGE_HEIGHT * KrishnaGame.UNIT_SCALE_PPM));
        }

    }

    public void blast() {
        isBlast = true;
    }

    //free memory
    public void dispose() {
        world.destroyBody(body);
        body = null;
    }

    //Define the hit-boxes
    private void define(float x, float y) {

        BodyDef bdef = new BodyDef();
        bdef.position.set(x, y);

        // Jumping items get dynamic bodies so they can move and bounce. All other types are
        // static.
        if (type == CreditItemType.JUMPING_WATER_BALL || type == CreditItemType.JUMPING_PINS_HURDLE || type == CreditItemType.JUMPING_STAR || type == CreditItemType.JUMPING_STONE_HURDLE)
            bdef.type = BodyDef.BodyType.DynamicBody;
        else
            bdef.type = BodyDef.BodyType.StaticBody;

        body = world.createBody(bdef);

        //hit-box
        PolygonShape shape = new PolygonShape();
        // The flag, pins hurdle and cage have their own boxes. Every other type, including
        // bubbles, coins and gifts, gets the balloon-sized box.
        if (type == CreditItemType.GAME_RED_FLAG)
            shape.setAsBox((FLAG_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, (FLAG_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2);
        else if (type == CreditItemType.JUMPING_PINS_HURDLE)
            shape.setAsBox((PINS_GURDLE_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, (PINS_GURDLE_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2);
        else if (type == CreditItemType.RADHA_CAGE)
            shape.setAsBox((RADHA_CAGE_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2 - 4, (RADHA_CAGE_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2 - 3);
        else
            shape.setAsBox((BALLOON_WIDTH * KrishnaGame.UNIT_SCALE_PPM) / 2, (BALLON_HEIGHT * KrishnaGame.UNIT_SCALE_PPM) / 2);

        FixtureDef fdef = new FixtureDef();
        // Only the category is set here, so the mask keeps its default value.
        fdef.filter.categoryBits = KrishnaGame.CREDIT_ITEM_POINT_BIT;
        if (type == CreditItemType.JUMPING_WATER_BALL || type == CreditItemType.JUMPING_PINS_HURDLE || type == CreditItemType.JUMPING_STAR || type == CreditItemType.JUMPING_STONE_HURDLE) {
            // Full restitution with no friction makes jumping items bounce back with their full
            // speed.
            fdef.restitution = 1.0f;
            fdef.friction = 0.0f;

            //modify mass of body
            MassData md = body.getMassData();
            // The body's mass is divided by 7 through getMassData and setMassData.
            md.mass /= 7;
            body.setMassData(md);
        } else if (type != CreditItemType.GAME_RED_FLAG)
            fdef.isSensor = true;

        fdef.shape = shape;

        body.createFixture(fdef).setUserData(this);
        shape.dispose();

    }

    //Krishna touched this item
    public void hitByKrishna() {

        if (type == CreditItemType.GAME_RED_FLAG || type == CreditItemType.RADHA_CAGE) {
            // The red flag and Radha's cage can only be taken when the level has no evil enemy, or
            // all evil enemies are gone; otherwise touching them does nothing.
            if ((screen.level.isLevelWithEvilEnemy && screen.evilEnemies.size == 0) || (!screen.level.isLevelWithEvilEnemy))
                blast();
        } else
            blast();

    }

    public boolean getIsBlast() {
        return isBlast;
    }

    /**
     * The position getters and getBody read the body, which is set to null by dispose, so they are
     * only usable before the item is blasted and updated.
     */
    public float getBodyX() {
        return body.getPosition().x;
    }

    public float getBodyY() {
        return body.getPosition().y;
    }

    public Body getBody() {
        return body;
    }

    public CreditItemType getType() {
        return type;
    }

    /**
     * Changing the type afterwards only affects drawing and hitByKrishna. The body type, box and
     * fixture settings were fixed in define when the object was built.
     */
    public void setType(CreditItemType type) {
        this.type = type;
    }

    public enum CreditItemType {
        BALLOON,
        BUBBLE_STAR,
        BUBBLE_HEART,
        COIN,
        SUPER_BALLOON,
        BALLOON_GROUP,

        GIFT_GUN,
        GIFT_COIN_25,
        GIFT_BALLOONS_25,
        GIFT_SAFE_SHIELD,
        GIFT_DRYME,

        HELP_POPUP_LEFT_RIGHT,
        HELP_POPUP_JUMP,
        HELP_POPUP_HAND_BALLOON,
        HELP_POPUP_GUN,
        HELP_POPUP_CHANGE_GUN,

        JUMPING_WATER_BALL,
        JUMPING_STAR,
        JUMPING_STONE_HURDLE,
        JUMPING_PINS_HURDLE,

        GAME_RED_FLAG,

        RADHA_CAGE,
    }
}
