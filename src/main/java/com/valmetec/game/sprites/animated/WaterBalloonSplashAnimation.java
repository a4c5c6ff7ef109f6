/*
 * Grows a randomly chosen splash texture from almost nothing to full size around a fixed centre.
 * It sets isBlastDone once the scale passes 1, so the owner knows the splash has finished. Growth
 * happens by a fixed step on each update call and ignores dt.
 */
package com.valmetec.game.sprites.animated;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.ui.AssetLoader;

public class WaterBalloonSplashAnimation {
    // Pixel to world unit scale
    private static final float SCALE_UNIT = 0.01f;

    float x, y;
    float scale = 0.01f;
    Texture texture;
    public boolean isBlastDone = false;
    boolean enemy;

    float SPLASH_WIDTH = 200f;
    float SPLASH_HEIGHT = 200f;

    public WaterBalloonSplashAnimation(float x, float y, boolean enemy) {
        this.x = x;
        this.y = y;
        this.enemy = enemy;
        // MathUtils.random with int bounds is inclusive, so an index from 0 to 5 is picked and
        // waterSplashes needs at least six entries.
        int randomN = MathUtils.random(0, 5);
        texture = AssetLoader.waterSplashes[randomN];

        KrishnaGame.OBJECT_ALLOCATED_COUNT++;
    }

    public void dispose() {}

    public void update(float dt) {
        // Growth is per call, not per second. Starting from 0.01, the scale first exceeds 1 after
        // 25 updates (0.01 + 25 × 0.04 = 1.01).
        scale += 0.04f;
        if(scale > 1) {
            isBlastDone = true;
        }
    }

    public void draw(Batch batch, float delta) {
        // The full size is 2 × 2 world units times scale, shifted back by half so it stays
        // centred. At scale 0.5 it is 1 unit wide and starts at x − 0.5.
        batch.draw(texture, x - (SPLASH_WIDTH * SCALE_UNIT) / 2f * scale, y - (SPLASH_HEIGHT * SCALE_UNIT) / 2f * scale, (SPLASH_WIDTH * SCALE_UNIT) * scale, scale * (SPLASH_HEIGHT * SCALE_UNIT));
    }
}
