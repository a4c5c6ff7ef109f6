package com.valmetec.game.sprites.animated;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.valmetec.game.KrishnaGame;

public class HelpingHandsAnimation {
    // Pixel to world unit scale
    private static final float SCALE_UNIT = 0.01f;

    float xyMovement;
    float x, y;
    boolean horizontal;
    // False means move up vertical
    boolean left = false;
    Texture texture;

    public HelpingHandsAnimation(float x, float y, boolean horizontal, Texture texture) {
        this.x = x;
        this.y = y;
        this.horizontal = horizontal;
        this.texture = texture;

        KrishnaGame.OBJECT_ALLOCATED_COUNT++;
    }

    public void dispose() {}

    /**
     * dt is ignored: the offset moves 0.05 per call, so the speed follows the frame rate. It
     * bounces between about 0 and 1 world units, a full cycle taking about 42 calls.
     */
    public void update(float dt) {
        if(left) {
            xyMovement -= 0.05f;
            if(xyMovement < 0) {
                left = false;
            }
        } else {
            xyMovement += 0.05f;
            if(xyMovement > 1) {
                left = true;
            }
        }
    }

    public void draw(Batch batch, float delta) {
        if(horizontal) {
            // The image is drawn three times its pixel size and centred on (x, y). Example: a 100px
            // texture is drawn 3 units wide and offset by 1.5.
            batch.draw(texture, x - (texture.getWidth() * 3 * SCALE_UNIT) / 2f + xyMovement, y - (texture.getHeight() * 3 * SCALE_UNIT) / 2f, (texture.getWidth() * 3) * SCALE_UNIT, SCALE_UNIT * (texture.getHeight() * 3));
        } else {
            batch.draw(texture, x - (texture.getWidth() * 3 * SCALE_UNIT) / 2f, y - (texture.getHeight() * 3 * SCALE_UNIT) / 2f + xyMovement, (texture.getWidth() * 3) * SCALE_UNIT, SCALE_UNIT * (texture.getHeight() * 3));
        }
    }
}
